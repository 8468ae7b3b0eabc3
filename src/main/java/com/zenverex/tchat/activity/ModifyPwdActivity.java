/*
 * Resets a password by phone. A send-code click checks the phone and asks the presenter for an SMS
 * code. codeSuccess then starts a 60-second countdown, and while it runs further requests are
 * refused. The confirm click checks phone, code and new password in that order and sends them to
 * the presenter. modifySuccess toasts and closes. The countdown is cancelled in onDestroy.
 */
package com.zenverex.tchat.activity;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.xroot.utils.CheckUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.mvp.contract.ModifyPwdContract;
import com.zenverex.tchat.mvp.presenter.ModifyPwdPresenter;

/**
 * 忘记密码：手机号收验证码后设置新密码
 */
public class ModifyPwdActivity extends MvpBaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.View {
    private static String TAG = "modify";

    private EditText mPhoneEt, mCodeEt, mPwdEt;
    private TextView nCodeTv, nOkTv;
    /**
     * Non-null only from codeSuccess until the countdown's onFinish, so it doubles as the "code
     * already sent" flag.
     */
    private CountDownTimer timer;

    @Override
    protected void init() {
        super.init();
        initTitle("忘记密码");
    }

    @Override
    protected ModifyPwdPresenter setPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_modify_code_tv:
                // An invalid phone stops here, before any request or countdown check.
                if (CheckUtil.isPhone(mPhoneEt)) {
                    // The timer exists only while the countdown runs.
                    if (timer == null) {
                        mPresenter.getCode(getPhone(), mContext);
                    } else {
                        ToastSystemInfo("验证码已发送，请稍等");
                    }
                }
                break;
            case R.id.ay_modify_ok_tv:
                if (!isInputError()) {
                    // The presenter passes its arguments on in the order of auth/resetPwd:
                    // smsCode, username, newPwd.
                    mPresenter.modifyPwd(getCode(), getPhone(), getPassword(), mContext);
                }
                break;
        }
    }

    @Override
    public String getPassword() {
        return KingText(mPwdEt);
    }

    @Override
    public String getCode() {
        return KingText(mCodeEt);
    }

    @Override
    public String getPhone() {
        return KingText(mPhoneEt);
    }

    @Override
    public void codeSuccess(String code) {
        // Ticks every 1000 ms for 60000 ms. The label shows whole seconds left, for example 42500
        // ms left gives "42s后重新发送".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                nCodeTv.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Cleared before the label is reset, so the next click on the code button sends a
                // new request.
                timer = null;
                nCodeTv.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void modifySuccess() {
        ToastSystemInfo("修改成功");
        animFinish();
    }

    /**
     * Returns true at the first bad field, so at most one of the messages here is shown. The code
     * and password checks rely on KingText trimming, so blank input counts as empty.
     */
    private boolean isInputError() {
        if (!CheckUtil.isPhone(mPhoneEt)) {
            return true;
        }
        if (getCode().isEmpty()) {
            ToastSystemInfo("请输入验证码");
            return true;
        }
        if (getPassword().isEmpty()) {
            ToastSystemInfo("请输入新密码");
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they don't update the label of a screen that is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_modify_pwd;
    }
}
