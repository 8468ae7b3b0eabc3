/*
 * Shows a completed order's details. init reads the id stored under "USER_ORDER_ID" and requests
 * the detail, and getDetailSuc copies the returned bean into the views. The person row opens the
 * user's profile. The delete button asks the presenter to remove the order; on success it posts a
 * DelOrderEvent and closes the screen. The evaluate button hands the user and order ids to
 * EvaOrderActivity through kingData.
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
import com.zenverex.tchat.mvp.contract.ComOrganizeDContract;
import com.zenverex.tchat.mvp.presenter.ComOrganizeDPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成订单详情
 */

public class ComOrganizeDActivity extends MvpBaseActivity<ComOrganizeDPresenter> implements ComOrganizeDContract.View{

    private static String TAG="com";
    private String userOrderId;

    private CircleImageView mHeadIv;
    private TextView mNameTv,mTotalNum,mNumberTv,mTimeTv,mAddressTv,mProjectTv,mDrinkTv,mTotalTime,mMoneyTv,mRemarkTv;
    private LinearLayout nPersonLl;
    private TextView nDelTv,nEvaTv;

    private CompleteOrderBean orderBean;
    private CompleteOrderBean.UserBean userBean;

    @Override
    protected void init() {
        super.init();
        initTitle("订单详情");
        // Callers must store the order id under this key before this screen starts. The delete
        // action sends this same value.
        userOrderId=kingData.getData("USER_ORDER_ID");
        mPresenter.getOrderDetail(userOrderId,mContext);
    }

    @Override
    protected ComOrganizeDPresenter setPresenter() {
        return new ComOrganizeDPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_complete_order;
    }

    @Override
    public void getDetailSuc(CompleteOrderBean bean) {
        // userBean and orderBean stay null until this callback runs; until then the person and
        // evaluate taps below do nothing.
        orderBean=bean;

        userBean=orderBean.getUser();
        glide(userBean.getIcon(),mHeadIv);
        mNameTv.setText(userBean.getNickName());
        // The player count gets a label prefix, so 6 players reads "总人数：6人".
        mTotalNum.setText("总人数："+orderBean.getTotalPlayer()+"人");

        mNumberTv.setText(orderBean.getOrderId());
        // Only the start timestamp is shown, formatted by DateUtil.stampToDates; the end time is
        // not displayed here.
        mTimeTv.setText(DateUtil.stampToDates(orderBean.getStartTime()));
        mAddressTv.setText(orderBean.getArea());
        mProjectTv.setText(ProjectUtils.projectsForSet(orderBean.getProjects()));
        mDrinkTv.setText(orderBean.getDrinkDescription());

        // The price carries only a plain "元" suffix, so 200 becomes "200元".
        mMoneyTv.setText(orderBean.getPrice()+"元");
        mTotalTime.setText("无字段");

        mRemarkTv.setText(orderBean.getRemark());
    }

    @Override
    public void delSuc(BaseBean bean) {
        ToastSystemInfo("删除成功");
        // Subscribers of DelOrderEvent are notified before animFinish closes this screen.
        EventBus.getDefault().post(new DelOrderEvent());
        animFinish();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ay_com_person_ll://用户信息
                // Taps on your own entry are ignored: the profile opens only when the order's user
                // id differs from the account held in DemoCache.
                if (userBean != null && !TextUtils.equals(DemoCache.getAccount(),userBean.getUserId())){
                    kingData.putData("USER_ID",userBean.getUserId());
                    startAnimActivity(UserInfoActivity.class);
                }
                break;
            case R.id.ay_com_del_tv://删除
                mPresenter.delNotes(userOrderId,mContext);
                break;
            case R.id.ay_com_eva_tv://评价
                // Rating yourself is refused here, checked against TokenUtil.getUserId. A tap before
                // the detail loads does nothing.
                if (userBean != null) {
                    if (TextUtils.equals(TokenUtil.getUserId(),userBean.getUserId())){
                        ToastSystemInfo("自己不能评价自己");
                    }else{
                        kingData.putData("USER_ID",userBean.getUserId());
                        // Replaces the stored "USER_ORDER_ID" with the loaded bean's userOrderId
                        // for the rating screen.
                        kingData.putData("USER_ORDER_ID",orderBean.getUserOrderId());
                        startAnimActivity(EvaOrderActivity.class);
                    }
                }
                break;
        }

    }
}
