/*
 * Fetches the detail of one sale record for SaleInfoActivity. On success the bean goes to the
 * view; otherwise the server's failure code and message do.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.SaleInfoActivity;
import com.zenverex.tchat.bean.SaleDetailBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.SaleInfoContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class SaleInfoPresenter extends BasePresenter<SaleInfoActivity> implements SaleInfoContract.Presenter {
    /**
     * recordId goes straight to saleTimeDetail, and the detail bean is delivered to getInfoSuccess
     * unchanged.
     */
    @Override
    public void saleTimeDetail(String recordId, Context context) {
        Observable<BaseEntity<SaleDetailBean>> observable = RetrofitFactory.apiService().saleTimeDetail(recordId);
        observable.compose(SwitchSchedulers.<SaleDetailBean>applySchedulers())
                .subscribe(new BaseObserver<SaleDetailBean>(context) {
                    @Override
                    public void onSuccess(SaleDetailBean detailBean) {
                        getIView().getInfoSuccess(detailBean);
                    }

                    // The base handler always gets the fixed code 1001, not the received one.
                    // notExit still gets the original code and msg, so only the view sees the real
                    // code.
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(1001, msg);
                        getIView().notExit(code, msg);
                    }
                });
    }
}
