/*
 * Loads the available gifts and sends a chosen gift to a user, reporting each success to its own
 * view callback. Both observers pass false as their second argument and neither overrides
 * onFailure, so the view gets no failure callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.GiftActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GiftBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.GiftContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class GiftPresenter extends BasePresenter<GiftActivity> implements GiftContract.Presenter {


    @Override
    public void getGiftList(Context context) {
        RetrofitFactory.apiService().getGiftList()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<GiftBean>>(context,false) {
                    @Override
                    public void onSuccess(List<GiftBean> bean) {
                        getIView().getGiftSuc(bean);
                    }
                });

    }

    @Override
    public void sendGift(String userId, String giftId, int count, Context context) {
        // count is sent as given. Nothing here checks that it is positive or that giftId came from
        // the loaded list.
        RetrofitFactory.apiService().sendGift(userId, giftId, count)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context,false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().sendSuc(bean);
                    }
                });

    }
}
