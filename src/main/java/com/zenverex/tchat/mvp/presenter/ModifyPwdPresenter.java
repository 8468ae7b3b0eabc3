/*
 * Handles a password reset for the modify-password activity. getCode asks the server for a
 * verification code for a mobile number, and modifyPwd sends a code, the mobile number and the new
 * password to the resetPwd endpoint. Neither method overrides failure handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ModifyPwdActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ModifyPwdContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdActivity> implements ModifyPwdContract.Presenter{
    @Override
    public void modifyPwd(String code, String mobile, String password, final Context context) {
        // The BaseBean body is dropped; modifySuccess takes no arguments, so the view only learns
        // that the reset succeeded.
        RetrofitFactory.apiService().resetPwd(code,mobile,password).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().modifySuccess();
            }
        });
    }

    @Override
    public void getCode(String mobile, final Context context) {
        // The String returned by the server is handed to codeSuccess unchanged.
        RetrofitFactory.apiService().getCode(mobile).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(context) {
            @Override
            public void onSuccess(String code) {
                getIView().codeSuccess(code);
            }
        });
    }
}
