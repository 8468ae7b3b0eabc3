/*
 * Fetches one error order's details by id and hands the parsed ErrorOrderDetailBean to the view.
 * The request runs through the shared scheduler transformer. No onFailure override exists here, so
 * the BaseObserver built with the caller's context handles failures and the view hears only of
 * success.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ErrorOrderDetailActivity;
import com.zenverex.tchat.bean.ErrorOrderDetailBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ErrorOrderDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ErrorOrderDetailPresenter extends BasePresenter<ErrorOrderDetailActivity> implements ErrorOrderDetailContract.Presenter {


    @Override
    public void getErrorDetail(String orderId, Context context) {
        RetrofitFactory.apiService().errorOrderInfo(orderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ErrorOrderDetailBean>(context) {
                    @Override
                    public void onSuccess(ErrorOrderDetailBean bean) {
                        getIView().getDetailSuc(bean);
                    }
                });


    }
}
