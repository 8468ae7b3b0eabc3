package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ConfirmOrderActivity;
import com.zenverex.tchat.bean.ApplyOrderBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ConfirmOrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Handles one order application: fetch it, accept it with a service fee, or refuse it with a
 * reason.
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderActivity> implements ConfirmOrderContract.Presenter {
    @Override
    public void getSingleApplyDetail(String applyId, Context context) {
        RetrofitFactory.apiService().getSingleApplyDetail(applyId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyOrderBean>(context) {
                    @Override
                    public void onSuccess(ApplyOrderBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }

    @Override
    public void agreeApply(String applyId, String serviceMoney, Context context) {
        // serviceMoney goes as a string with no parsing or range check on this side.
        RetrofitFactory.apiService().agreeApplyOrder(applyId, serviceMoney).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().agreeSuc(bean);
                    }
                });
    }

    @Override
    public void refuseApply(String applyId, String reason, Context context) {
        RetrofitFactory.apiService().refuseApplyOrder(applyId, reason).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().refuseSuc(bean);
                    }
                });
    }
}
