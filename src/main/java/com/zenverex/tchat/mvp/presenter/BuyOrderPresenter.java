/*
 * Supports the order-purchase screen with three independent requests: the sale-time detail of an
 * order, an application to that sale, and the user's account. Each goes through apiService() and
 * the SwitchSchedulers transformer to a BaseObserver that calls one BuyOrderActivity method. None
 * overrides onFailure, so the activity hears only of successes.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.BuyOrderActivity;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SaleDetailBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.BuyOrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class BuyOrderPresenter extends BasePresenter<BuyOrderActivity> implements BuyOrderContract.Presenter {
    @Override
    public void saleTimeDetail(String orderId, Context context) {
        RetrofitFactory.apiService()
                .saleTimeDetail(orderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SaleDetailBean>(context) {
                    @Override
                    public void onSuccess(SaleDetailBean bean) {
                        getIView().getDetailSuc(bean);
                    }
                });
    }

    @Override
    public void applySaleTime(String userId, String orderId, String manCount, String womanCount, String startTime, String endTime, String remark, String address, Context context) {
        // Eight strings are passed positionally in the declared order, so swapping startTime with
        // endTime, or remark with address, would compile without error.
        RetrofitFactory.apiService()
                .applySaleTime(userId,orderId,manCount,womanCount,startTime,endTime,remark,address)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().applyOrderSuc(bean);
                    }
                });
    }

    @Override
    public void getAccount(String userId, Context context) {
        RetrofitFactory.apiService()
                .getAccount(userId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AccountBean>(context) {
                    @Override
                    public void onSuccess(AccountBean bean) {
                        // This is the same getAccount endpoint that AccountPresenter uses, but
                        // here the result goes to getBalanceSuc.
                        getIView().getBalanceSuc(bean);
                    }
                });
    }
}
