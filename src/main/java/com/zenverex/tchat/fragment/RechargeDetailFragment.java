/*
 * Shows a lazily loaded, paged list of recharge records: member details when type is 1, saving
 * details for any other value. getPageOne is used both on first visibility and on pull to refresh;
 * getMorePage handles load more. The presenter answers through getInfoSuccess, which replaces the
 * list for page 1 and appends for later pages, or through onFailBack. mPage, rechargeBeans and the
 * single adapter are shared by all of these paths.
 */
package com.zenverex.tchat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.RechargeDetailAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.MemberDetailBean;
import com.zenverex.tchat.bean.RechargeBean;
import com.zenverex.tchat.mvp.contract.RechargeDetailContract;
import com.zenverex.tchat.mvp.presenter.RechargeDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailFragment extends MvpLazyFragment<RechargeDetailPresenter> implements RechargeDetailContract.View {

    private RefreshLayout mRefreshRl;
    private ListView mListLv;
    private static String TAG = "recharge";

    /**
     * 1-based number of the last page requested; every request asks for 10 records.
     */
    private int mPage = 1;
    /**
     * 1 selects member details and any other value selects saving details; it stays 0 when no
     * arguments were set.
     */
    private int type;

    private RechargeDetailAdapter detailAdapter;
    /**
     * The list the adapter shows: replaced when page 1 arrives and appended to for later pages.
     */
    private List<RechargeBean> rechargeBeans;
    private LinearLayout mNoDate;

    public static RechargeDetailFragment newInstance(int type) {
        RechargeDetailFragment fragment = new RechargeDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("充值明细");
        if (getArguments()!=null){
            type=getArguments().getInt("type");
        }

        // mRefreshRl must already be set by the time init runs, because both listeners are
        // attached to it here.
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPageOne();
            }
        });

        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMorePage();

            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");
        // First visibility loads exactly what a pull to refresh does.
        getPageOne();
    }

    @Override
    protected RechargeDetailPresenter setPresenter() {
        return new RechargeDetailPresenter();
    }

    /**
     * Resets to page 1 and passes isMore false, so getInfoSuccess replaces the list rather than
     * appending to it.
     */
    private void getPageOne() {
        mPage=1;
        if (type==1){
            mPresenter.getMemberDetails(mPage,10,false,mContext);
        }else {
            mPresenter.getSavingDetails(mPage,10,false,mContext);
        }

    }

    private void getMorePage() {
        // Raised before the request; onFailBack undoes it for a failed page, but an empty page
        // still moves on.
        mPage++;
        if (type==1){
            mPresenter.getMemberDetails(mPage,10,true,mContext);
        }else {
            mPresenter.getSavingDetails(mPage,10,true,mContext);
        }
    }

    @Override
    public void getInfoSuccess(MemberDetailBean memberDetailBean, boolean isMore) {
        if (isMore){
            mRefreshRl.finishLoadMore(true);
            // An empty page, or one without records, stops load more until the next refresh
            // clears it with setNoMoreData(false).
            if (memberDetailBean.getRecords()!=null && memberDetailBean.getRecords().size()>0){
                // Adds to the list from the last refresh, or starts it if that list is null.
                if (rechargeBeans == null) rechargeBeans = new ArrayList<>();
                rechargeBeans.addAll(memberDetailBean.getRecords());
                initList(rechargeBeans);
            }else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }

        }else {
            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);//恢复没有更多数据的原始状态
            // The records are taken exactly as returned, possibly null; both null and empty show
            // the mNoDate view.
            rechargeBeans = memberDetailBean.getRecords();
            if (rechargeBeans!=null && rechargeBeans.size()>0){
                mNoDate.setVisibility(View.GONE);
            }else {
                mNoDate.setVisibility(View.VISIBLE);
            }
            initList(rechargeBeans);
        }
    }

    @Override
    public void onFailBack() {
        // Both spinners are finished because the failure may belong to either a refresh or a load
        // more.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // A refresh sets the page to 1 first, so a raised page is a failed load-more's.
        if (mPage > 1) mPage--;
    }

    /**
     * The adapter is built and attached on the first call; later calls pass the current list to
     * notifyChanged, so the ListView keeps the same adapter.
     */
    private void initList(List<RechargeBean> list) {
        if (detailAdapter==null){
            detailAdapter = new RechargeDetailAdapter(list);
            mListLv.setAdapter(detailAdapter);
        }else {
            detailAdapter.notifyChanged(list);
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_recharge_detail;
    }

}
