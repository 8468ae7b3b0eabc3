/*
 * Loads the pending friend applications for ChatGroupFragment and sends the user's accept or
 * reject decision for one applicant, handing each reply back to the fragment through getIView().
 * The three methods share no state. Each call starts its own subscription, so repeated taps send
 * repeated requests.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.FriendApplyBean;
import com.zenverex.tchat.fragment.ChatGroupFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ChatGroupContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class ChatGroupPresenter extends BasePresenter<ChatGroupFragment> implements ChatGroupContract.Presenter {
    /**
     * The list request passes false as BaseObserver's second argument, unlike the accept and
     * reject calls, which pass only the context.
     */
    @Override
    public void getApplyFriends(Context context) {
        RetrofitFactory.apiService().getApplyFriends().compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<FriendApplyBean>>(context, false) {
                    @Override
                    public void onSuccess(List<FriendApplyBean> bean) {
                        getIView().getListSuc(bean);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // super.onFailure runs first, so the base observer's own failure handling
                        // still happens before the fragment is told through onFailure().
                        super.onFailure(errCode, msg);
                        getIView().onFailure();
                    }
                });
    }

    /**
     * Neither agreeApply nor disagreeApply overrides onFailure, so on error the fragment gets no
     * callback and only BaseObserver's default handling applies.
     */
    @Override
    public void agreeApply(String friendId, Context context) {
        RetrofitFactory.apiService().agreeApply(friendId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().agreeSuc(bean);
                    }
                });
    }

    @Override
    public void disagreeApply(String friendId, Context context) {
        RetrofitFactory.apiService().disagreeApply(friendId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().disagreeSuc(bean);
                    }
                });
    }
}
