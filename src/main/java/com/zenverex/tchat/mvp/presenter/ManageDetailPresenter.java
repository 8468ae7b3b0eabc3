/*
 * Connects the manage-detail screen to four server calls, each keyed by an order id:
 * sunburnDetails, getAgreePer, demiseLeader and endActivity. Each method builds its request
 * through RetrofitFactory.apiService() and composes it with SwitchSchedulers.applySchedulers(). It
 * then subscribes a BaseObserver bound to the caller's Context, whose onSuccess forwards the
 * parsed body to the matching view method reached through getIView(). The class declares no fields
 * of its own, and no call waits on another.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ManageDetailActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SunburnDetailBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ManageDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ManageDetailPresenter extends BasePresenter<ManageDetailActivity> implements ManageDetailContract.Presenter {

    public ManageDetailPresenter() {
    }

    @Override
    public void sunburnDetails(String orderId, final Context context) {
        // The view gets the detail bean only on success; onFailure is not overridden, so failures
        // get only BaseObserver's default handling.
        RetrofitFactory.apiService().sunburnDetails(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<SunburnDetailBean>(context) {
            @Override
            public void onSuccess(SunburnDetailBean sunburnDetailBean) {
                getIView().getInfoSuc(sunburnDetailBean);
            }
        });
    }

    @Override
    public void getAgreePer(String orderId, final Context context) {
        RetrofitFactory.apiService().getAgreePer(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<Integer>(context) {
            @Override
            public void onSuccess(Integer num) {
                getIView().getPerSuc(num);
            }
        });
    }

    @Override
    public void demiseLeader(String orderId, final Context context) {
        // demiseLeader and endActivity differ only in endpoint and success callback (demiseSuc
        // versus endSuc).
        RetrofitFactory.apiService().demiseLeader( orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().demiseSuc(baseBean);
            }

            // Overriding sucToast sends the message to the view's sucToast instead of the base
            // observer's version, so the view decides how it is shown.
            @Override
            public void sucToast(String msg) {
                getIView().sucToast(msg);
            }
        });
    }

    @Override
    public void endActivity(String orderId, final Context context) {
        RetrofitFactory.apiService().endActivity(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().endSuc(baseBean);
            }

            @Override
            public void sucToast(String msg) {
                getIView().sucToast(msg);
            }
        });
    }
}
