/*
 * Lists the user's joined game orders and lets the user apply to become leader of one. The list is
 * fetched the first time the lazy fragment becomes visible, on pull to refresh, and after a
 * PlayOrderEvent. Each of these calls getList, and getListSuc then rebuilds the adapter and the
 * empty-state view. A successful leader application posts GetMasterEvent and loads the list again.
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
import com.zenverex.tchat.activity.JoinOrganizeDActivity;
import com.zenverex.tchat.adapter.JoinGameManageAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.GameManageBean;
import com.zenverex.tchat.event.GetMasterEvent;
import com.zenverex.tchat.event.PlayOrderEvent;
import com.zenverex.tchat.mvp.contract.GameJoinContract;
import com.zenverex.tchat.mvp.presenter.GameJoinPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JoinGameFragment extends MvpLazyFragment<GameJoinPresenter> implements GameJoinContract.View {

    private RefreshLayout mRefreshRl;
    private LinearLayout mNoDate;
    private ListView mListLv;
    private static String TAG = "join";
    /**
     * manageBeans holds the latest reply, and the row click listener reads it by position.
     */
    private List<GameManageBean> manageBeans;
    private JoinGameManageAdapter manageAdapter;

    @Override
    protected GameJoinPresenter setPresenter() {
        return new GameJoinPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_join_game;
    }

    @Override
    protected void init() {
        super.init();
        mRefreshRl.setEnableLoadMore(false);
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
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
        // Every reload goes through here with the fixed argument "1", so all three triggers fetch
        // the same list.
        mPresenter.getOrderList("1", mContext);
    }

    @Override
    public void getListSuc(List<GameManageBean> beans) {
        mRefreshRl.finishRefresh();
        this.manageBeans = beans;
        initList(manageBeans);
        // A null or empty reply shows the mNoDate view; one or more items hide it.
        if (manageBeans != null && manageBeans.size() > 0)
            mNoDate.setVisibility(View.GONE);
        else
            mNoDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail() {
        mRefreshRl.finishRefresh();
    }

    @Override
    public void applySuc() {
        EventBus.getDefault().post(new GetMasterEvent());
        mRefreshRl.autoRefresh();
        getList();
    }

    /**
     * The adapter is created once and later replies go through notifyChanged. Both listeners are
     * set again on every reply.
     */
    private void initList(List<GameManageBean> beans) {
        if (manageAdapter == null) {
            manageAdapter = new JoinGameManageAdapter(beans);
            mListLv.setAdapter(manageAdapter);
        } else {
            manageAdapter.notifyChanged(beans);
        }
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kingData.putData("ORDER_ID", manageBeans.get(position).getId());
                startAnimActivity(JoinOrganizeDActivity.class);
            }
        });
        // The adapter reports a leader button tap with the item's id, which is passed as-is to
        // applyLeader.
        manageAdapter.setOnItemClickListener(new JoinGameManageAdapter.OnTypeClickListener() {
            @Override
            public void onMasterClick(View v, String id) {
                mPresenter.applyLeader(id, mContext);
            }
        });
    }
}
