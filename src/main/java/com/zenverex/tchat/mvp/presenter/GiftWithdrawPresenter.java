/*
 * Submits a gift withdrawal and passes the server's BaseBean to the view on success. The value
 * string is forwarded unparsed, and no formatting or range check happens here. Failures only get
 * BaseObserver's default handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.GiftWithdrawActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.GiftWithdrawContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class GiftWithdrawPresenter extends BasePresenter<GiftWithdrawActivity> implements GiftWithdrawContract.Presenter {


    @Override
    public void giftWithdraw(String value, Context context) {
        RetrofitFactory.apiService().giftWithdraw(value)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().withdrawSuc(bean);
                    }
                });
    }
}
