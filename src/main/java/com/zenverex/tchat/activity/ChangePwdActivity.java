/*
 * Lets the user change their password by entering the old password, a new one and a confirmation.
 * A click on the modify button runs local checks and, only if they pass, sends all three values to
 * ChangePwdPresenter. The success callback shows a toast and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.contract.ChangePwdContract;
import com.zenverex.tchat.mvp.presenter.ChangePwdPresenter;

/**
 * 修改密码
 */

public class ChangePwdActivity extends MvpBaseActivity<ChangePwdPresenter> implements ChangePwdContract.View {

    private static String TAG = "change";
    private EditText mOldPwd;
    private EditText mNewPwd;
    private EditText mRePwd;
    private TextView nModifyTv;

    @Override
    protected int loadLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("修改密码");
    }

    @Override
    protected ChangePwdPresenter setPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    public void changeSuc(BaseBean baseBean) {
        ToastSystemInfo("修改成功");
        animFinish();
    }

    @Override
    protected void onClickSet(int id) {
        if (id == R.id.ay_change_modify_tv) {
            // The presenter gets the confirmation as well as the new password, even though the two
            // were already checked to be equal.
            if (!isInputError()) {
                mPresenter.changePwd(getOldPwd(), getNewPwd(), getRePwd(), mContext);
            }
        }
    }

    @Override
    public String getOldPwd() {
        return KingText(mOldPwd);
    }

    @Override
    public String getNewPwd() {
        return KingText(mNewPwd);
    }

    @Override
    public String getRePwd() {
        return KingText(mRePwd);
    }

    /**
     * Returns true when the input is rejected. The checks run in a fixed order and stop at the
     * first failure, so each tap shows one toast at most. With old "a", new "abc" and confirm
     * "abd", only the mismatch message appears.
     */
    private boolean isInputError() {
        if (getOldPwd().isEmpty()) {
            ToastSystemInfo("请输入旧密码");
            return true;
        } else if (getNewPwd().isEmpty()) {
            ToastSystemInfo("请输入新密码");
            return true;
        } else if (getRePwd().isEmpty()) {
            ToastSystemInfo("请确认新密码");
            return true;
        } else if (!TextUtils.equals(getNewPwd(), getRePwd())) {
            ToastSystemInfo("两次密码不一致");
            return true;
        }
        return false;
    }
}
