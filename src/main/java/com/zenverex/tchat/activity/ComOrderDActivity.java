/*
 * Shows the details of a completed order. init reads the order id stored in kingData under
 * "USER_ORDER_ID" and asks the presenter for the detail, and getDetailSuc copies the returned bean
 * into the views. A tap on the person row opens that user's profile. The delete button asks the
 * presenter to remove the order. The evaluate button passes the user and order ids to
 * EvaOrderActivity through kingData. After a successful delete, a DelOrderEvent is posted on the
 * default EventBus before the screen closes.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.CompleteOrderBean;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.event.DelOrderEvent;
import com.zenverex.tchat.mvp.contract.ComOrderDContract;
import com.zenverex.tchat.mvp.presenter.ComOrderDPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;
import com.zenverex.tchat.utils.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成订单详情
 */

public class ComOrderDActivity extends MvpBaseActivity<ComOrderDPresenter> implements ComOrderDContract.View{

    private static String TAG="com";

    private CircleImageView mHeadIv;
    private TextView mNameTv,mAgeTv,mNumberTv,mTimeTv,mAddressTv,mProjectTv,mNumTv,mDrinkTv,mPriceTv,mRemarkTv,mTotalMoney;
    private LinearLayout nPersonLl;
    private TextView nDelTv,nEvaTv;
    private String userOrderId;
    private CompleteOrderBean orderBean;
    private CompleteOrderBean.UserBean userBean;

    @Override
    protected void init() {
        super.init();
        initTitle("订单详情");
        // The opener must put the order id under this key before starting this screen. The delete
        // action reuses the same stored value.
        userOrderId=kingData.getData("USER_ORDER_ID");
        mPresenter.getOrderDetail(userOrderId,mContext);
    }

    @Override
    protected ComOrderDPresenter setPresenter() {
        return new ComOrderDPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_com_order_d;
    }

    @Override
    public void getDetailSuc(CompleteOrderBean bean) {
        // The click handlers read orderBean and userBean, which stay null until this callback has
        // run; until then the person and evaluate taps do nothing.
        orderBean=bean;
        userBean=orderBean.getUser();
        glide(userBean.getIcon(),mHeadIv);
        mNameTv.setText(userBean.getNickName());
        mAgeTv.setText(userBean.getAge());
        //设置性别
        SexUtils.setSexImg(mAgeTv,userBean.getSex());

        mNumberTv.setText(orderBean.getOrderId());

        // The time row joins the start and end timestamps with a single hyphen. Each timestamp is
        // formatted by DateUtil.stampToDates.
        mTimeTv.setText(DateUtil.stampToDates(orderBean.getStartTime())+"-"+DateUtil.stampToDates(orderBean.getEndTime()));
        mAddressTv.setText(orderBean.getArea());
        mProjectTv.setText(ProjectUtils.projectsForSet(orderBean.getProjects()));

        // Count and price carry unit suffixes: a total of 4 players reads "4人", and a price of 50
        // reads "50元/小时/人".
        mNumTv.setText(orderBean.getTotalPlayer()+"人");
        mDrinkTv.setText(orderBean.getDrinkDescription());
        mPriceTv.setText(orderBean.getPrice()+"元/小时/人");
        mTotalMoney.setText(orderBean.getTotalPrice()+"元");
        mRemarkTv.setText(orderBean.getRemark());
    }

    @Override
    public void delSuc(BaseBean bean) {
        ToastSystemInfo("删除成功");
        // The event is posted before animFinish, so DelOrderEvent subscribers are told of the
        // deletion as this screen closes.
        EventBus.getDefault().post(new DelOrderEvent());
        animFinish();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ay_com_person_ll://用户信息

                // The profile opens only for another user. If the logged-in account from DemoCache
                // equals the order's user id, the tap is ignored.
                if (userBean != null && !TextUtils.equals(DemoCache.getAccount(),userBean.getUserId())){
                    kingData.putData("USER_ID",userBean.getUserId());
                    startAnimActivity(UserInfoActivity.class);
                }
                break;
            case R.id.ay_com_del_tv://删除
                // Deletes by the userOrderId read in init, not by a field of the loaded bean, so
                // this request can be sent even before the detail arrives.
                mPresenter.delNotes(userOrderId,mContext);
                break;
            case R.id.ay_com_eva_tv://评价
                // This self check compares TokenUtil.getUserId, while the profile check above uses
                // DemoCache.getAccount. A tap before the detail loads does nothing.
                if (userBean != null) {
                    if (TextUtils.equals(TokenUtil.getUserId(),userBean.getUserId())){
                        ToastSystemInfo("自己不能评价自己");
                    }else{
                        kingData.putData("USER_ID",userBean.getUserId());
                        // Passes on the loaded bean's userOrderId, which overwrites the
                        // "USER_ORDER_ID" value this screen was started with.
                        kingData.putData("USER_ORDER_ID",orderBean.getUserOrderId());
                        startAnimActivity(EvaOrderActivity.class);
                    }
                }
                break;
        }

    }
}
