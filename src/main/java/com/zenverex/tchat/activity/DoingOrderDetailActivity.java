/*
 * Shows an order in progress. init reads "USER_ORDER_ID" and asks the presenter for the detail.
 * getInfoSuc stores the bean, its user and its project list, then fills the views. A complaint
 * button added to the title bar hands the user bean to ComplaintActivity under "USER_INFO". The
 * user row opens a profile, and the manage button passes the order type and userOrderId to
 * OrderManageActivity. Receiving an EndOrderEvent through EventBus closes the screen.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.DoingOrderBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.event.EndOrderEvent;
import com.zenverex.tchat.mvp.contract.DoingOrderDetailContract;
import com.zenverex.tchat.mvp.presenter.DoingOrderDetailPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 进行中订单详情
 */

public class DoingOrderDetailActivity extends MvpBaseActivity<DoingOrderDetailPresenter> implements DoingOrderDetailContract.View{

    private static String TAG="doing";
    private String userOrderId;

    private CircleImageView mHeadIv;
    private TextView mNameTv,mAgeTv,mOrderNumber,mTimeTv,mAddressTv,mProjectTv,mPersonNum,mDrankTv,mPriceTv,mRemarkTv,mTotalMoney;
    private TextView nManageTv;
    private LinearLayout nUserLl;

    private DoingOrderBean orderBean;
    private DoingOrderBean.UserBean userBean;

    private List<SetItemBean> projects;

    /**
     * Overrides the base title bar so its right-hand text acts as the complaint entry.
     */
    @Override
    protected void initTitleBar(RelativeLayout title, TextView tvLeft, ImageView btnLeft, TextView tvTitle, ImageView btnRight, TextView tvRight) {
        // The complaint button does nothing before the detail loads, while userBean is still null.
        tvRight.setText("投诉");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //投诉
                if (userBean != null) {
                    // ComplaintActivity reads this key back as a string and parses it with
                    // GsonUtil into a DoingOrderBean.UserBean.
                    kingData.putData("USER_INFO",userBean);
                    startAnimActivity(ComplaintActivity.class);
                }
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        initTitle("订单详情");
        userOrderId=kingData.getData("USER_ORDER_ID");
        mPresenter.getOrderDetail(userOrderId,mContext);
    }


    /**
     * The handler ignores the event's contents, so any EndOrderEvent received here closes this
     * screen.
     */
    @Subscribe
    public void onEventMainThread(EndOrderEvent e) {
        LogCat.e("=================结束局之后");
        animFinish();
    }


    @Override
    protected DoingOrderDetailPresenter setPresenter() {
        return new DoingOrderDetailPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_do_order_detail;
    }

    @Override
    public void getInfoSuc(DoingOrderBean bean) {
        orderBean=bean;
        userBean=orderBean.getUser();

        // The project list is kept in a field as well as being rendered through
        // ProjectUtils.projectsForSet.
        projects=orderBean.getProjects();

        glide(userBean.getIcon(),mHeadIv);
        mNameTv.setText(userBean.getNickName());

        //设置性别
        SexUtils.setSexImg(mAgeTv,orderBean.getUser().getSex());
        mOrderNumber.setText(orderBean.getOrderId());

        // Start and end times are joined with "-->", each formatted by DateUtil.stampToDates.
        mTimeTv.setText(DateUtil.stampToDates(orderBean.getStartTime())+"-->"+DateUtil.stampToDates(orderBean.getEndTime()));
        mAddressTv.setText(orderBean.getArea());
        mProjectTv.setText(ProjectUtils.projectsForSet(projects));
        // Appending "" turns the player count into a string before it is passed to setText.
        mPersonNum.setText(orderBean.getTotalPlayer()+"");
        mDrankTv.setText(orderBean.getDrinkDescription());
        mPriceTv.setText(orderBean.getPrice()+"元/小时/人");
        mTotalMoney.setText(orderBean.getTotalPrice()+"元");
        mRemarkTv.setText(orderBean.getRemark());

    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ay_doing_user_ll://用户信息
                if (userBean != null && !TextUtils.equals(DemoCache.getAccount(),userBean.getUserId())){
                    kingData.putData("USER_ID",userBean.getUserId());
                    startAnimActivity(UserInfoActivity.class);
                }
                break;
            case R.id.ay_doing_manage_tv://订单管理
                if (orderBean != null) {
                    // Both values come from the loaded bean, so the tap is ignored until
                    // getInfoSuc has run.
                    kingData.putData("ORDER_TYPE",orderBean.getOrderType());
                    kingData.putData("USER_ORDER_ID",orderBean.getUserOrderId());
                    startAnimActivity(OrderManageActivity.class);
                }
                break;
        }

    }
}
