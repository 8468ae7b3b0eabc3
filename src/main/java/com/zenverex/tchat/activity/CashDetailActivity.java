/*
 * Shows the user's withdrawal history in a list that supports pull-to-refresh and load-more
 * paging. init requests the first page, and the two refresh listeners request later pages through
 * CashDetailPresenter. Every reply comes back through getDetailSuccess, with isLoadMore telling it
 * whether to replace or extend the withdrawBeans list. The page counter mPage and that list are
 * the state shared between the listeners and the callback. initList then creates the adapter or
 * updates it, and the empty-state view is switched only on refresh replies.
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
import com.zenverex.tchat.adapter.CashDetailAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.WithdrawBean;
import com.zenverex.tchat.bean.WithdrawListBean;
import com.zenverex.tchat.mvp.contract.CashDetailContract;
import com.zenverex.tchat.mvp.presenter.CashDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */

public class CashDetailActivity extends MvpBaseActivity<CashDetailPresenter> implements CashDetailContract.View {

    private static String TAG = "cash";
    private ListView mListLv;
    private LinearLayout mNoDate;
    private RefreshLayout mRefreshRl;

    private CashDetailAdapter detailAdapter;
    /**
     * Page of the next request: it starts at 1 and is reset to 1 on refresh. It is incremented
     * before each load-more, and every request asks for 10 rows.
     */
    private int mPage = 1;
    /**
     * Rows the adapter shows. A refresh reply replaces this list with that reply's records, and a
     * load-more reply appends to it.
     */
    private List<WithdrawBean> withdrawBeans;

    @Override
    protected int loadLayout() {
        return R.layout.activity_cash_detail;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("提现明细");
        mPresenter.getWithdraw(mPage, 10, false, mContext);

        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getWithdraw(mPage, 10, false, mContext);
            }
        });
        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the reply is known. If page 3 comes back empty,
                // mPage stays 3 and the footer reports no more data until a pull-to-refresh resets
                // it to 1.
                mPage++;
                mPresenter.getWithdraw(mPage, 10, true, mContext);
            }
        });
    }

    @Override
    protected CashDetailPresenter setPresenter() {
        return new CashDetailPresenter();
    }

    @Override
    public void getDetailSuccess(WithdrawListBean withdrawListBean, boolean isLoadMore) {
        if (isLoadMore) {
            mRefreshRl.finishLoadMore(true);
            if (withdrawListBean.getRecords().size() > 0) {
                // Appends to the list the last refresh assigned; a load-more reply before any
                // refresh reply, or after one with no records, starts the list.
                if (withdrawBeans == null) withdrawBeans = new ArrayList<>();
                withdrawBeans.addAll(withdrawListBean.getRecords());
                initList(withdrawBeans);
            } else {
                // Stops further load-more attempts. Only the refresh branch below turns them back
                // on, through setNoMoreData(false).
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);
            // The reply's record list itself becomes the shown list, so a later load-more appends
            // to that same list object.
            withdrawBeans = withdrawListBean.getRecords();
            if (withdrawBeans != null && withdrawBeans.size() > 0) {
                mNoDate.setVisibility(View.GONE);
            } else {
                mNoDate.setVisibility(View.VISIBLE);
            }
            initList(withdrawBeans);
        }
    }

    private void initList(List<WithdrawBean> beanList) {
        // The adapter is built once, from the first list it receives. Every later call hands it
        // the current list through notifyChanged instead of building a new adapter.
        if (detailAdapter == null) {
            detailAdapter = new CashDetailAdapter(beanList);
            mListLv.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyChanged(beanList);
        }
    }
}
