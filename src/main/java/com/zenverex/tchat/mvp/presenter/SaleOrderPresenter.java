/*
 * Loads one time-purchase order by id and gives it to SaleOrderActivity through getInfoSuc. The
 * request goes through RetrofitFactory.apiService().getBuyTimeOrder, the SwitchSchedulers
 * transformer and a BaseObserver tied to the caller's Context. Failures are not overridden here,
 * so the activity is called only on success.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.SaleOrderActivity;
import com.zenverex.tchat.bean.BuyTimeOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.SaleOrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class SaleOrderPresenter extends BasePresenter<SaleOrderActivity> implements SaleOrderContract.Presenter {

    /**
     * orderId is sent unchanged. A repeated call starts a new, independent request, and each
     * success calls getInfoSuc again.
     */
    @Override
    public void getBuyTimeOrder(String orderId, Context context) {
        Observable<BaseEntity<BuyTimeOrderBean>> observable = RetrofitFactory.apiService().getBuyTimeOrder(orderId);
        observable.compose(SwitchSchedulers.<BuyTimeOrderBean>applySchedulers())
                .subscribe(new BaseObserver<BuyTimeOrderBean>(context){
                    @Override
                    public void onSuccess(BuyTimeOrderBean buyTimeOrderBean) {
                        getIView().getInfoSuc(buyTimeOrderBean);
                    }
                });
    }

}
