/*
 * Shows a paged list of orders, filtered by a four-title tab strip, and opens a detail screen or
 * an exit dialog for each row. A tab tap sets orderType. getPageOne and getMorePage send that type
 * and a page number to MyApplyPresenter. The presenter answers through getListSuc or onFailBack,
 * which fill orderBeans and stop the refresh layout's spinners. The adapter and the row click
 * handler both read orderBeans. Confirming an exit calls the presenter, and exitActivitySuc then
 * reloads page one.
 */
package com.zenverex.tchat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.GameDetailActivity;
import com.zenverex.tchat.activity.SaleInfoActivity;
import com.zenverex.tchat.activity.SaleOrderActivity;
import com.zenverex.tchat.adapter.MyApplyAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.event.CheckNumEvent;
import com.zenverex.tchat.mvp.contract.MyApplyContract;
import com.zenverex.tchat.mvp.presenter.MyApplyPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MyApplyFragment extends MvpLazyFragment<MyApplyPresenter> implements MyApplyContract.View{
    private ListView mOrderLv;
    /**
     * Page last requested. Only getPageOne resets it to 1; getMorePage and onFailBack move it by
     * one.
     */
    private int mPage;
    private LinearLayout mNoDate;
    private MagicIndicator mTopMi;
    private MyApplyAdapter applyAdapter;
    private RefreshLayout mRefreshRl;
    /**
     * Filter value sent with every request. It starts as the value the first tab maps to, so the
     * first load matches the tab shown as selected.
     */
    private String orderType = "4";
    /**
     * List behind the adapter. A refresh replaces it with the presenter's list, and load-more
     * appends to it.
     */
    private List<OrderBean> orderBeans;
    /**
     * Index of the last tapped tab, so a tap on the already chosen tab does not reload.
     */
    private int currentIndex = 0;
    private static String TAG = "my";
    /**
     * The order of these titles must match the index-to-orderType switch in initMagic.
     */
    private static final String[] titles = {"全部订单", "找人订单", "有时间单", "局订单"};
    @Override
    protected void init() {
        super.init();
        // Builds the tab strip before the list listeners are wired.
        initMagic();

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
        // The first display loads page one with the default filter.
        getPageOne();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible){
            LogCat.e("======可见=========");
            // Every time the fragment becomes visible again, the list reloads from page one, so
            // changes made on other screens show up.
            getPageOne();
        } else {
            LogCat.e("======不可见=========");
        }
    }

    private void getPageOne(){
        // Posts a fresh CheckNumEvent on the default EventBus before each first-page load.
        EventBus.getDefault().post(new CheckNumEvent());
        mPage = 1;
        // Sends the fixed first argument "1", the current filter, page 1, a page size of 10 and
        // loadMore false, so the reply is handled as a refresh.
        mPresenter.getOrderList("1", orderType,mPage, 10, mContext, false);
    }
    /**
     * mPage is advanced before the request and is not rolled back on an empty page; onFailBack
     * rolls it back on failure, so the next load-more asks for the failed page again.
     */
    private void getMorePage(){
        mPage++;
        mPresenter.getOrderList("1", orderType,mPage, 10, mContext, true);
    }

    @Override
    protected MyApplyPresenter setPresenter() {
        return new MyApplyPresenter();
    }

    /**
     * An empty load-more page ends paging; setNoMoreData(false) on a refresh re-enables it. A
     * load-more result of null throws here; appending starts this.orderBeans if no earlier
     * refresh set it.
     */
    @Override
    public void getListSuc(List<OrderBean> orderBeans, boolean loadMore) {
        if (loadMore){
            mRefreshRl.finishLoadMore(true);
            if (orderBeans.size() > 0) {
                if (this.orderBeans == null) this.orderBeans = new ArrayList<>();
                this.orderBeans.addAll(orderBeans);
                initList(this.orderBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);
            // Refresh keeps the presenter's list itself rather than a copy, so later load-more
            // pages are appended to that same list.
            this.orderBeans = orderBeans;
            initList(this.orderBeans);
            // The empty view depends only on refresh results. An empty load-more page leaves it
            // hidden.
            if (this.orderBeans == null || this.orderBeans.size() <= 0) {
                mNoDate.setVisibility(View.VISIBLE);

            } else {
                mNoDate.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Ends both spinners, whichever was running, so the layout does not stay stuck in a loading
     * state. A refresh sets the page to 1 first, so a raised page is a failed load-more's.
     */
    @Override
    public void onFailBack() {
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        if (mPage > 1) mPage--;
    }

    @Override
    public void exitActivitySuc() {
        // The exit changed the server's data, so the list restarts at page one instead of editing
        // the row in place.
        getPageOne();

    }

    private void initMagic(){
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                        // No ViewPager drives this indicator, so a tap selects the title and moves
                        // the indicator by hand.
                        mTopMi.onPageSelected(index);
                        mTopMi.onPageScrolled(index, 0, 0);
                        // A tap on a different tab maps it to a filter and reloads. For example,
                        // tapping index 2 sets orderType to "1" and fetches page 1.
                        if (currentIndex != index){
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
                        // Recorded after the check, so tapping the same title twice only reloads
                        // once.
                        currentIndex = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null shows no indicator line under the titles; only the title colours
                // mark the selection.
                return null;
            }
        });
        mTopMi.setNavigator(commonNavigator);
    }


    private void initList(List<OrderBean> orderBeans){
        // The adapter is created and attached on the first result only. Later results go to
        // notifyChanged.
        if (applyAdapter == null){
            applyAdapter = new MyApplyAdapter(orderBeans);
            mOrderLv.setAdapter(applyAdapter);
        } else {
            applyAdapter.notifyChanged(orderBeans);
        }
        // Listeners are set again on every list update. The ListView keeps only the last one it
        // was given.
        applyAdapter.setOnItemClickListener(new MyApplyAdapter.OnTypeListener() {
            @Override
            public void onExitClick(View view, int position, String orderId) {
                exitDialog("确定退出该局？", orderId);
            }
        });
        mOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads orderBeans, the field, by row position and routes on each order's own
                // type. Any type other than "1", "2" or "3" does nothing on tap.
                switch (MyApplyFragment.this.orderBeans.get(position).getOrderType()){
                    case "1"://有时间
                        kingData.putData("SEE_TYPE", "1");
                        kingData.putData("ORDER_ID", MyApplyFragment.this.orderBeans.get(position).getOrderId());
                        startAnimActivity(SaleInfoActivity.class);
                        break;
                    case "2"://找人的
                        kingData.putData("SEE_TYPE", "1");
                        kingData.putData("ORDER_ID", MyApplyFragment.this.orderBeans.get(position).getOrderId());
                        startAnimActivity(SaleOrderActivity.class);
                        break;
                    case "3"://局订单
                        kingData.putData("SEE_TYPE", "1");
                        // For this type the order id is passed under ACTIVITY_ID, together with
                        // the team id.
                        kingData.putData("ACTIVITY_ID", MyApplyFragment.this.orderBeans.get(position).getOrderId());
                        kingData.putData("TEAM_ID", MyApplyFragment.this.orderBeans.get(position).getTeamId());
                        startAnimActivity(GameDetailActivity.class);
                        break;
                }
            }
        });
    }

    private void exitDialog(String message, final String order_id){
        InquiryDialog.newInstance(message, null, null)
                .setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View v, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v, BaseNiceDialog dialog) {
                        // Asks the presenter to exit the chosen order. On success it calls
                        // exitActivitySuc.
                        mPresenter.exitActivity(order_id, mContext);
                        dialog.dismiss();
                    }
                }).setMargin(30).setOutCancel(true).show(getChildFragmentManager());
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_my_apply;
    }
}
