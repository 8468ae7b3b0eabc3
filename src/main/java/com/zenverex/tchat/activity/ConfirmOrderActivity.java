/*
 * Shows an application to an order so the user can agree or refuse it. init reads "ORDER_ID" from
 * kingData and requests the detail, and getInfoSuc fills the views. The refuse and agree buttons
 * send the order id and order type to the presenter. Both success callbacks post the same
 * argument-free AgreeOrRefuseEvent and close the screen. The person row opens the applicant's
 * profile, and the phone row opens the dialer.
 */
package com.zenverex.tchat.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.ApplyOrderBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.event.AgreeOrRefuseEvent;
import com.zenverex.tchat.mvp.contract.ConfirmOrderContract;
import com.zenverex.tchat.mvp.presenter.ConfirmOrderPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单详情
 */

public class ConfirmOrderActivity extends MvpBaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View{
    private static String TAG="confirm";
    private String orderId;

    private CircleImageView mHeadIv;
    private LinearLayout nPersonalLl,nPhoneLl,mMyLl,mSaleLl;
    private View mMyV,mSaleV;
    private TextView mNameTv,mAgeTv,mTimeTv,mAddressTv,mMyPerson,mYourPerson,mProjectTv,mDrinkTv,mPriceTv,mRemarkTv,mTotalMoney;
    private TextView nRefuseTv,nAgreeTv;

    private ApplyOrderBean.UserInfoBean userInfoBean;
    private ApplyOrderBean orderBean;

    @Override
    protected void init() {
        super.init();
        initTitle("确定订单");

        orderId=kingData.getData("ORDER_ID");
        mPresenter.getSingleApplyDetail(orderId,mContext);
    }

    @Override
    protected ConfirmOrderPresenter setPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void getInfoSuc(ApplyOrderBean bean) {
        orderBean=bean;
        userInfoBean=orderBean.getUserInfo();

        // Order type "3" hides both people-count rows and their dividers, and any other type shows
        // them. Visibility is set on every load either way.
        switch (orderBean.getOrderType()){
            case "3":
                mMyLl.setVisibility(View.GONE);
                mSaleLl.setVisibility(View.GONE);
                mMyV.setVisibility(View.GONE);
                mSaleV.setVisibility(View.GONE);
                break;
            default:
                mMyLl.setVisibility(View.VISIBLE);
                mSaleLl.setVisibility(View.VISIBLE);
                mMyV.setVisibility(View.VISIBLE);
                mSaleV.setVisibility(View.VISIBLE);
                break;
        }

        glide(userInfoBean.getIcon(),mHeadIv);
        mNameTv.setText(userInfoBean.getNickName());
        mAgeTv.setText(userInfoBean.getAge());
        //设置性别
        SexUtils.setSexImg(mAgeTv,userInfoBean.getSex());

        // Start and end times are joined with "--", each formatted by DateUtil.stampToDates.
        mTimeTv.setText(DateUtil.stampToDates(orderBean.getStartTime())+"--"+DateUtil.stampToDates(orderBean.getEndTime()));
        mAddressTv.setText(orderBean.getArea());
        mProjectTv.setText(ProjectUtils.projectsForSet(orderBean.getProjectName()));
        // Counts read as men, then women: 2 and 1 give "2男1女". The second row uses the offer
        // counts instead of the already-joined counts.
        mMyPerson.setText( orderBean.getAlreadyMan()+"男"+orderBean.getAlreadyWoman()+"女");
        mYourPerson.setText(orderBean.getOfferMan()+"男"+orderBean.getOfferWoMan()+"女");
        mDrinkTv.setText(orderBean.getDrinkDescription());
        mPriceTv.setText(orderBean.getPrice()+"元/小时/人");
        mRemarkTv.setText(orderBean.getRemark());
        mTotalMoney.setText(orderBean.getTotalPrice()+"元");


    }

    @Override
    public void agreeSuc(BaseBean bean) {
        EventBus.getDefault().post(new AgreeOrRefuseEvent());
        animFinish();
    }

    @Override
    public void refuseSuc(BaseBean bean) {
        EventBus.getDefault().post(new AgreeOrRefuseEvent());
        animFinish();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ay_confirm_personal_ll://用户详情

                kingData.putData("USER_ID",userInfoBean.getUserId());
                startAnimActivity(UserInfoActivity.class);
                break;
            case R.id.ay_confirm_phone_ll://拨打电话
                callPhone(userInfoBean.getPhone());
                break;
            case R.id.ay_confirm_refuse_tv://拒绝
                // Both refuse and agree send the order type along with the order id, taking both
                // values from the loaded bean.
                mPresenter.refuseApply(orderBean.getOrderId(),orderBean.getOrderType(),mContext);
                break;
            case R.id.ay_confirm_agree_tv://同意
                mPresenter.agreeApply(orderBean.getOrderId(),orderBean.getOrderType(),mContext);
                break;
        }

    }

    /**
     * 打开拨号界面
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum){
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The raw number is prefixed with the tel scheme, so "123" becomes "tel:123".
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
