/*
 * Lists the user's sent orders in pages of 10, filtered by one of four tabs, with pull-to-refresh
 * and load-more. A tab click maps the tab to an order-type code, and getPageOne then asks the
 * presenter for page 1. getMorePage asks for the next page, and getListSuc either replaces or
 * appends the result and rebinds the ListView. The state shared across all of this is orderType,
 * mPage, currentIndex and the orderBeans list that item clicks and deletes index into. Page one
 * also reloads on first and later visibility, after a ReleaseSucEvent, and after either delete
 * succeeds. A long press opens a confirm dialog that deletes the order.
 */
package com.zenverex.tchat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.NormalDialog;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.swipemenulistview.SwipeMenu;
import com.xg.xroot.widget.swipemenulistview.SwipeMenuCreator;
import com.xg.xroot.widget.swipemenulistview.SwipeMenuItem;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.ApplyMyOrderActivity;
import com.zenverex.tchat.adapter.AlreadySendAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.event.CheckNumEvent;
import com.zenverex.tchat.event.ReleaseSucEvent;
import com.zenverex.tchat.mvp.contract.AlreadySendContract;
import com.zenverex.tchat.mvp.presenter.AlreadySendPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlreadySendFragment extends MvpLazyFragment<AlreadySendPresenter> implements AlreadySendContract.View {

    private static String TAG = "already";
    private RefreshLayout mRefreshRl;
    private MagicIndicator mTopMi;
    private ListView mOrderLv;
    private LinearLayout mNoDate;

    /**
     * Tab titles. A tab's position selects the order-type code in the click handler: 0→"4", 1→"2",
     * 2→"1", 3→"3". For example, tapping "找人订单" at index 1 sets orderType to "2".
     */
    private static final String[] titles = new String[]{"全部订单", "找人订单", "有时间单", "局订单"};

    /**
     * Passed as the second argument of every getOrderList call, so a tab change filters both
     * refreshes and later pages.
     */
    private String orderType = "4";     // 1-》有时间单 2-》找人订单 3-》局订单 4-》全部
    private List<OrderBean> orderBeans;
    private AlreadySendAdapter sendAdapter;

    /**
     * Compared on each tab click, so tapping the tab that is already selected does not reload.
     */
    private int currentIndex = 0 ;      // 当前选择的是页码

    @Override
    protected int loadLayout() {
        return R.layout.fragment_already_send;
    }

    @Override
    protected void init() {
        super.init();
        initMagic();

        // Pull-to-refresh always restarts from page 1 with the current orderType.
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

        getPageOne();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            LogCat.e("======可见=========");

            // Each return to visibility reloads page one, which also resets paging and the
            // no-more-data state.
            getPageOne();
        } else {
            LogCat.e("======不可见=========");
        }
    }

    @Subscribe
    public void onEventMainThread(ReleaseSucEvent event) {
        LogCat.e("====发布单成功之后===========");

        // A successful release triggers a reload of page one, so the new order shows up.
        getPageOne();
    }

    @Override
    protected AlreadySendPresenter setPresenter() {
        return new AlreadySendPresenter();
    }

    private void getPageOne() {
        // CheckNumEvent is posted on the default EventBus before each page-one request, whatever
        // triggered the reload.
        EventBus.getDefault().post(new CheckNumEvent());
        // 获取第一页数据
        mPage = 1 ;

        // Arguments are "0", the type filter, the page, a page size of 10, the context and false.
        // The false flag marks a first-page load, as against getMorePage's true, and getListSuc
        // branches on that flag.
        mPresenter.getOrderList("0", orderType , mPage, 10, mContext ,false);
    }

    /**
     * The page number is raised before the request; onFailBack lowers it again on failure, so a
     * failed load-more asks for that page next time.
     */
    private void getMorePage(){
        mPage += 1 ;
        // After page 1 the first load-more asks for page 2, with the same type filter and page
        // size.
        mPresenter.getOrderList("0" , orderType , mPage, 10, mContext , true);
    }

    /**
     * Starts at 0 and is set to 1 by the first getPageOne; getMorePage never runs before a refresh
     * has set it.
     */
    private int mPage;

    @Override
    public void getListSuc(List<OrderBean> orderBeans , boolean more) {
        if (more){
            mRefreshRl.finishLoadMore(true);
            if (orderBeans.size()>0){
                // Appends to the list held from page one, or starts it if no refresh has set
                // orderBeans.
                if (this.orderBeans == null) this.orderBeans = new ArrayList<>();
                this.orderBeans.addAll(orderBeans);
                initList(this.orderBeans);
            }else {
                // This stays in effect until a later refresh calls setNoMoreData(false).
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        }else {
            mRefreshRl.finishRefresh(true);
            // Without this, a no-more-data state reached on an earlier tab or load would keep
            // blocking load-more after the refresh.
            mRefreshRl.setNoMoreData(false);
            // The list passed in is kept by reference, and item clicks and deletes read positions
            // from this field.
            this.orderBeans = orderBeans;
            initList(this.orderBeans);
            // A null or empty result shows the no-data view.
            if (this.orderBeans != null && this.orderBeans.size() > 0)
                mNoDate.setVisibility(View.GONE);
            else
                mNoDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailBack() {
        // Both finish calls run because the failed request may have been either a refresh or a
        // load-more; a refresh sets the page to 1 first, so a raised page is a load-more's.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        if (mPage > 1) mPage--;
    }

    @Override
    public void delOrderSuc() {

        // After a delete, page one is reloaded so the removed order disappears and paging starts
        // over.
        getPageOne();
    }

    @Override
    public void delOrganizeOrderSuc() {

        getPageOne();
    }

    /**
     * 初始化magic
     */
    private void initMagic() {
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
                        LogCat.e("=================" + index);

                        // A tab click moves the indicator's selection directly, with a scroll
                        // offset of 0.
                        mTopMi.onPageSelected(index);
                        mTopMi.onPageScrolled(index, 0, 0);

                        // Only a change of tab updates orderType and reloads page one.
                        if (currentIndex != index){
                            switch (index) {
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
                                default:
                                    break;
                            }

                            getPageOne();
                        }

                        // Updated even when the tab is unchanged, so it always holds the last
                        // tapped tab.
                        currentIndex = index;
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#333333"));

                return null;
            }


        });
        mTopMi.setNavigator(commonNavigator);
    }

    /**
     * The adapter is created on the first call, and later calls hand it the new list through
     * notifyChanged. Both item listeners are set again on every call and replace the earlier ones.
     * They read the fragment's orderBeans field at click time, not this parameter.
     */
    private void initList(List<OrderBean> orderBeans) {
        if (sendAdapter == null) {
            sendAdapter = new AlreadySendAdapter(orderBeans);

            mOrderLv.setAdapter(sendAdapter);
        } else {
            sendAdapter.notifyChanged(orderBeans);
        }

        mOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped order's type and id go into kingData under ORDER_TYPE and ORDER_ID
                // just before ApplyMyOrderActivity is started.
                kingData.putData("ORDER_TYPE", AlreadySendFragment.this.orderBeans.get(position).getOrderType());
                kingData.putData("ORDER_ID", AlreadySendFragment.this.orderBeans.get(position).getOrderId());

                startAnimActivity(ApplyMyOrderActivity.class);
            }
        });

        mOrderLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showNoDialog(position);
                // Returning true consumes the long press, so the item click does not also open the
                // order.
                return true;
            }
        });
    }

    /**
     * 删除订单
     */
    public void showNoDialog(final int position) {
        NormalDialog mNormalDialog = NormalDialog.newInstance("提示", "确定删除该订单？", null, null);
        mNormalDialog.setOnNormalClick(new NormalDialog.NormalClick() {
            @Override
            public void onCancel(View view, BaseNiceDialog baseNiceDialog) {
                baseNiceDialog.dismiss();
            }

            @Override
            public void onConfirm(View view, BaseNiceDialog baseNiceDialog) {
                // The order is looked up by position when Confirm is tapped, using the list held
                // at that moment.
                OrderBean orderBean = orderBeans.get(position);
                // Type "3" orders go to delOrganizeOrder, which takes only the id; every other
                // type goes to delOrder along with its type code.
                switch (orderBean.getOrderType()) {
                    case "3":
                        // 局
                        mPresenter.delOrganizeOrder(orderBean.getOrderId(), mContext);

                        break;
                    default:
                        // 找人订单、有时间单
                        mPresenter.delOrder(orderBean.getOrderId(), orderBean.getOrderType(), mContext);

                        break;
                }
                // The dialog closes as soon as the request is issued, without waiting for the
                // result; the list reloads later, in delOrderSuc or delOrganizeOrderSuc.
                baseNiceDialog.dismiss();
            }
        }).setMargin(20).setOutCancel(false).show(getChildFragmentManager());
    }

    /**
     * 侧滑菜单的添加
     */
    private void addSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem appraise = new SwipeMenuItem(mContext);
                appraise.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x43,
                        0x4A)));
                appraise.setWidth(DensityUtil.dp2px(80));
                appraise.setTitle("删除");
                appraise.setTitleSize(14);
                appraise.setTitleColor(Color.WHITE);
                menu.addMenuItem(appraise);

            }
        };
    }
}
