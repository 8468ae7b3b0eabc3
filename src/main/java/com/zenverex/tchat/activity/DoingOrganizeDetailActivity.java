/*
 * Shows the details of an order the user is taking part in and lets them leave it. On init the
 * user-order id is read from kingData and passed to the presenter, and the loaded detail comes
 * back through getInfoSuc, which fills the header and order fields. The exit button opens a
 * confirm dialog that sends the loaded order id to the presenter. The success callback
 * exitActivitySuc posts an ExitActivityEvent on EventBus and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.DoingOrderBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.event.ExitActivityEvent;
import com.zenverex.tchat.mvp.contract.DoingOrganizeDetailContract;
import com.zenverex.tchat.mvp.presenter.DoingOrganizeDetailPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoingOrganizeDetailActivity extends MvpBaseActivity<DoingOrganizeDetailPresenter> implements DoingOrganizeDetailContract.View {

    private static String TAG = "doing";
    private String userOrderId;
    private DoingOrderBean orderBean;
    private DoingOrderBean.UserBean userBean;
    private CircleImageView mHeadIv;
    private TextView mNameTv, mTotalNum, mOrderNumber, mTimeTv,
            mAddressTv, nExitTv, mProjectTv,
            mDrankTv, mRemarkTv;
    private List<SetItemBean> projects;

    @Override
    protected int loadLayout() {
        return R.layout.activity_doing_order_detail;
    }

    @Override
    protected void init() {
        super.init();

        initTitle("订单详情");
        // The id read here is the user-order id used only for loading; leaving sends the order id
        // taken from the loaded bean instead.
        userOrderId = kingData.getData("USER_ORDER_ID");
        mPresenter.getOrderDetail(userOrderId, mContext);
    }

    @Override
    protected DoingOrganizeDetailPresenter setPresenter() {
        return new DoingOrganizeDetailPresenter();
    }

    @Override
    public void getInfoSuc(DoingOrderBean bean) {
        // Keeps the whole bean so the exit dialog can later send its order id; the exit button does
        // nothing before this callback has run.
        orderBean = bean;
        userBean = orderBean.getUser();
        projects = orderBean.getProjects();

        glide(userBean.getIcon(), mHeadIv);
        mNameTv.setText(userBean.getNickName());
        mTotalNum.setText("总人数：" + orderBean.getTotalPlayer());
        mOrderNumber.setText(orderBean.getOrderId());
        mTimeTv.setText(DateUtil.stampToDates(orderBean.getStartTime()));
        mAddressTv.setText(orderBean.getArea());
        // getProjects turns the project list into one line, giving an empty string when the list
        // is null or empty.
        mProjectTv.setText(getProjects(projects));
        mDrankTv.setText(orderBean.getDrinkDescription());
        mRemarkTv.setText(orderBean.getRemark());
    }

    @Override
    public void exitActivitySuc() {
        // The event is posted before finishing so EventBus subscribers hear of the exit while this
        // screen is still closing.
        EventBus.getDefault().post(new ExitActivityEvent());
        animFinish();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_doing_exit_tv:
                if (orderBean != null) {
                    exitDialog("确定退出该局吗？");
                }
                break;
        }
    }

    private void exitDialog(String content) {
        InquiryDialog.newInstance(content, null, null).
                setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View v, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v, BaseNiceDialog dialog) {
                        // The dialog is dismissed right after the request is sent; the screen only
                        // closes later, if exitActivitySuc runs.
                        mPresenter.exitActivity(orderBean.getOrderId(), mContext);
                        dialog.dismiss();
                    }
                }).
                setMargin(30).
                setOutCancel(true).
                show(getSupportFragmentManager());
    }

    // Joins the project names with "、", dropping the trailing separator
    private String getProjects(List<SetItemBean> list) {
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).getProjectName()).append("、");
            }
            // String.trim removes only whitespace, so the trailing "、" is still there after this
            // line.
            String projectName = builder.toString().trim();
            // Example: names "A" and "B" build "A、B、" (length 4), which returns "A、B". A single
            // empty name builds just "、" (length 1), which falls through and returns "". A null
            // name appends "null".
            if (projectName.length() > 1) {
                return projectName.substring(0, projectName.length() - 1);
            }
            return "";
        } else {
            return "";
        }
    }
}
