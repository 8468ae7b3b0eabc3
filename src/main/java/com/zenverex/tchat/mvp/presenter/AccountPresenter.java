/*
 * Fetches account data for one user id and hands the AccountBean to the activity's getInfoSuccess.
 * The chain runs apiService().getAccount, then the SwitchSchedulers transformer, then a
 * BaseObserver bound to the caller's Context. Only success reaches the view; nothing in this class
 * tells the activity when the call fails.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.AccountActivity;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.AccountContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter for the account screen. It loads account data for a user id and passes it to the
 * attached AccountActivity.
 */
public class AccountPresenter extends BasePresenter<AccountActivity> implements AccountContract.Presenter {
    @Override
    public void getAccount(String userId, Context context) {
        RetrofitFactory.apiService()
                .getAccount(userId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AccountBean>(context) {
                    @Override
                    public void onSuccess(AccountBean bean) {
                        getIView().getInfoSuccess(bean);
                    }
                });
    }
}
