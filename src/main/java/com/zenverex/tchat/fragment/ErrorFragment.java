/*
 * Shows a paged list of complaint orders with pull-to-refresh, load-more and four tabs on top. The
 * first three tabs set an order type code and reload page one. The fourth tab opens a popup; the
 * option picked there sets a second filter, isAgree, and reloads using the type code left by the
 * earlier tab. Every request carries both filters and mPage, and the presenter callbacks
 * getListSuc and onFailBack replace or extend the list, or roll paging back. While the popup is
 * open the window is dimmed, and closing it resets currentIndex so the fourth tab can open it
 * again.
 */
package com.zenverex.tchat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.ErrorOrderDetailActivity;
import com.zenverex.tchat.adapter.ErrorAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.ErrorOrderBean;
import com.zenverex.tchat.event.CheckNumEvent;
import com.zenverex.tchat.mvp.contract.ErrorContract;
import com.zenverex.tchat.mvp.presenter.ErrorPresenter;
import com.zenverex.tchat.pop.MorePopWindow;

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

public class ErrorFragment extends MvpLazyFragment<ErrorPresenter> implements ErrorContract.View{


    private int mPage;
    private ImageView mRightIv;
    /**
     * Anchor view that the filter popup is shown against.
     */
    private View mLineV;
    private MagicIndicator mTopMi;
    private ListView mOrderLv;
    private LinearLayout mNoDate;
    private RefreshLayout mRefreshRl;
    private ErrorAdapter errorAdapter;
    private List<ErrorOrderBean> orderBeans;
    private static String TAG = "error";
    /**
     * Index of the selected tab. The popup's dismiss listener sets it to -1.
     */
    private int currentIndex=0;
    /**
     * Type code for the tab that was last picked among the first three. It starts as the code for
     * tab 0 and does not change when the fourth tab is tapped.
     */
    private String orderType = "4";
    /**
     * Second filter sent with every request. It keeps its value across tab changes until a popup
     * option replaces it.
     */
    private String isAgree = "3";
    private static final String[] titles = new String[]
            {"全部订单",
            "找人订单",
            "有时间单",
            "全部"
            };

    @Override
    protected void init() {
        super.init();
        initMagic();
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


    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");
        // Both visibility hooks reload page one, so any extra pages are dropped and the current
        // filters are requested again.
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
        // A CheckNumEvent is posted before every first-page request.
        EventBus.getDefault().post(new CheckNumEvent());
        mPage = 1;
        // The arguments are the type code, isAgree, the page and a fixed page size of 10; false
        // marks the call as a refresh.
        mPresenter.getErrorOrder(orderType, isAgree, mPage, 10, mContext, false);
    }
    /**加载更多*/
    private void getMorePage() {
        // The page is raised before the request; onFailBack rolls it back if the request fails,
        // so the next load-more asks for the same page again.
        mPage++;
        mPresenter.getErrorOrder(orderType, isAgree, mPage, 10, mContext, true);
    }

    @Override
    protected ErrorPresenter setPresenter() {
        return new ErrorPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_error;
    }

    @Override
    public void getListSuc(List<ErrorOrderBean> orderBeans, boolean isLoadMore) {
        if(isLoadMore){
            // Only an empty reply stops paging. Example: if page 2 brings 4 rows after 10, the
            // list has 14 and load-more stays on. The next load-more asks for page 3, and an empty
            // reply there disables load-more until a refresh.
            mRefreshRl.finishLoadMore(true);
            if(orderBeans.size()>0){
                // Load-more appends to the list from the last refresh, or starts it if no refresh
                // has succeeded yet.
                if (this.orderBeans == null) this.orderBeans = new ArrayList<>();
                this.orderBeans.addAll(orderBeans);
                initList(this.orderBeans);
            }else{
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }

        }else {
            mRefreshRl.finishRefresh(true);
            // Clears the no-more-data state left by an empty load-more, so paging works again
            // after a reload.
            mRefreshRl.setNoMoreData(false);
            this.orderBeans = orderBeans;
            initList(this.orderBeans);
            // A null or empty refresh result shows the empty-state view; any rows hide it.
            if(null == this.orderBeans || this.orderBeans.size()<=0){
                mNoDate.setVisibility(View.VISIBLE);
            }else{
                mNoDate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailBack() {
        // Both spinners are stopped because this callback does not say whether a refresh or a
        // load-more failed.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // A refresh sets the page to 1 first, so a raised page is a failed load-more's.
        if (mPage > 1) mPage--;
    }

    /**
     * 顶部tab
     */
    private void initMagic() {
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
                        mTopMi.onPageSelected(index);
                        mTopMi.onPageScrolled(index, 0f, 0);
                        // A tap on the selected tab does nothing. Tabs 0 to 2 map to "4", "2" and
                        // "1" and reload page one.
                        if(currentIndex!=index){
                            switch (index){
                                case 0:
                                    orderType = "4";
                                    getPageOne();
                                    break;
                                case 1:
                                    orderType = "2";
                                    getPageOne();
                                    break;
                                case 2:
                                    orderType = "1";
                                    getPageOne();
                                    break;
                                case 3:
                                    // The fourth tab only opens the popup below mLineV; no request
                                    // is sent until an option is picked. Example: with tab 1
                                    // selected (type "2"), tapping the fourth tab and picking an
                                    // option requests type "2" with that option's value.
                                    showPop(mLineV);

                                    break;
                            }
                        }
                        // This runs right after showPop returns. Closing the popup later sets the
                        // index to -1, so a second tap on the fourth tab passes the check and
                        // opens the popup again.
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
        };
        commonNavigator.setAdapter(commonAdapter);
        mTopMi.setNavigator(commonNavigator);
    }

    /**
     * 弹出
     */
    private void showPop(View view) {
        // Every call creates a new popup and attaches fresh click and dismiss listeners to it.
        MorePopWindow sortPopupWindow = new MorePopWindow(getActivity());
        sortPopupWindow.showPopupWindow(view);
        // The window stays dimmed to 0.8 while the popup is open; onDismiss restores it to 1.
        darkenBackground(0.8f);
        sortPopupWindow.setOnPopClickListener(new MorePopWindow.OnPopClickListener() {
            @Override
            public void onPopClick(View v, String agree) {
                LogCat.e("=================================="+agree);
                // The picked value applies to every later request, including those made after
                // switching back to the first three tabs, until another option is picked.
                isAgree = agree;
                getPageOne();
            }
        });
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
                currentIndex = -1;
            }
        });
    }

    /** 设置窗口背景透明度
     * */
    private void darkenBackground(Float alpha) {
        // Changes the alpha in the host activity's window attributes, adds FLAG_DIM_BEHIND and
        // then applies the attributes again. getActivity() is dereferenced, so this needs the
        // fragment to be attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    private void initList(List<ErrorOrderBean> orderBeans) {
        // The adapter is created on the first result and reused after that; later results reach it
        // through notifyChanged.
        if (null == errorAdapter) {
            errorAdapter = new ErrorAdapter(orderBeans);
            mOrderLv.setAdapter(errorAdapter);
        } else {
            errorAdapter.notifyChanged(orderBeans);
        }
        // position indexes this.orderBeans, which is the list last handed to the adapter. The
        // row's complaint id is stored under ORDER_ID in kingData before the detail screen starts,
        // and this listener is replaced on every call.
        mOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kingData.putData("ORDER_ID",ErrorFragment.this.orderBeans.get(position).getComplaintId());
                startAnimActivity(ErrorOrderDetailActivity.class);
            }
        });
    }
}
