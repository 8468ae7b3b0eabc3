/*
 * Performs the two logins LoginActivity needs: an HTTP login with username and password through
 * Retrofit, and a chat login through the NIM SDK's AuthService. The two are not linked here, so
 * the caller decides their order. Chat results arrive on three separate view callbacks, one each
 * for success, a failure code and an exception.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.LoginActivity;
import com.zenverex.tchat.bean.LoginBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.LoginContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.Presenter {
    @Override
    public void login(String username, String password, Context context) {
        RetrofitFactory.apiService().login(username, password)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<LoginBean>(context) {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        getIView().loginSuccess(loginBean);
                    }
                });
    }

    @Override
    public AbortableFuture<LoginInfo> loginChat(LoginInfo info) {
        // The callback is attached to this future, and the future is also returned so the caller
        // can keep it and abort the request.
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(info);
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                getIView().chatLoginSuc(loginInfo);
            }

            @Override
            public void onFailed(int code) {
                // onFailed gets only the numeric code from the SDK, which is forwarded as is.
                getIView().chatLoginFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                getIView().onChatException(throwable);
            }
        });
        return loginRequest;
    }
}
