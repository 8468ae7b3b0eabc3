/*
 * Collects a complaint about an in-progress order. The other user shown at the top is parsed from
 * the string stored under "USER_INFO". The reason comes from an edit text, and a seek bar splits a
 * percentage between the user and the other side. On confirm, an empty reason is rejected.
 * Otherwise the presenter receives the order id, the other user's id, the reason and the user's
 * own percentage as a string. comSuc closes the screen.
 */
package com.zenverex.tchat.activity;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xg.xroot.utils.GsonUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.DoingOrderBean;
import com.zenverex.tchat.mvp.contract.ComplaintContract;
import com.zenverex.tchat.mvp.presenter.ComplaintPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 进行中投诉
 */

public class ComplaintActivity extends MvpBaseActivity<ComplaintPresenter> implements ComplaintContract.View, SeekBar.OnSeekBarChangeListener {
    private static String TAG="complaint";
    private CircleImageView mHeadIv;
    private TextView mNameTv,mIdTv;
    private EditText mReasonEt;
    private SeekBar mNumSb;
    private TextView mMyNum,mYourNum;//我% 对方%
    private TextView nOkTv;

    /**
     * Stays 0 until the seek bar reports a change, so a bar that is never touched submits "0".
     */
    private int intention;//我方比例
    private DoingOrderBean.UserBean userBean;
    private String userOrderId;

    @Override
    protected void init() {
        super.init();
        initTitle("投诉");

        userOrderId=kingData.getData("USER_ORDER_ID");
        // If parsing gives null, the header views keep whatever the layout shows by default.
        userBean=GsonUtil.Str2Bean(kingData.getData("USER_INFO"), DoingOrderBean.UserBean.class);
        if (userBean!=null){
            glide(userBean.getIcon(),mHeadIv);
            mNameTv.setText(userBean.getNickName());
            mIdTv.setText("ID  "+userBean.getUserId());
        }
        mNumSb.setOnSeekBarChangeListener(this);
    }

    @Override
    protected ComplaintPresenter setPresenter() {
        return new ComplaintPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_complaint;
    }

    @Override
    public void comSuc(BaseBean bean) {
        animFinish();
    }

    @Override
    public void sucToast(String text) {
        ToastSystemInfo(text);
    }

    /**
     * 投诉理由
     */
    @Override
    public String getReason() {
        return KingText(mReasonEt);
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case  R.id.ay_complaint_ok_tv:
                if (!isInputError()){
                    // This uses userBean.getUserId(); the order detail opens this screen only once
                    // its user has loaded, so the "USER_INFO" parse above gives a bean.
                    mPresenter.complaint(userOrderId,userBean.getUserId(),getReason(),String.valueOf(intention),mContext);
                }
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The two labels add up to 100: progress 30 shows "我：30%" and "对方：70%".
        intention=progress;
        mMyNum.setText("我："+intention+"%");
        mYourNum.setText("对方："+(100-intention)+"%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * true有问题
     */
    private boolean isInputError() {
        // Only an empty reason is refused here; any other text passes.
        if (getReason().isEmpty()){
            ToastSystemInfo("请输入投诉理由");
            return true;
        }

        return false;
    }
}
