/*
 * Fetches a user's profile and whether that user is a friend, delivering each result to
 * UserInfoActivity. The two calls are separate requests with no shared state. Their callbacks can
 * arrive in either order, so the view must handle infoSuccess and isFriend independently.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.UserInfoActivity;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.UserInfoContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class UserInfoPresenter extends BasePresenter<UserInfoActivity> implements UserInfoContract.Presenter {

    /**
     * The profile bean is passed to infoSuccess unchanged, and failures produce no view callback.
     */
    @Override
    public void getInfo(String userId, Context context) {
        Observable<BaseEntity<UserInfoBean>> observable = RetrofitFactory.apiService().getUserInfo(userId);
        observable.compose(SwitchSchedulers.<UserInfoBean>applySchedulers())
                .subscribe(new BaseObserver<UserInfoBean>(context) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        getIView().infoSuccess(userInfoBean);
                    }


                });
    }

    /**
     * Unlike getInfo, this observer is built with an extra false argument. The Boolean is passed
     * to isFriend boxed, as received.
     */
    @Override
    public void checkIsFriend(String userId, Context context) {
        Observable<BaseEntity<Boolean>> observable = RetrofitFactory.apiService().checkIsFriend(userId);
        observable.compose(SwitchSchedulers.<Boolean>applySchedulers())
                .subscribe(new BaseObserver<Boolean>(context, false){
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        getIView().isFriend(aBoolean);
                    }
                });
    }
}
