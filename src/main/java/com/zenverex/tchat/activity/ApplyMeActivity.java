/*
 * Shows one incoming friend request and lets the user accept or decline it. init reads the request
 * id from kingData and asks the presenter for its details. getInfoSuc keeps the result and fills
 * the avatar, name, age, sex and request remark from its nested user info. Agree and refuse send
 * that user's id to the presenter, and either success posts ApplyEvent and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.ApplyMeBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.event.ApplyEvent;
import com.zenverex.tchat.mvp.contract.ApplyMeContract;
import com.zenverex.tchat.mvp.presenter.ApplyMePresenter;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class ApplyMeActivity extends MvpBaseActivity<ApplyMePresenter> implements ApplyMeContract.View {
    private static String TAG = "apply";
    private TextView nAgreeTv, nRefuseTv, mNameTv, mAgeTv, mContentTv;
    private CircleImageView mHeadIv;
    private ApplyMeBean applyMeBean;
    private String applyId;
    /**
     * The requester's info nested in the loaded request. Agree and refuse send its user id, not
     * applyId.
     */
    private ApplyMeBean.UserinfoVoBean userInfoVoBean;


    @Override
    protected void init() {
        super.init();
        initTitle("好友申请");
        applyId = kingData.getData("APPLY_ID");
        mPresenter.showExplanation(applyId, mContext);
    }

    @Override
    protected ApplyMePresenter setPresenter() {
        return new ApplyMePresenter();
    }

    @Override
    public void getInfoSuc(ApplyMeBean applyMeBean) {
        this.applyMeBean = applyMeBean;
        userInfoVoBean = this.applyMeBean.getUserinfoVo();
        glide(userInfoVoBean.getIcon(), mHeadIv);
        mNameTv.setText(userInfoVoBean.getNickName());
        mAgeTv.setText(userInfoVoBean.getAge());
        SexUtils.setSexImg(mAgeTv,userInfoVoBean.getSex());
        mContentTv.setText(this.applyMeBean.getRemark());
    }

    /**
     * Agree and disagree post the same ApplyEvent, so subscribers are told the request was
     * answered but not which way.
     */
    @Override
    public void agreeSuc(BaseBean baseBean) {
        EventBus.getDefault().post(new ApplyEvent());
        animFinish();
    }

    @Override
    public void disagreeSuc(BaseBean baseBean) {
        EventBus.getDefault().post(new ApplyEvent());
        animFinish();
    }

    @Override
    protected void onClickSet(int viewId) {
        // userInfoVoBean is null until getInfoSuc runs, so a tap here before the load returns
        // does nothing.
        switch (viewId) {
            case R.id.ay_apply_agree_tv:
                if (userInfoVoBean != null) {
                    mPresenter.agreeApply(userInfoVoBean.getUserId(), mContext);
                }
                break;
            case R.id.ay_apply_refuse_tv:
                if (userInfoVoBean != null) {
                    mPresenter.disagreeApply(userInfoVoBean.getUserId(), mContext);
                }
                break;

        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_apply_me;
    }
}
