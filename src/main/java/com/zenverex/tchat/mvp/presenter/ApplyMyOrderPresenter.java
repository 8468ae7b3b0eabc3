/*
 * Manages the applications made to one order: a paged list of applicants, then accepting or
 * refusing a single applicant by orderId and applyId. Each method sends its request through
 * apiService() with the SwitchSchedulers transformer and passes the result to an
 * ApplyMyOrderActivity callback. Only agreeApply reports failures to the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ApplyMyOrderActivity;
import com.zenverex.tchat.bean.ApplyForMeBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ApplyMyOrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ApplyMyOrderPresenter extends BasePresenter<ApplyMyOrderActivity> implements ApplyMyOrderContract.Presenter {
    @Override
    public void applyMyOrderList(String orderId, int pageNum, int pageSize, Context context, boolean isLoadMore) {
        // isLoadMore stays on the client; the observer captures it and returns it alongside the
        // whole ApplyForMeBean.
        RetrofitFactory.apiService()
                .applyForMe(orderId, pageNum, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyForMeBean>(context) {
                    @Override
                    public void onSuccess(ApplyForMeBean bean) {
                        getIView().getListSuc(bean, isLoadMore);
                    }
                });
    }

    @Override
    public void agreeApply(String orderId, String applyId, Context context) {
        RetrofitFactory.apiService()
                .agreeApplyOrder(orderId, applyId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().agreeSuc(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base handler always receives 1001 instead of the server's code,
                        // while agreeFail still gets the original code and message.
                        super.onFailure(1001, msg);
                        getIView().agreeFail(code, msg);
                    }
                });
    }

    @Override
    public void refuseApply(String orderId, String applyId, Context context) {
        // refuseApply takes the same arguments as agreeApply but has no onFailure override, so a
        // failed refusal reaches no view method.
        RetrofitFactory.apiService()
                .refuseApplyOrder(orderId, applyId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().refuseSuc(bean);
                    }
                });
    }
}
