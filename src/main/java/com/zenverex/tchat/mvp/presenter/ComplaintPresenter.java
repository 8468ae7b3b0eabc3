/*
 * Sends one complaint request and reports the outcome to ComplaintActivity by two routes: the
 * decoded BaseBean on success, and any message the base observer emits through sucToast. The
 * presenter keeps no state, so each call to complaint issues a new request.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ComplaintActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ComplaintContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Submits a complaint about an order; intention is sent as a single string alongside the reason
 * and the accused user's id.
 */
public class ComplaintPresenter extends BasePresenter<ComplaintActivity> implements ComplaintContract.Presenter {
    @Override
    public void complaint(String userOrderId, String accusedId, String reason, String intention, Context context) {
        RetrofitFactory.apiService().OrderComplaint(userOrderId, accusedId, reason, intention).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().comSuc(bean);
                    }

                    // Overriding sucToast without calling super hands the message to the activity,
                    // and whatever the base version does is skipped.
                    @Override
                    public void sucToast(String msg) {
                        getIView().sucToast(msg);
                    }
                });
    }
}
