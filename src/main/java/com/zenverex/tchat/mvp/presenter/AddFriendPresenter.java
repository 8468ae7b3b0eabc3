package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.AddFriendActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.AddFriendContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter that sends a friend request and reports success to the attached AddFriendActivity.
 */
public class AddFriendPresenter extends BasePresenter<AddFriendActivity> implements AddFriendContract.Presenter {
    @Override
    public void addFriends(String friendId, String explanation, String remark, Context context) {
        // The three arguments go to addFriends in the same order they arrive, so callers must keep
        // friendId, explanation, remark in that sequence.
        RetrofitFactory.apiService()
                .addFriends(friendId, explanation, remark)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The view is told only on success. There is no failure override, so the
                        // view gets no extra callback on error.
                        getIView().addSuc(bean);
                    }
                });
    }
}
