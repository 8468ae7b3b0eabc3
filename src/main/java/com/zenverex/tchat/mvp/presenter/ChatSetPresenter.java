/*
 * Backs ChatSetActivity's settings for one contact: it loads a user's profile, checks whether that
 * user is a friend, and sends delete, blacklist and remark changes, each keyed by the other user's
 * id. Every method issues one request and forwards the decoded reply to its matching success
 * callback on the activity. None overrides onFailure, so failures reach the activity only through
 * BaseObserver's default handling. No state is kept between calls.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ChatSetActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ChatSetContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ChatSetPresenter extends BasePresenter<ChatSetActivity> implements ChatSetContract.Presenter {
    @Override
    public void getInfo(String id, Context context) {
        RetrofitFactory.apiService().getUserInfo(id).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UserInfoBean>(context) {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }

    @Override
    public void deleteFriend(String friendId, Context context) {
        RetrofitFactory.apiService().deleteFriend(friendId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().delSuc(bean);
                    }
                });
    }

    /**
     * isBlack is passed on unchanged as a string, and which values the server accepts is not
     * checked here.
     */
    @Override
    public void setBlack(String friendId, String isBlack, Context context) {
        RetrofitFactory.apiService().setBlack(friendId, isBlack).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().blackSuc(bean);
                    }
                });
    }

    /**
     * The parameters arrive as (remark, friendId), but the API call takes them as (friendId,
     * remark), so the order swaps on the way through; keep this in mind when changing either
     * signature.
     */
    @Override
    public void updateRemark(String remark, String friendId, Context context) {
        RetrofitFactory.apiService().updateRemark(friendId, remark).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().remarkSuc(bean);
                    }
                });
    }

    @Override
    public void checkIsFriend(String id, Context context) {
        RetrofitFactory.apiService().checkIsFriend(id).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean bean) {
                        getIView().isFriend(bean);
                    }
                });
    }
}
