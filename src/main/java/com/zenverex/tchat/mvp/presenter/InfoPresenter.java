/*
 * Fetches one user's profile by id for InfoActivity and hands the UserInfoBean to infoSuccess.
 * Failures are not overridden, so BaseObserver handles them and the view gets no callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.InfoActivity;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.InfoContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class InfoPresenter extends BasePresenter<InfoActivity> implements InfoContract.Presenter {

    @Override
    public void getInfo(String userId, Context context) {
        RetrofitFactory.apiService().getUserInfo(userId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UserInfoBean>(context) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // The bean is passed whole, so the view decides which fields to show.
                        getIView().infoSuccess(userInfoBean);
                    }
                });
    }
}
