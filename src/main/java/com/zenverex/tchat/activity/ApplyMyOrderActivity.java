/*
 * Lists the applications made against one order, ten per page, with pull-to-refresh and load-more.
 * init reads the order id and type from kingData, picks the header icon for types "1", "2" or "3",
 * and loads page 1. getListSuc refills the header from each response and either replaces or
 * extends the records. Agree and refuse go through the presenter, and success or an
 * AgreeOrRefuseEvent reloads page 1. Tapping the header opens a detail screen chosen by the order
 * type, and tapping a row opens ConfirmOrderActivity for that row's order.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.NormalDialog;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.ToastUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.ApplyMyOrderAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.ApplyForMeBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.event.AgreeOrRefuseEvent;
import com.zenverex.tchat.mvp.contract.ApplyMyOrderContract;
import com.zenverex.tchat.mvp.presenter.ApplyMyOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ApplyMyOrderActivity extends MvpBaseActivity<ApplyMyOrderPresenter> implements ApplyMyOrderContract.View {
    private static String TAG = "apply";
    private TextView mSpecTv, mProjectName;
    private ListView mListLv;
    private ApplyMyOrderAdapter orderAdapter;
    private RefreshLayout mRefreshRl;
    private List<ApplyForMeBean.PageVoBean.RecordsBean> orderBeans;
    private LinearLayout nTopLl, mNoDate;
    private String orderType, orderId;
    private ImageView mImgIv;
    /**
     * The 1-based number of the last page requested. getPageOne resets it to 1, and getMorePage
     * raises it by one before each load-more request.
     */
    private int mPage = 1;

    private ApplyForMeBean forMeBean;

    @Override
    protected void init() {
        super.init();
        initTitle("申请列表");
        orderId = kingData.getData("ORDER_ID");
        orderType = kingData.getData("ORDER_TYPE");
        // Only "1", "2" and "3" set an icon. Any other value leaves the image as the layout
        // defines it.
        switch (orderType) {
            case "1":
                mImgIv.setImageResource(R.mipmap.icon_order_have);
                break;
            case "2":
                mImgIv.setImageResource(R.mipmap.icon_order_find);
                break;
            case "3":
                mImgIv.setImageResource(R.mipmap.icon_order_or);
                break;
        }
        // The first load passes isLoadMore as false, so getListSuc takes the replace path and sets
        // up the empty view.
        mPresenter.applyMyOrderList(orderId, mPage, 10, mContext, false);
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

    /**
     * An agree or refuse made on another screen reloads from page 1. Rows can change status
     * anywhere, so appending pages would not bring older rows up to date.
     */
    @Subscribe
    public void onEventMainThread(AgreeOrRefuseEvent event) {
        LogCat.e("=============操作订单之后");
        getPageOne();
    }

    @Override
    protected ApplyMyOrderPresenter setPresenter() {
        return new ApplyMyOrderPresenter();
    }

    private void getPageOne() {
        mPage = 1;
        mPresenter.applyMyOrderList(orderId, mPage, 10, mContext, false);
    }

    /**
     * The page is raised before the request. For example, after pages 1 and 2 have loaded, the
     * next pull asks for page 3 with a size of 10.
     */
    private void getMorePage() {
        mPage++;
        mPresenter.applyMyOrderList(orderId, mPage, 10, mContext, true);
    }

    @Override
    public void getListSuc(ApplyForMeBean forMeBean, boolean isLoadMore) {
        this.forMeBean = forMeBean;
        mProjectName.setText(this.forMeBean.getNickName());
        // The spec line reads as the prefix, the area, three spaces, then the start and end
        // timestamps formatted by DateUtil.stampToDates and joined by "-->".
        mSpecTv.setText("区域范围  " + this.forMeBean.getArea() + "   " + DateUtil.stampToDates(this.forMeBean.getStartTime()) + "-->" + DateUtil.stampToDates(this.forMeBean.getEndTime()));

        // The load-more path appends a non-empty page and hands the whole list to initList. An
        // empty page instead marks that no more data is left, which stops further load-more pulls.
        if (isLoadMore) {
            mRefreshRl.finishLoadMore(true);
            if (forMeBean.getPageVo().getRecords().size() > 0) {
                // A first page that failed or had no records leaves no list; this starts one.
                if (this.orderBeans == null) this.orderBeans = new ArrayList<>();
                orderBeans.addAll(forMeBean.getPageVo().getRecords());
                initList(orderBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // This clears any earlier finishLoadMoreWithNoMoreData, so load-more works again after
            // a refresh.
            mRefreshRl.setNoMoreData(false);
            // orderBeans becomes the response's own records list, so later load-more pages are
            // appended into that same list.
            orderBeans = forMeBean.getPageVo().getRecords();
            initList(orderBeans);
            if (orderBeans != null && orderBeans.size() > 0) {
                mNoDate.setVisibility(View.GONE);
            } else {
                mNoDate.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void agreeSuc(BaseBean baseBean) {
        ToastUtil.ToastSystemInfo("已同意");
        getPageOne();
    }

    @Override
    public void refuseSuc(BaseBean baseBean) {
        ToastUtil.ToastSystemInfo("已拒绝");
        getPageOne();
    }

    /**
     * Error code 445 opens the recharge prompt. Any other code shows the server's message as a
     * toast, and the list is not reloaded.
     */
    @Override
    public void agreeFail(int errorCode, String message) {
        LogCat.e("==========" + errorCode);
        // 445: balance too low, offer to recharge
        if (errorCode == 445) {
            showDialog();
        } else {
            ToastUtil.ToastSystemInfo(message);
        }
    }

    /**
     * Confirming only opens RechargeActivity. The application stays unaccepted until the user taps
     * agree again.
     */
    public void showDialog() {
        NormalDialog.newInstance("提示", "余额不足，请立即充值", null, null)
                .setOnNormalClick(new NormalDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        startAnimActivity(RechargeActivity.class);
                        dialog.dismiss();
                    }
                }).setMargin(20).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_apply_top_ll:
                // forMeBean is null until the first page loads, so a tap here before that does
                // nothing.
                if (forMeBean == null) break;
                // Types "1" and "2" pass the id as ORDER_ID, while "3" passes it as ACTIVITY_ID
                // together with TEAM_ID. All three set SEE_TYPE to "1".
                switch (orderType) {
                    case "1":
                        kingData.putData("SEE_TYPE", "1");
                        kingData.putData("ORDER_ID", forMeBean.getId());
                        startAnimActivity(SaleInfoActivity.class);
                        break;
                    case "2":
                        kingData.putData("SEE_TYPE", "1");
                        kingData.putData("ORDER_ID", forMeBean.getId());
                        startAnimActivity(SaleOrderActivity.class);
                        break;
                    case "3":
                        kingData.putData("SEE_TYPE", "1");
                        kingData.putData("ACTIVITY_ID", forMeBean.getId());
                        kingData.putData("TEAM_ID", forMeBean.getTeamId());
                        startAnimActivity(GameDetailActivity.class);
                        break;
                }
                break;

        }
    }

    /**
     * The adapter is created on the first call, and later calls hand the new list to
     * notifyChanged. Both listeners are set again on every call, replacing the earlier ones.
     */
    private void initList(List<ApplyForMeBean.PageVoBean.RecordsBean> orderMeBeans) {
        if (orderAdapter == null) {
            orderAdapter = new ApplyMyOrderAdapter(orderMeBeans);
            mListLv.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyChanged(orderMeBeans);
        }
        orderAdapter.setOnItemClickListener(new ApplyMyOrderAdapter.OnApplyListener() {
            @Override
            public void onCompleteClick(View view, int pos, String applyId, String userId) {
                // The row's applicant and application ids go to the presenter. The result comes
                // back in agreeSuc or agreeFail, and refuse results come back in refuseSuc.
                mPresenter.agreeApply(userId, applyId, mContext);
            }

            @Override
            public void onRefuseClick(View view, int pos, String applyId, String userId) {
                mPresenter.refuseApply(userId, applyId, mContext);
            }
        });
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row lookup uses orderBeans by position. This works because initList is
                // always called with orderBeans, so the list and the adapter share the same order.
                // The id passed is the row's own order id, not this screen's orderId.
                kingData.putData("ORDER_ID", orderBeans.get(position).getOrderId());
                startAnimActivity(ConfirmOrderActivity.class);
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_apply_my_order;
    }
}
