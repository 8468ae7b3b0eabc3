/*
 * Sends a logout request for a token and reports the reply to AccountManageActivity. exitLogin
 * builds the call from apiService(), applies the SwitchSchedulers transformer, then subscribes
 * with a BaseObserver bound to the caller's Context. Only onSuccess reaches the view, so a failed
 * logout triggers no view method in this class.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.AccountManageActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.AccountManageContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class AccountManagePresenter extends BasePresenter<AccountManageActivity> implements AccountManageContract.Presenter {
    @Override
    public void exitLogin(String token, Context context) {
        RetrofitFactory.apiService()
                .logout(token)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().exitSuccess(bean);
                    }
                });
    }
}
