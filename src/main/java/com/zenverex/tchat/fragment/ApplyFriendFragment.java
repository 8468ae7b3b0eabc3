/*
 * Shows the user's friend list in one request, with pull-to-refresh and without load-more, and
 * opens a chat when a friend is tapped. The presenter's getFriendList is called on first
 * visibility, on pull-to-refresh, and when a BlackSucEvent, AgreeApplyEvent or DelFriendEvent
 * arrives. Its result comes back through getListSuc, which replaces the held list, rebinds the
 * ListView and toggles the empty view. onFailure only stops the refresh spinner, and the list
 * already shown stays in place.
 */
package com.zenverex.tchat.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.ApplyFriendAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.FriendListBean;
import com.zenverex.tchat.event.AgreeApplyEvent;
import com.zenverex.tchat.event.BlackSucEvent;
import com.zenverex.tchat.event.DelFriendEvent;
import com.zenverex.tchat.mvp.contract.ApplyFriendContract;
import com.zenverex.tchat.mvp.presenter.ApplyFriendPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ApplyFriendFragment extends MvpLazyFragment<ApplyFriendPresenter> implements ApplyFriendContract.View {

    private static String TAG = "apply";
    private ListView mListLv;
    private LinearLayout mNoDate;
    private RefreshLayout mRefreshRl;

    private List<FriendListBean> listBeans;
    private ApplyFriendAdapter friendAdapter;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_apply_friend;
    }

    @Override
    protected void init() {
        super.init();

        // Load-more is off because getFriendList has no page parameter, and each call returns the
        // whole list.
        mRefreshRl.setEnableLoadMore(false);
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                mPresenter.getFriendList(mContext);
            }
        });
    }

    /**
     * 黑名单
     */
    @Subscribe
    public void onEventMainThread(BlackSucEvent event) {
        LogCat.e("====黑名单===========");

        mPresenter.getFriendList(mContext);
    }

    @Subscribe
    public void onEventMainThread(AgreeApplyEvent event) {
        LogCat.e("====同意之后===========");

        mPresenter.getFriendList(mContext);
    }

    @Subscribe
    public void onEventMainThread(DelFriendEvent event) {
        LogCat.e("====删除好友后===========");

        mPresenter.getFriendList(mContext);
    }

    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");
        mPresenter.getFriendList(mContext);
    }

    @Override
    protected ApplyFriendPresenter setPresenter() {
        return new ApplyFriendPresenter();
    }

    @Override
    public void getListSuc(List<FriendListBean> listBeans) {
        // The spinner is finished on both success and failure, so a failed refresh does not leave
        // it running.
        mRefreshRl.finishRefresh();
        // The list is kept by reference, and the item click reads its friendId by position from
        // this field.
        this.listBeans = listBeans ;
        initList(this.listBeans);
        if (this.listBeans != null && this.listBeans.size()>0)
            mNoDate.setVisibility(View.GONE);
        else
            mNoDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        mRefreshRl.finishRefresh();
    }

    /**
     * The adapter is created once and later gets notifyChanged. The click listener is set again on
     * each call, replacing the earlier one.
     */
    private void initList(List<FriendListBean> listBeans){
        if (friendAdapter==null){
            friendAdapter = new ApplyFriendAdapter(listBeans);
            mListLv.setAdapter(friendAdapter);
        }else {
            friendAdapter.notifyChanged(listBeans);
        }

        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a NIM UIKit peer-to-peer session, using the tapped friend's getFriendId as
                // the account.
                NimUIKit.startP2PSession(mContext, ApplyFriendFragment.this.listBeans.get(position).getFriendId());
            }
        });
    }
}
