/*
 * Shows a paged list of consumption records for the user whose id arrives in kingData under
 * USER_ID. Pull-to-refresh reloads page 1 and load-more asks for the next page, 10 records at a
 * time. The isLoad flag sent to the presenter comes back in getListSuc, which either appends the
 * page to recordsBeans or replaces the list. mPage is the page counter that both request paths
 * move.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.ShareSecondAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.ShareSecondBean;
import com.zenverex.tchat.mvp.contract.ShareSecondContract;
import com.zenverex.tchat.mvp.presenter.ShareSecondPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShareSecondActivity extends MvpBaseActivity<ShareSecondPresenter> implements ShareSecondContract.View {

    private static String TAG = "share";
    private RefreshLayout mRefreshRl;
    private ListView mListLv;
    private LinearLayout mNoDate;

    private List<ShareSecondBean.RecordsBean> recordsBeans;
    private ShareSecondAdapter secondAdapter;

    private int mPage = 1;
    private String userId;

    @Override
    protected ShareSecondPresenter setPresenter() {
        return new ShareSecondPresenter();
    }

    @Override
    protected void init() {
        super.init();

        initTitle("消费明细");

        // Read once here and used by every later request.
        userId =kingData.getData("USER_ID");

        getOnePage();

        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOnePage();
            }
        });

        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMorePage();
            }
        });

    }

    private void getOnePage(){

        // Resetting the counter makes a refresh start over. For example, after pages 1-3 a refresh
        // asks for page 1 and the next load asks for page 2.
        mPage = 1;
        mPresenter.getRecruitByUser(mPage,10,userId,false,mContext);
    }

    private void getMorePage(){

        // The counter goes up before the request and is not lowered when a page comes back empty.
        mPage++;
        mPresenter.getRecruitByUser(mPage,10,userId,true,mContext);
    }

    @Override
    public void getListSuc(final ShareSecondBean bean,boolean isLoad) {

        if (isLoad) {

            mRefreshRl.finishLoadMore(true);

            // An empty or missing page ends paging, and the footer shows no more data until a
            // refresh calls setNoMoreData(false).
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                // Appends to the list of an earlier refresh, started here if there is none.
                if (recordsBeans == null) recordsBeans = new ArrayList<>();
                recordsBeans.addAll(bean.getRecords());
                initList(recordsBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }

        } else {

            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);
            // The server's list, or an empty one if it sent none, becomes the backing list, and
            // later pages are appended to it.
            recordsBeans = bean.getRecords() != null ? bean.getRecords() : new ArrayList<ShareSecondBean.RecordsBean>();

            // The empty-state view only changes on refresh; appended pages never touch it.
            if (recordsBeans != null && recordsBeans.size() > 0) {
                mNoDate.setVisibility(View.GONE);
            } else {
                mNoDate.setVisibility(View.VISIBLE);
            }

            initList(recordsBeans);
        }

    }

    private void initList(final List<ShareSecondBean.RecordsBean> beans){
        // The first list creates the adapter, and later calls hand the same or a new list to
        // notifyChanged.
        if (secondAdapter == null) {
            secondAdapter = new ShareSecondAdapter(beans);
            mListLv.setAdapter(secondAdapter);
        } else {
            secondAdapter.notifyChanged(beans);
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_share_second;
    }
}
