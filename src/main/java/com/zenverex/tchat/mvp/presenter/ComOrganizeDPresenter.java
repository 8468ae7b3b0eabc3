/*
 * Makes the same pair of requests as ComOrderDPresenter but is bound to ComOrganizeDActivity.
 * getOrderDetail fetches through completeOrderInfo and decodes a CompleteOrderBean, and delNotes
 * deletes by id and passes the BaseBean reply on. Neither request overrides onFailure, so the
 * activity hears only about successes. Changes to either endpoint affect both presenters.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ComOrganizeDActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.CompleteOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ComOrganizeDContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ComOrganizeDPresenter extends BasePresenter<ComOrganizeDActivity> implements ComOrganizeDContract.Presenter {
    /**
     * The order id is forwarded unchanged; an empty or null id is not rejected here.
     */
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
