/*
 * Shows an order's details, read-only, together with two sides' intention percentages. On init the
 * order id is read from kingData under ORDER_ID and sent to the presenter. getDetailSuc is the one
 * place where the views are filled from the loaded bean.
 */
package com.zenverex.tchat.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.ErrorOrderDetailBean;
import com.zenverex.tchat.mvp.contract.ErrorOrderDetailContract;
import com.zenverex.tchat.mvp.presenter.ErrorOrderDetailPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ErrorOrderDetailActivity extends MvpBaseActivity<ErrorOrderDetailPresenter> implements ErrorOrderDetailContract.View {

    private static String TAG = "error";
    private String orderId;
    private ErrorOrderDetailBean detailBean;
    private ErrorOrderDetailBean.UserInfoBean infoBean;
    private CircleImageView mHeadIv;
    private TextView mNameTv, mAgeTv, mOrderNumber,
            mTimeTv, mAddressTv, mProjectTv, mPersonNum,
            mDrinkTv, mPriceTv, mTotalMoney, mRemarkTv,
            mAgreeTv, mDisagreeTv;
    private ProgressBar mNumPb;

    @Override
    protected int loadLayout() {
        return R.layout.activity_error_order;
    }

    @Override
    protected void init() {
        super.init();

        initTitle("订单详情");
        orderId = kingData.getData("ORDER_ID");
        mPresenter.getErrorDetail(orderId, mContext);
    }

    @Override
    protected ErrorOrderDetailPresenter setPresenter() {
        return new ErrorOrderDetailPresenter();
    }

    @Override
    public void getDetailSuc(ErrorOrderDetailBean bean) {
        detailBean = bean;
        infoBean = detailBean.getUserInfo();

        glide(infoBean.getIcon(), mHeadIv);
        mNameTv.setText(infoBean.getNickName());
        mAgeTv.setText(infoBean.getAge());
        // The age label also carries the sex image, which SexUtils sets on the same TextView.
        SexUtils.setSexImg(mAgeTv, infoBean.getSex());
        mOrderNumber.setText(detailBean.getOrderId());
        mTimeTv.setText(DateUtil.stampToDates(detailBean.getStartTime()));
        mAddressTv.setText(detailBean.getArea());
        // The project list is formatted into one line by ProjectUtils.projectsForSet.
        mProjectTv.setText(ProjectUtils.projectsForSet(detailBean.getProjects()));
        // String.valueOf makes sure a number is shown as text, so setText(int) does not read it as
        // a resource id.
        mPersonNum.setText(String.valueOf(detailBean.getTotalPlayer()));
        mDrinkTv.setText(detailBean.getDrinkDescription());
        // Example: a price of 50 shows "50元/人"; the total only gets "元" appended.
        mPriceTv.setText(detailBean.getPrice() + "元/人");
        mTotalMoney.setText(detailBean.getTotalPrice() + "元");
        mRemarkTv.setText(detailBean.getRemark());

        // The bar shows the accused side's intention value, and the next line prints the same
        // number as a percentage, e.g. intention 60 gives "name:60%".
        mNumPb.setProgress(detailBean.getAacusedVo().getIntention());
        mAgreeTv.setText(detailBean.getAacusedVo().getNickName() + ":" + detailBean.getAacusedVo().getIntention() + "%");
        // The complaint side's intention is shown only as text, in the same "name:value%" form.
        mDisagreeTv.setText(detailBean.getComplaintVo().getNickName() + ":" + detailBean.getComplaintVo().getIntention() + "%");
    }
}
