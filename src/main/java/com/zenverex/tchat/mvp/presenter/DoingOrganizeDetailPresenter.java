/*
 * Drives DoingOrganizeDetailActivity. getOrderDetail loads an order through carryOnOrderInfo, the
 * same endpoint DoingOrderDetailPresenter uses, and exitActivity sends a logoutActivity request
 * for the given id. Both report only successes to the activity.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.DoingOrganizeDetailActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.DoingOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.DoingOrganizeDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class DoingOrganizeDetailPresenter extends BasePresenter<DoingOrganizeDetailActivity> implements DoingOrganizeDetailContract.Presenter {
    @Override
    public void getOrderDetail(String orderId, Context context) {
        RetrofitFactory.apiService().carryOnOrderInfo(orderId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DoingOrderBean>(context) {
                    @Override
                    public void onSuccess(DoingOrderBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }

    @Override
    public void exitActivity(String id, Context context) {
        RetrofitFactory.apiService().logoutActivity(id).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    // The BaseBean reply is discarded and exitActivitySuc takes no arguments, so
                    // the view sees nothing of the reply's content.
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().exitActivitySuc();
                    }
                });
    }
}
