/*
 * Serves ComOrderDActivity. getOrderDetail loads one order's details through the completeOrderInfo
 * endpoint, and delNotes removes an entry by id; each forwards its reply to the activity. The two
 * calls are independent and keep no state, and nothing here reloads the detail after a delete.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ComOrderDActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.CompleteOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ComOrderDContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ComOrderDPresenter extends BasePresenter<ComOrderDActivity> implements ComOrderDContract.Presenter {
    @Override
    public void getOrderDetail(String orderId, Context context) {
        RetrofitFactory.apiService().completeOrderInfo(orderId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CompleteOrderBean>(context) {
                    @Override
                    public void onSuccess(CompleteOrderBean bean) {
                        getIView().getDetailSuc(bean);
                    }
                });
    }

    /**
     * delNotes sends whatever id the caller gives; the id is not checked against the loaded order.
     */
    @Override
    public void delNotes(String id, Context context) {
        RetrofitFactory.apiService().delNotes(id).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().delSuc(bean);
                    }
                });
    }
}
