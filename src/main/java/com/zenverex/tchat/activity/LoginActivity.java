/*
 * Handles sign-in in two stages. Once the phone and password pass the checks, the presenter logs
 * in to the app server. On success the returned user id and token are used to log in to the chat
 * SDK. Only after the chat login succeeds are the tokens and phone saved, a LoginEvent posted, the
 * main screen opened and this screen closed. loginSuccess has to run before chatLoginSuc because
 * it stores the loginBean that chatLoginSuc reads.
 */
package com.zenverex.tchat.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xg.xroot.utils.CheckUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.LoginBean;
import com.zenverex.tchat.event.LoginEvent;
import com.zenverex.tchat.mvp.contract.LoginContract;
import com.zenverex.tchat.mvp.presenter.LoginPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MvpBaseActivity<LoginPresenter> implements LoginContract.View {
    private static String TAG = "login";

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    private EditText mPhoneEt;
    private EditText mPwdEt;
    private TextView nForgetTv;
    private ImageView nSeeIv;
    private TextView nLoginTv;
    private TextView nRegisterTv;

    @Override
    protected void onClickSet(int resId) {
        switch (resId){
            case R.id.ay_login_see_iv:
                // isCanSee starts false, so the first tap reveals the password and each later tap
                // toggles it.
                if(isCanSee){
                    // 隐藏密码
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    nSeeIv.setImageResource(R.mipmap.icon_no_see);
                    isCanSee = false;
                }else {
                    // 显示密码
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    nSeeIv.setImageResource(R.mipmap.icon_pwd_see);
                    isCanSee = true;
                }
                // Puts the cursor back at the end of the password after the transformation swap.
                mPwdEt.setSelection(mPwdEt.getText().length());
                break;
            case R.id.ay_login_forget_tv:
                startAnimActivity(ModifyPwdActivity.class);
                break;
            case R.id.ay_login_login_tv:
                // Nothing is sent when the input fails validation.
                if(!isInputError()){
                    mPresenter.login(getAccount(),getPassword(),mContext);
                }
                break;
            case R.id.ay_login_register_tv:
                startAnimActivity(RegisterActivity.class);
                break;
        }
    }

    @Override
    public String getAccount() {
        return KingText(mPhoneEt);
    }

    @Override
    public String getPassword() {
        return KingText(mPwdEt);
    }

    private LoginBean loginBean;
    private AbortableFuture<LoginInfo> loginRequest;
    @Override
    public void loginSuccess(LoginBean bean) {
        loginBean = bean;
        // The chat login uses the server's user id as the account and its token as the credential;
        // the returned future is kept in loginRequest.
        loginRequest = mPresenter.loginChat(new LoginInfo(loginBean.getUserId(),loginBean.getToken()));
    }

    @Override
    public void chatLoginSuc(LoginInfo info) {
        LogCat.e("========chat========登录成功================");

        // Tokens are saved only after both logins succeed, so a failed chat login leaves nothing
        // stored.
        TokenUtil.saveToken(loginBean.getToken());
        TokenUtil.saveRefreshToken(loginBean.getRefreshToken());
        TokenUtil.saveUserId(loginBean.getUserId());
        // The phone number is read from the input field at the moment the chat login succeeds.
        TokenUtil.savePhone(getAccount());

        // 更新信息
        EventBus.getDefault().post(new LoginEvent());
        // 跳转到主界面
        startAnimActivity(MainActivity.class);
        // 关闭当前登录界面
        animFinish();
    }

    @Override
    public void chatLoginFailed(int code) {
        LogCat.e("=========chat=======登录失败================"+code);
        // Codes 302 and 404 are shown as a wrong account or password; any other code is shown
        // as-is after "登录失败".
        if(code == 302 || code == 404){
            ToastSystemInfo("帐号或密码错误");
        }else{
            ToastSystemInfo("登录失败"+code);
        }
    }

    @Override
    public void onChatException(Throwable throwable) {
        LogCat.e("========chat========无效输入================");
        ToastSystemInfo("无效输入");
    }

    private boolean isCanSee;
    //校验输入
    private boolean isInputError(){
        // The phone check runs first, and the password is checked only when the phone passes. An
        // empty password shows a toast and blocks the login.
        if(!CheckUtil.isPhone(mPhoneEt)){
            return true;
        }else if(getPassword().isEmpty()){
            ToastSystemInfo("请输入密码");
            return true;
        }
        return false;
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onBack(View view) {
        // Both the toolbar back action and the system back button close the screen with a plain
        // finish instead of animFinish.
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
