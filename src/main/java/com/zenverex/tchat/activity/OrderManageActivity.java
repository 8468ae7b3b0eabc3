/*
 * Shows one order's management screen. init reads the order type and id from kingData and asks the
 * presenter for the order's details. getInfoSuc fills the duration, time range, area and project
 * text, then sets which action buttons are visible from the end-request state. Clicks go back to
 * the presenter or open the sale or buy time screen; End and quick renewal first pass through a
 * confirm dialog. A successful end or agree posts an EndOrderEvent and closes the screen, a
 * refusal just closes it, and any failure shows a toast and closes it too.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.AgainInfoBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.OrderManageBean;
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.dialog.RenewalOrderDialog;
import com.zenverex.tchat.event.EndOrderEvent;
import com.zenverex.tchat.mvp.contract.OrderManageContract;
import com.zenverex.tchat.mvp.presenter.OrderManagePresenter;
import com.zenverex.tchat.utils.ProjectUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderManageActivity extends MvpBaseActivity<OrderManagePresenter> implements OrderManageContract.View {
    private static String TAG = "order";


    /**
     * Quick-renew trigger: its click loads renewal info, and the result opens RenewalOrderDialog.
     */
    private TextView nAgainFast;
    private TextView mTipsTv;
    private TextView mTimeTv;
    private TextView mAddressTv;
    private TextView mContentTv;
    private TextView mSpecTv;
    private TextView nAgainTv;
    private TextView nEndTv;
    private TextView nAgreeTv;
    private TextView nRefuseTv;

    /**
     * Read from kingData key ORDER_TYPE: "1" sends the re-apply button to SaleTimeActivity, "2" to
     * BuyTimeActivity, and any other value makes that click do nothing.
     */
    private String orderType;
    /**
     * Order id from kingData key USER_ORDER_ID, passed unchanged to every presenter request on
     * this screen.
     */
    private String userOrderId;

    private OrderManageBean manageBean;


    @Override
    protected int loadLayout(){
        return R.layout.activity_order_manage;
    }

    @Override
    protected OrderManagePresenter setPresenter() {
        return new OrderManagePresenter();
    }

    @Override
    protected void init(){
        super.init();
        fitsSystemWindows();
        setBarTextColor(false);
        orderType = kingData.getData("ORDER_TYPE");
        userOrderId = kingData.getData("USER_ORDER_ID");
        // The result comes back through getInfoSuc, or through fail, which also closes the screen.
        mPresenter.getManageInfo(userOrderId,mContext);
    }

    @Override
    public void getInfoSuc(OrderManageBean bean) {
        this.manageBean = bean;
        // Builds the duration line from two minute counts, e.g. order time 60 and elapsed 20 give
        // "订单总时长60分钟，已过20分钟".
        mSpecTv.setText("订单总时长"+manageBean.getOrderTime()+"分钟，已过"+manageBean.getAlreadyStartDate()+"分钟");
        // Each timestamp is formatted by DateUtil.stampToDates and the two are joined with " -->
        // ".
        mTimeTv.setText(DateUtil.stampToDates(manageBean.getRealStarttime())+" --> "
                +DateUtil.stampToDates(manageBean.getRealEndtime()));
        mAddressTv.setText(manageBean.getArea());
        mContentTv.setText(ProjectUtils.projectsForString(manageBean.getProjectName()));

        // Anything other than "1" or "2" falls to default, which shows renew and End together with
        // a note that the user has already applied.
        switch (manageBean.getIsApplyEnd()) {
            case "1": // 未申请：只能重新申请和提前结束
                nAgainFast.setVisibility(View.VISIBLE);
                nAgainTv.setVisibility(View.VISIBLE);
                nEndTv.setVisibility(View.VISIBLE);
                nAgreeTv.setVisibility(View.GONE);
                nRefuseTv.setVisibility(View.GONE);
                mTipsTv.setVisibility(View.GONE);
                break;
            case "2": // 对方已申请结束
                // When the request was made from the buying side, the buyer sees only End and the
                // seller gets renew, Agree or Refuse; otherwise those two roles are swapped.
                if (TextUtils.equals("1", manageBean.getIsApplyEndBuy())) {
                    if (TextUtils.equals("1", manageBean.getIsBuy())) {
                        nAgainFast.setVisibility(View.GONE);
                        nAgainTv.setVisibility(View.GONE);
                        nEndTv.setVisibility(View.VISIBLE);
                        nAgreeTv.setVisibility(View.GONE);
                        nRefuseTv.setVisibility(View.GONE);
                    } else {
                        nAgainFast.setVisibility(View.VISIBLE);
                        nAgainTv.setVisibility(View.VISIBLE);
                        nEndTv.setVisibility(View.GONE);
                        nAgreeTv.setVisibility(View.VISIBLE);
                        nRefuseTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Here the end request came from the selling side, so the buyer is the one
                    // offered renew, Agree and Refuse.
                    if (TextUtils.equals("1", manageBean.getIsBuy())) {
                        nAgainFast.setVisibility(View.VISIBLE);
                        nAgainTv.setVisibility(View.VISIBLE);
                        nEndTv.setVisibility(View.GONE);
                        nAgreeTv.setVisibility(View.VISIBLE);
                        nRefuseTv.setVisibility(View.VISIBLE);
                    } else {
                        nAgainFast.setVisibility(View.GONE);
                        nAgainTv.setVisibility(View.GONE);
                        nEndTv.setVisibility(View.VISIBLE);
                        nAgreeTv.setVisibility(View.GONE);
                        nRefuseTv.setVisibility(View.GONE);
                    }
                }
                // Both branches of the "other side requested" case share this tip, whichever
                // buttons they show.
                mTipsTv.setVisibility(View.VISIBLE);
                mTipsTv.setText("对方已申请结束");
                break;
            default:
                nAgainFast.setVisibility(View.VISIBLE);
                nAgainTv.setVisibility(View.VISIBLE);
                nEndTv.setVisibility(View.VISIBLE);
                nAgreeTv.setVisibility(View.GONE);
                nRefuseTv.setVisibility(View.GONE);
                mTipsTv.setVisibility(View.VISIBLE);
                mTipsTv.setText("您已申请结束该订单，请勿重新申请");
                break;
        }

    }

    @Override
    public void getDialogInfoSuc(AgainInfoBean bean) {
        // The presenter calls this after getAgainDInfo, and the renewal dialog is built from the
        // returned info.
        againDialog(bean);
    }

    @Override
    public void oneRenewalSuc(BaseBean bean) {

    }

    @Override
    public void endOrderSuc(BaseBean bean) {
        // Posts on the default EventBus before closing so any registered subscriber learns the
        // order ended; refuseSuc closes without posting.
        EventBus.getDefault().post(new EndOrderEvent());
        animFinish();
    }

    @Override
    public void agreeSuc(BaseBean bean) {
        EventBus.getDefault().post(new EndOrderEvent());
        animFinish();
    }

    @Override
    public void refuseSuc(BaseBean bean) {
        animFinish();
    }

    @Override
    public void sucToast(String msg) {
        ToastSystemInfo(msg);
    }

    @Override
    public void fail(int code, String msg) {
        ToastSystemInfo(msg);
        // Closes even when the failure is the initial getManageInfo load, so the user never sees a
        // half-filled screen.
        animFinish();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ay_order_refuse_tv: // 拒绝
                mPresenter.refuseBeforeEnd(userOrderId,mContext);
                break;
            case R.id.ay_order_agree_tv: // 同意
                mPresenter.agreeBeforeEnd(userOrderId,mContext);
                break;
            case R.id.ay_order_end_tv: // 结束
                // End only opens the confirm dialog; applyEndOrder runs from its confirm button.
                endOrderDialog("你是否要提前结束订单？");
                break;
            case R.id.ay_order_again_tv: // 重新申请
                switch (orderType) {
                    case "1":
                        startAnimActivity(SaleTimeActivity.class);
                        break;
                    case "2":
                        startAnimActivity(BuyTimeActivity.class);
                        break;
                }
                break;
            case R.id.ay_order_again_fast: // 快速续单弹窗
                mPresenter.getAgainDInfo(userOrderId,mContext);
                break;
        }
    }

    /**
     * Confirm sends applyEndOrder for this order and dismisses. Cancel, or a tap outside
     * (setOutCancel(true)), only dismisses, so nothing is sent.
     */
    private void endOrderDialog(String title) {
        InquiryDialog.newInstance(title, null, null)
                .setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        mPresenter.applyEndOrder(userOrderId,mContext);
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Same pattern as endOrderDialog: confirm sends oneRenewal for this order, while cancel or an
     * outside tap sends nothing.
     */
    private void againDialog(AgainInfoBean bean) {
        RenewalOrderDialog.newInstance(bean)
                .setOnNormalClick(new RenewalOrderDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        mPresenter.oneRenewal(userOrderId,mContext);
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }


}
