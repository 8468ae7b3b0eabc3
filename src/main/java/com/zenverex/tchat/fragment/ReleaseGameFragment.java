/*
 * Shows a single, unpaged list of entries fetched through the presenter with a fixed "2" argument.
 * The list is fetched on first display, on pull-to-refresh and whenever a FinishOrEvent,
 * GetMasterEvent or PlayOrderEvent arrives. Each fetch ends in getListSuc or onFail, and both stop
 * the refresh spinner. A success replaces manageBeans, pushes it into the adapter and toggles the
 * empty view. Tapping a row stores that entry's id under "ORDER_ID" and opens
 * ManageDetailActivity.
 */
package com.zenverex.tchat.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.ManageDetailActivity;
import com.zenverex.tchat.adapter.ReleaseGameAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.GameManageBean;
import com.zenverex.tchat.event.FinishOrEvent;
import com.zenverex.tchat.event.GetMasterEvent;
import com.zenverex.tchat.event.PlayOrderEvent;
import com.zenverex.tchat.mvp.contract.ReleaseGameContract;
import com.zenverex.tchat.mvp.presenter.ReleaseGamePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReleaseGameFragment extends MvpLazyFragment<ReleaseGamePresenter> implements ReleaseGameContract.View {
    private static String TAG = "release";

    private ListView mListLv;
    private LinearLayout mNoDate;
    private RefreshLayout mRefreshRl;

    private List<GameManageBean> manageBeans;

    private ReleaseGameAdapter gameAdapter;


    @Override
    protected void init() {
        super.init();

        // Load-more stays off because every fetch returns the whole list, so only pull-to-refresh
        // is wired.
        mRefreshRl.setEnableLoadMore(false);
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    /**
     * Each of the three subscribers ignores its event's contents and only reloads the list.
     */
    @Subscribe
    public void onEventMainThread(FinishOrEvent event) {
        LogCat.e("====结束局后===========");
        getList();
    }

    @Subscribe
    public void onEventMainThread(GetMasterEvent event) {
        LogCat.e("====获得局长后===========");
        getList();
    }

    @Subscribe
    public void onEventMainThread(PlayOrderEvent event) {
        LogCat.e("====订单操作后===========");
        getList();
    }

    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");

        getList();
    }


    private void getList() {
        mPresenter.getOrderList("2",mContext);
    }


    @Override
    protected ReleaseGamePresenter setPresenter() {
        return new ReleaseGamePresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_release_game;
    }


    /**
     * The list is replaced wholesale, not merged. A null or empty result is still handed to the
     * adapter, and mNoDate is shown.
     */
    @Override
    public void getListSuc(List<GameManageBean> beans) {
        mRefreshRl.finishRefresh();

        manageBeans = beans;
        initList(manageBeans);

        if (manageBeans != null && manageBeans.size() > 0) {
            mNoDate.setVisibility(View.GONE);
        } else {
            mNoDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail() {
        // On failure only the spinner stops; the previous list and empty view stay as they were.
        mRefreshRl.finishRefresh();
    }

    /**
     * The adapter is built once and later only notified with the new list, so the ListView keeps
     * the same adapter across reloads.
     */
    private void initList(List<GameManageBean> list) {
        if (gameAdapter == null) {
            gameAdapter = new ReleaseGameAdapter(list);
            mListLv.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyChanged(list);
        }

        // The listener is set again on every call and replaces the previous one. It reads
        // manageBeans when tapped, which is the list last handed to the adapter, so position i
        // matches the shown row.
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                kingData.putData("ORDER_ID",manageBeans.get(i).getId());
                startAnimActivity(ManageDetailActivity.class);
            }
        });

    }
}
