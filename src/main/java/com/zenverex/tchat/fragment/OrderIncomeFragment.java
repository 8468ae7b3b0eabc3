/*
 * Shows a lazily loaded, paged list of income records, either order income or personal income,
 * chosen by the "type" argument. The first time the fragment becomes visible, and on every pull to
 * refresh, it requests page 1 with isMore false. Load more requests the next page with isMore
 * true. The presenter answers through getInfoSuccess, which replaces the list for page 1 and
 * appends for later pages, or through onFailBack. mPage, incomeBeans and the single adapter are
 * shared by all of these callbacks.
 */
package com.zenverex.tchat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.InMoneyAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.InMoneyBean;
import com.zenverex.tchat.bean.IncomeBean;
import com.zenverex.tchat.mvp.contract.InMoneyContract;
import com.zenverex.tchat.mvp.presenter.InMoneyPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderIncomeFragment extends MvpLazyFragment<InMoneyPresenter> implements InMoneyContract.View {
    private RefreshLayout mRefreshRl;
    private ListView mListLv;
    private static String TAG = "order";

    /**
     * 1-based number of the last page requested; pages are always asked for 10 records at a time.
     */
    private int mPage = 1;

    private InMoneyAdapter moneyAdapter;
    /**
     * The list the adapter shows: a refresh swaps in the server's list, and load more appends to
     * it.
     */
    private List<IncomeBean> incomeBeans;
    private LinearLayout mNoDate;
    /**
     * 0 selects order income and any other value selects personal income; it stays 0 when no
     * arguments were set.
     */
    private int showType;
    private TextView  mTotalTv;

    /**
     * The type goes into the arguments bundle, and init reads it back from there.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new OrderIncomeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        if (getArguments()!=null){
            showType=getArguments().getInt("type");
        }
        // mRefreshRl must already be set when init runs, because the listeners are attached to it
        // here.
        initLoadMore();
    }

    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");
        if (showType==0){
            // Passing false makes getInfoSuccess treat the reply as a fresh list rather than an
            // append.
            mPresenter.getOrderIncome(mPage,10,false,mContext);
        }else {
            mPresenter.getPersonIncome(mPage,10,false,mContext);
        }
    }


    private void initLoadMore() {
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and passes false, so its reply replaces
                // whatever was loaded.
                mPage=1;
                if (showType==0){
                    mPresenter.getOrderIncome(mPage,10,false,mContext);
                }else {
                    mPresenter.getPersonIncome(mPage,10,false,mContext);
                }

            }
        });

        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before the request; onFailBack rolls a failed page back, but
                // an empty page still moves the counter on. Page 3 empty leaves mPage at 3.
                mPage++;
                if (showType==0){
                    mPresenter.getOrderIncome(mPage,10,true,mContext);
                }else {
                    mPresenter.getPersonIncome(mPage,10,true,mContext);
                }

            }
        });
    }

    @Override
    protected InMoneyPresenter setPresenter() {
        return new InMoneyPresenter();
    }


    @Override
    public void getInfoSuccess(InMoneyBean inMoneyBean, boolean isMore) {
        if (isMore){
            mRefreshRl.finishLoadMore(true);
            // A page with no records marks the end: load more stays closed with no-more-data until
            // the next refresh calls setNoMoreData(false).
            if (inMoneyBean.getRecords().size()>0){
                // Appends to the list from the last refresh, or starts it if none was set.
                if (incomeBeans == null) incomeBeans = new ArrayList<>();
                incomeBeans.addAll(inMoneyBean.getRecords());
                initList(incomeBeans);
            }else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }

        }else {
            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);//恢复没有更多数据的原始状态
            // The list is taken exactly as returned, possibly null; both null and empty show the
            // mNoDate view.
            incomeBeans = inMoneyBean.getRecords();
            if (incomeBeans!=null && incomeBeans.size()>0){
                mNoDate.setVisibility(View.GONE);
            }else {
                mNoDate.setVisibility(View.VISIBLE);
            }
            initList(incomeBeans);
        }
    }

    @Override
    public void onFailBack() {
        // Both spinners are finished because the failed request may have been either a refresh or
        // a load more.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // A refresh sets the page to 1 first, so a raised page is a failed load-more's.
        if (mPage > 1) mPage--;
    }

    /**
     * The adapter is created and attached only on the first result; later results go to
     * notifyChanged, so the ListView keeps the same adapter.
     */
    private void initList(List<IncomeBean> list) {
        if (moneyAdapter==null){
            moneyAdapter = new InMoneyAdapter(list);
            mListLv.setAdapter(moneyAdapter);
        }else {
            moneyAdapter.notifyChanged(list);
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_order_income;
    }

}
