/*
 * Fetches the gift record in one request and hands the whole GiftRecordBean to the view. It takes
 * no parameters beyond the context for BaseObserver. Failures get only BaseObserver's default
 * handling, with no view callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.GiftListActivity;
import com.zenverex.tchat.bean.GiftRecordBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.GiftListContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class GiftListPresenter extends BasePresenter<GiftListActivity> implements GiftListContract.Presenter {


    @Override
    public void getGiftList(Context context) {
        RetrofitFactory.apiService().giftRecord()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GiftRecordBean>(context) {
                    @Override
                    public void onSuccess(GiftRecordBean bean) {
                        // No unwrapping happens; the bean is delivered as received.
                        getIView().getListSuccess(bean);
                    }
                });

    }
}
