/*
 * Settings menu. Three rows open the account-management, message-notice and blacklist screens. The
 * dynamic-permission row opens FriendPowerDialog, whose result goes to mPresenter.setStateRole,
 * and the presenter confirms through setSuccess.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.dialog.FriendPowerDialog;
import com.zenverex.tchat.mvp.contract.SetContract;
import com.zenverex.tchat.mvp.presenter.SetPresenter;

public class SetActivity extends MvpBaseActivity<SetPresenter> implements SetContract.View {

    private static String TAG = "set";

    private LinearLayout nMsgNotice,nDynamicLl,nBlackLl,nAccountManage;

    @Override
    protected void init() {
        super.init();
        initTitle("设置");
    }

    @Override
    protected SetPresenter setPresenter() {
        return new SetPresenter();
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_set_account_manage:
                startAnimActivity(AccountManageActivity.class);
                break;
            case R.id.ay_set_msg_notice: //消息提示
                startAnimActivity(MsgNoticeActivity.class);
                break;
            case R.id.ay_set_black_ll: //黑名单
                startAnimActivity(BlacklistActivity.class);
                break;
            case R.id.ay_set_dynamic_ll: //动态权限
                powerDialog();
                break;
        }
    }

    @Override
    public void setSuccess(BaseBean bean) {
        ToastSystemInfo("设置权限成功");
    }

    public void powerDialog() {
        // The dialog can't be closed by tapping outside. It is dismissed as soon as the result is
        // sent, before the server replies, so the toast comes later through setSuccess.
        FriendPowerDialog.newInstance().setOnResultClick(new FriendPowerDialog.OnResultClick() {
            @Override
            public void resultBack(View view, BaseNiceDialog dialog, String result) {

                LogCat.e("==========" + result);

                mPresenter.setStateRole(result,mContext);

                dialog.dismiss();
            }
        }).setAnimStyle(R.style.DefaultAnimation).setOutCancel(false).setMargin(40).show(getSupportFragmentManager());
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_set;
    }

}
