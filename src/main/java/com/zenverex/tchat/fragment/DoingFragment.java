/*
 * Shows a paged list of orders in a pull-to-refresh list, with four filter tabs above it. Tapping
 * a tab maps its index to an order type code and reloads page one. A refresh, the fragment
 * becoming visible and three bus events also reload page one, while load-more fetches the next
 * page. The presenter answers through getListSuc or onFailBack, and these share mPage, which
 * getMorePage raises before each request and onFailBack lowers again. Results replace or extend
 * orderBeans, and initList hands that list to one adapter kept for the fragment's life; row
 * callbacks store the order id and open one of two detail screens.
 */
package com.zenverex.tchat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.DoingOrderDetailActivity;
import com.zenverex.tchat.activity.DoingOrganizeDetailActivity;
import com.zenverex.tchat.adapter.DoingAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.event.CheckNumEvent;
import com.zenverex.tchat.event.EndOrderEvent;
import com.zenverex.tchat.event.ExitActivityEvent;
import com.zenverex.tchat.event.FinishOrEvent;
import com.zenverex.tchat.mvp.contract.DoingContract;
import com.zenverex.tchat.mvp.presenter.DoingPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DoingFragment extends MvpLazyFragment<DoingPresenter> implements DoingContract.View {


    private static String TAG = "doing";
    private MagicIndicator mTopMi;
    private ListView mOrderLv;
    private RefreshLayout mRefreshRl;
    /**
     * Page number of the last request. Each reload sets it back to 1, and only getMorePage and
     * onFailBack move it by one.
     */
    private int mPage;
    private DoingAdapter doingAdapter;
    /**
     * Order type code sent with every request. It starts as the code that tab 0 maps to and
     * changes only when a different tab is tapped.
     */
    private String orderType = "4";
    /**
     * Rows shown now: replaced on a refresh and extended on a load-more. It is null until the
     * first successful reply.
     */
    private List<OrderBean> orderBeans;
    private LinearLayout mNoDate;
    /**
     * Index of the selected tab. A tap on this same index does not reload.
     */
    private int currentIndex=0;
    /**
     * Tab labels in display order. Their positions are the indices that the tab click switch maps
     * to type codes.
     */
    private static final String[] titles = new String[]
            {"全部订单",
                    "找人订单",
                    "有时间单",
                    "局订单"
            };

    @Override
    protected DoingPresenter setPresenter() {
        return new DoingPresenter();
    }

    @Override
    protected void init() {
        super.init();
        initMagic();
        // Pull-to-refresh and load-more both go through the presenter. Their replies come back to
        // getListSuc, which uses the isLoadMore flag to tell them apart.
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPageOne();
            }
        });
        //加载更多
        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMorePage();
            }
        });
    }

    /**
     * Each of these three bus subscribers reloads page one with the current tab's type code when
     * its event arrives.
     */
    @Subscribe
    public void onEventMainThread(ExitActivityEvent event) {
        LogCat.e("==========退出局后=========");
        getPageOne();
    }
    @Subscribe
    public void onEventMainThread(EndOrderEvent event) {
        LogCat.e("=================结束订单之后");
        getPageOne();
    }
    @Subscribe
    public void onEventMainThread(FinishOrEvent event) {
        LogCat.e("====结束局后===========");
        getPageOne();
    }
    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");

        getPageOne();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible){
            LogCat.e("======可见=========");
            getPageOne();
        }else{
            LogCat.e("======不可见=========");
        }
    }

    /**第一页订单
     * */
    private void getPageOne() {
        // A CheckNumEvent is posted before every first-page request, whether it comes from a tab,
        // a refresh, an event or a visibility change.
        EventBus.getDefault().post(new CheckNumEvent());
        mPage = 1;
        // The false flag marks the call as a refresh, so getListSuc replaces the list instead of
        // appending to it. The page size is fixed at 10.
        mPresenter.getOrderList("2", orderType, mPage, 10, mContext, false);
    }
    /**加载更多*/
    private void getMorePage() {
        // The page is raised before the request; onFailBack rolls it back if the request fails,
        // so the next load-more asks for the same page again.
        mPage++;
        mPresenter.getOrderList("2", orderType, mPage, 10, mContext, true);
    }

    @Override
    public void getListSuc(List<OrderBean> orderBeans, boolean isLoadMore) {
        // Load-more appends to this.orderBeans; a load-more before any successful refresh starts
        // the list.
        if (isLoadMore) {
            // Paging stops only on an empty reply. Example: after pages 1 and 2 bring 20 rows, an
            // empty page 3 leaves 20 rows and disables load-more. mPage stays 3 until the next
            // reload sets it to 1.
            mRefreshRl.finishLoadMore(true);
            if(orderBeans.size()>0){
                if (this.orderBeans == null) this.orderBeans = new ArrayList<>();
                this.orderBeans.addAll(orderBeans);
                initList(this.orderBeans);
            }else{
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // Clears the no-more-data state left by an earlier empty load-more, so paging works
            // again after a reload.
            mRefreshRl.setNoMoreData(false);
            this.orderBeans = orderBeans;
            initList(this.orderBeans);
            // A null or empty refresh result shows the empty-state view; any rows hide it.
            if (null == this.orderBeans || this.orderBeans.size() <= 0) {
                mNoDate.setVisibility(View.VISIBLE);
            } else {
                mNoDate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailBack() {
        // Both spinners are stopped because the failure callback does not say which request
        // failed; a refresh sets the page to 1 first, so a raised page is a failed load-more's.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        if (mPage > 1) mPage--;
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_doing;
    }

    /**
     * 顶部tab
     */
    private void initMagic() {
        // Builds the tab strip from titles. No indicator is drawn, because getIndicator returns
        // null.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        CommonNavigatorAdapter commonAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#777777"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0091f7"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogCat.e("================="+index);
                        // No pager drives this indicator, so the tapped title is highlighted by
                        // selecting it and reporting a scroll onto it with zero offset.
                        mTopMi.onPageSelected(index);
                        mTopMi.onPageScrolled(index, 0f, 0);
                        // Indices 0 to 3 map to the codes "4", "2", "1" and "3". For example,
                        // tapping the second tab sets "2" and reloads page one. currentIndex is
                        // updated even when the tap repeats the current tab.
                        if(currentIndex!=index){
                            switch (index){
                                case 0:
                                    orderType = "4";
                                    break;
                                case 1:
                                    orderType = "2";
                                    break;
                                case 2:
                                    orderType = "1";
                                    break;
                                case 3:
                                    orderType = "3";
                                    break;
                            }
                            getPageOne();
                        }
                        currentIndex = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonAdapter);
        mTopMi.setNavigator(commonNavigator);
    }

    private void initList(List<OrderBean> orderBeans) {
        // The adapter is created on the first result and reused after that; later results reach it
        // through notifyChanged.
        if (null == doingAdapter) {
            doingAdapter = new DoingAdapter(orderBeans);
            mOrderLv.setAdapter(doingAdapter);
        } else {
            doingAdapter.notifyChanged(orderBeans);
        }
        // The row listener is set again on every call and replaces the previous one. Both
        // callbacks store the clicked id under USER_ORDER_ID in kingData before starting their
        // detail screen.
        doingAdapter.setOnItemClickListener(new DoingAdapter.OnTypeListener() {
            @Override
            public void onExitOrganizeDetailClick(View v, int position, String id) {
                kingData.putData("USER_ORDER_ID",id);
                startAnimActivity(DoingOrganizeDetailActivity.class);
            }

            @Override
            public void onExitOrderDetailClick(View v, int position, String id) {
                kingData.putData("USER_ORDER_ID",id);
                startAnimActivity(DoingOrderDetailActivity.class);
            }
        });
    }

}
