/*
 * Each of the three methods makes one request through apiService() and the SwitchSchedulers
 * transformer, and reports success to its own CashActivity callback: cashSuccess, cashWxSuccess or
 * getFoundSuc. The methods share no state, so the activity chooses which withdrawal variant to
 * call. No method overrides onFailure, so a rejected withdrawal gets no view call from this class.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.CashActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.CashContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter for withdrawals. It has two withdrawal endpoints and a lookup by type.
 */
public class CashPresenter extends BasePresenter<CashActivity> implements CashContract.Presenter {
    /**
     * realName and channel are passed through unchecked, and money stays a string, so no amount
     * parsing or limit check happens on this side.
     */
    @Override
    public void withdraw(String money, String account, String realName, String channel, Context context) {
        // This variant sends an account string (account). withdrawWx below omits it.
        RetrofitFactory.apiService()
                .withdraw(money, account, realName, channel)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().cashSuccess(bean);
                    }
                });
    }

    @Override
    public void withdrawWx(String money, String openId, String channel, Context context) {
        // The parameter order is money, openId, channel, with no account field.
        RetrofitFactory.apiService()
                .withdrawWx(money, openId, channel)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().cashWxSuccess(bean);
                    }
                });
    }

    @Override
    public void getFound(String type, Context context) {
        // The observer is typed to a plain String, so the endpoint's value goes to getFoundSuc
        // with no bean around it.
        RetrofitFactory.apiService()
                .getFound(type)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        getIView().getFoundSuc(s);
                    }
                });
    }
}
