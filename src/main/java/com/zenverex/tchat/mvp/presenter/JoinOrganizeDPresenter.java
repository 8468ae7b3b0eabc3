/*
 * Backs JoinOrganizeDActivity with three independent calls keyed by an order id: load the order
 * details, load an Integer from getAgreePer, and send an agree decision with updateOrderStatus.
 * Each result is passed to its own view method, and failures are left to BaseObserver.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.JoinOrganizeDActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SunburnDetailBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.JoinOrganizeDContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class JoinOrganizeDPresenter extends BasePresenter<JoinOrganizeDActivity> implements JoinOrganizeDContract.Presenter {
    @Override
    public void sunburnDetails(String orderId, Context context) {
        RetrofitFactory.apiService().sunburnDetails(orderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SunburnDetailBean>(context) {
                    @Override
                    public void onSuccess(SunburnDetailBean sunburnDetailBean) {
                        getIView().getInfoSuc(sunburnDetailBean);
                    }
                });
    }

    @Override
    public void getAgreePer(String orderId, Context context) {
        RetrofitFactory.apiService().getAgreePer(orderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Integer>(context) {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The boxed Integer goes to getPerSuc unchanged; nothing here interprets
                        // it.
                        getIView().getPerSuc(integer);
                    }
                });
    }

    @Override
    public void updateOrderStatus(String orderId, String isAgree, Context context) {
        // isAgree is sent as a string exactly as the caller gives it, and the view receives the
        // whole BaseBean so it can read the server's reply.
        RetrofitFactory.apiService().updateOrderStatus(orderId, isAgree)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().updateSuc(baseBean);
                    }
                });
    }
}
