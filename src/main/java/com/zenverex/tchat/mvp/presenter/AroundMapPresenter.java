/*
 * Looks up nearby orders for a position and an order type, and gives the list to the map
 * activity's getOrderSuc. The request passes through the SwitchSchedulers transformer to a
 * BaseObserver tied to the caller's Context. A failure produces no view call in this class.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.AroundMapActivity;
import com.zenverex.tchat.bean.NearbyOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.AroundMapContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class AroundMapPresenter extends BasePresenter<AroundMapActivity> implements AroundMapContract.Presenter {
    @Override
    public void getNearbyOrder(String latitude, String longitude, String orderType, Context context) {
        // Latitude comes before longitude, and all three values are strings. Swapping the first
        // two would query a different place without any type error.
        RetrofitFactory.apiService()
                .getNearbyOrder(latitude, longitude, orderType)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<NearbyOrderBean>>(context) {
                    @Override
                    public void onSuccess(List<NearbyOrderBean> bean) {
                        // The whole list is passed on without filtering or sorting.
                        getIView().getOrderSuc(bean);
                    }
                });
    }
}
