/*
 * Account management screen. init fills the id and phone views from TokenUtil. The change-password
 * row opens ChangePwdActivity, and the exit row shows a confirm dialog. Confirming sends the
 * stored token to the presenter's exitLogin. The logout steps run only when the presenter later
 * calls exitSuccess: a toast, an ExitLoginEvent posted on EventBus, and the login screen.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.NormalDialog;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.event.ExitLoginEvent;
import com.zenverex.tchat.mvp.contract.AccountManageContract;
import com.zenverex.tchat.mvp.presenter.AccountManagePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountManageActivity extends MvpBaseActivity<AccountManagePresenter> implements AccountManageContract.View {
    private static String TAG = "account";
    private LinearLayout nModifyPwd, nExitLl;
    private TextView mIdTv, mPhoneTv;

    @Override
    protected void init() {
        super.init();
        initTitle("账号管理");
        mIdTv.setText(TokenUtil.getUserId());
        mPhoneTv.setText(TokenUtil.getPhone());

    }

    @Override
    protected AccountManagePresenter setPresenter() {
        return new AccountManagePresenter();
    }

    /**
     * ExitLoginEvent is posted before LoginActivity is started, so subscribers get it as the
     * switch happens. This screen does not call finish itself.
     */
    @Override
    public void exitSuccess(BaseBean baseBean) {
        ToastSystemInfo("退出成功");
        EventBus.getDefault().post(new ExitLoginEvent());
        startAnimActivity(LoginActivity.class);
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_account_modify_pwd:
                startAnimActivity(ChangePwdActivity.class);
                break;
            case R.id.ay_account_exit_ll:
                showDialog();
                break;

        }
    }

    public void showDialog() {
        NormalDialog.newInstance("提示", "确认退出登录？", null, null)
                .setOnNormalClick(new NormalDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        // This only sends the request. The dialog closes at once, and the outcome
                        // arrives later through exitSuccess.
                        mPresenter.exitLogin(TokenUtil.getToken(), mContext);
                        dialog.dismiss();
                    }
                }).setMargin(20).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_account_manage;
    }
}
