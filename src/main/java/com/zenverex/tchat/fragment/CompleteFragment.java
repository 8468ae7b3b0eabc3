/*
 * Lists completed orders under four type tabs, with pull-to-refresh and paged load-more. Every
 * reload goes through getPageOne, which posts CheckNumEvent, resets the page to 1 and requests 10
 * orders of status "3" for the current orderType. getMorePage requests the next page. Results
 * arrive in getListSuc, which either replaces the list or appends to it. Failures arrive in
 * onFailBack. A reload is triggered by first visibility, each return to visible, a pull, a tab
 * change, and the delete, end-order and finish events.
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
import com.zenverex.tchat.activity.ComOrderDActivity;
import com.zenverex.tchat.activity.ComOrganizeDActivity;
import com.zenverex.tchat.adapter.CompleteAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.event.CheckNumEvent;
import com.zenverex.tchat.event.DelOrderEvent;
import com.zenverex.tchat.event.EndOrderEvent;
import com.zenverex.tchat.event.FinishOrEvent;
import com.zenverex.tchat.mvp.contract.CompleteContract;
import com.zenverex.tchat.mvp.presenter.CompletePresenter;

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

public class CompleteFragment extends MvpLazyFragment<CompletePresenter> implements CompleteContract.View {

    private List<OrderBean> orderBeans;

    private ListView mOrderLv;

    private static String TAG="complete";


    private MagicIndicator mTopMi;

    /**
     * The tab order matches the switch in initMagic: index 0 uses type "4", 1 uses "2", 2 uses "1"
     * and 3 uses "3".
     */
    private static final String[] titles = new String[]{"全部订单", "找人订单", "有时间单", "局订单"};

    /**
     * "4" matches tab 0, which is selected at start.
     */
    private String orderType="4";

    /**
     * Last requested page, reset to 1 by every reload.
     */
    private int mPage;
    private RefreshLayout mRefreshRl;
    private CompleteAdapter completeAdapter;
    private LinearLayout mNoDate;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_complete;
    }

    @Override
    protected void init() {
        super.init();
        initMagic();

        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPageOne();
            }
        });

        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getMorePage();
            }
        });
    }

    /**
     * When this fragment is registered with EventBus, each of these three order events reloads
     * from page 1.
     */
    @Subscribe
    public void onEventMainThread(DelOrderEvent event){
        LogCat.e("====删除之后===========");
        getPageOne();
    }

    @Subscribe
    public void onEventMainThread(EndOrderEvent event){
        LogCat.e("=================结束订单之后");
        getPageOne();
    }


    @Subscribe
    public void onEventMainThread(FinishOrEvent event){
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
        if (isVisible){
            LogCat.e("======可见=========");
            getPageOne();
        }else{
            LogCat.e("======不可见=========");
        }

    }

    private void getPageOne(){
        // Posted on every reload so other subscribers can react to it.
        EventBus.getDefault().post(new CheckNumEvent());
        mPage=1;
        // Page size is 10, and false marks this as a fresh load, so getListSuc replaces the list
        // instead of appending.
        mPresenter.getOrderList("3",orderType,mPage,10,mContext,false);
    }

    private void getMorePage(){
        // The page goes up before the request; onFailBack rolls it back when the request fails.
        mPage+=1;
        // true makes getListSuc append this page to the current list.
        mPresenter.getOrderList("3",orderType,mPage,10,mContext,true);

    }


    @Override
    protected CompletePresenter setPresenter() {
        return new CompletePresenter();
    }

    @Override
    public void getListSuc(List<OrderBean> orderBeans,boolean isLoadMore) {

        // A non-empty page is appended and the whole list is pushed again. An empty page marks no
        // more data. Example: two pages of 10 rows give 20 rows; if page 3 comes back empty, mPage
        // stays 3 and load-more stops until a refresh.
        if (isLoadMore){
            mRefreshRl.finishLoadMore(true);
            if (orderBeans.size()>0){
                // A load-more before any first page arrived starts the list here.
                if (this.orderBeans == null) this.orderBeans = new ArrayList<>();
                this.orderBeans.addAll(orderBeans);
                initList(this.orderBeans);
            }else{
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        }else{
            mRefreshRl.finishRefresh(true);
            // Turns load-more back on after an earlier empty page marked no more data.
            mRefreshRl.setNoMoreData(false);
            this.orderBeans=orderBeans;

            initList(this.orderBeans);
            // The empty view is only updated on a refresh. A null or empty result shows mNoDate.
            if (this.orderBeans!=null&&this.orderBeans.size()>0){
                mNoDate.setVisibility(View.GONE);
            }else{
                mNoDate.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onFailBack() {
        // Both spinners stop since the failed call may have been a refresh or a load-more; a
        // refresh sets the page to 1 first, so a raised page is a failed load-more's.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // Example: on page 2, a load-more raises mPage to 3 and fails, so mPage returns to 2 and
        // the next load-more asks for page 3 again.
        if (mPage > 1) mPage--;
    }

    /**
     * Index of the selected tab. It starts at 0 to match the default orderType.
     */
    private int currentIndex=0;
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
                        LogCat.e("================="+index);
                        // Moves the indicator's selection to the tapped title directly.
                        mTopMi.onPageSelected(index);
                        mTopMi.onPageScrolled(index, 0, 0);
                        // Tapping the tab that is already selected does not change the type or
                        // reload.
                        if (currentIndex!=index){
                            switch (index){
                                case 0:
                                    orderType="4";
                                    break;

                                case 1:
                                    orderType="2";
                                    break;

                                case 2:
                                    orderType="1";
                                    break;

                                case 3:
                                    orderType="3";
                                    break;

                            }

                            getPageOne();
                        }

                        currentIndex=index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the titles.
                return null;
            }
        });
        mTopMi.setNavigator(commonNavigator);
    }

    /**
     * Creates the adapter once and afterwards only pushes the new list. The listener is bound
     * again on every call. Both detail clicks store the order id under USER_ORDER_ID and differ
     * only in the activity they open.
     */
    private void initList(List<OrderBean> list) {
        if (completeAdapter==null){
            completeAdapter=new CompleteAdapter(list);
            mOrderLv.setAdapter(completeAdapter);
        }else{
            completeAdapter.notifyChanged(list);
        }

        completeAdapter.setOnItemClickListener(new CompleteAdapter.OnTypeListener() {
            @Override
            public void onOrganizeDetailClick(View v, int position,String orderId) {
                kingData.putData("USER_ORDER_ID",orderId);
                startAnimActivity(ComOrganizeDActivity.class);
            }

            @Override
            public void onOrderDetailClick(View v, int position,String orderId) {
                kingData.putData("USER_ORDER_ID",orderId);
                startAnimActivity(ComOrderDActivity.class);
            }
        });
    }



}
