/*
 * Shows the user's spending records as a paged list with pull-to-refresh and load-more, plus a
 * total read from kingData. init requests page 1, and the refresh and load-more listeners ask the
 * presenter for further pages of 10. The presenter answers through getInfoSuccess, whose isMore
 * flag tells a fresh first page from an appended one. incomeBeans holds every record shown so far,
 * and initList pushes that list into one adapter that is built once and after that only notified.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.OutMoneyAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.InMoneyBean;
import com.zenverex.tchat.bean.IncomeBean;
import com.zenverex.tchat.mvp.contract.OutMoneyContract;
import com.zenverex.tchat.mvp.presenter.OutMoneyPresenter;

import java.util.ArrayList;
import java.util.List;

public class OutMoneyActivity extends MvpBaseActivity<OutMoneyPresenter> implements OutMoneyContract.View {

    private static  String     TAG = "out";

    private LinearLayout mNoDate;
    private TextView     mTotalTv;
    private ListView     mOutLv;
    private RefreshLayout    mRefreshRl;
    private OutMoneyAdapter  moneyAdapter;
    private String           totalOutcome;
    private List<IncomeBean> incomeBeans;

    /**
     * Next page number to request, starting at 1; reset to 1 on refresh and raised before each
     * load-more request.
     */
    private int              mPage = 1;

    @Override
    protected void init() {
        super.init();
        initTitle("我的支出");
        // The total comes from kingData under "OUTCOME_MONEY", not from the paged reply, so a
        // refresh does not change it.
        totalOutcome = kingData.getData("OUTCOME_MONEY");
        mTotalTv.setText("¥ "+totalOutcome);
        mPresenter.getOutcome(mPage,10,false,mContext);
        initLoadMore();
    }

    private void initLoadMore() {
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 with isMore false, so the reply replaces the
                // list instead of adding to it.
                mPage = 1;
                mPresenter.getOutcome(mPage,10,false,mContext);
            }
        });
        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1, the first load-more asks for page 2 and the next one for
                // page 3.
                mPage++;
                mPresenter.getOutcome(mPage,10,true,mContext);
            }
        });
    }

    @Override
    protected OutMoneyPresenter setPresenter() {
        return new OutMoneyPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_out_money;
    }

    @Override
    public void getInfoSuccess(InMoneyBean bean,boolean isMore) {
        if (isMore){
            mRefreshRl.finishLoadMore(true);
            if (bean.getRecords() != null && bean.getRecords().size()>0){
                // Appends to incomeBeans from an earlier refresh, started here if there is none; an
                // empty page instead marks the end of data.
                if (incomeBeans == null) incomeBeans = new ArrayList<>();
                incomeBeans.addAll(bean.getRecords());
                initList(incomeBeans);
            }else{
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        }else{
            mRefreshRl.finishRefresh(true);
            // Clears a no-more-data state left by an earlier empty load-more page, so paging works
            // again after a refresh.
            mRefreshRl.setNoMoreData(false);
            // A null record list counts as empty, so the empty-state view shows and the adapter
            // gets an empty list rather than null.
            incomeBeans = bean.getRecords() != null ? bean.getRecords() : new ArrayList<IncomeBean>();
            if (incomeBeans !=null && incomeBeans.size() >0){
                mNoDate.setVisibility(View.GONE);
            }else{
                mNoDate.setVisibility(View.VISIBLE);
            }
            initList(incomeBeans);
        }
    }

    private void initList(List<IncomeBean> list) {
        // The adapter is created on the first reply only; later replies hand it the current list
        // through notifyChanged.
        if (moneyAdapter  == null){
            moneyAdapter = new OutMoneyAdapter(list);
            mOutLv.setAdapter(moneyAdapter);
        }else{
            moneyAdapter.notifyChanged(list);
        }
    }
}
