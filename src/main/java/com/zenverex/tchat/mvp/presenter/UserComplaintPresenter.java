/*
 * Submits a complaint about a user. Both the success bean and the observer's success message are
 * routed to UserComplaintActivity.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.UserComplaintActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.UserComplaintContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

/**
 * Presenter that sends a user complaint with the user's id and reason.
 */
public class UserComplaintPresenter extends BasePresenter<UserComplaintActivity> implements UserComplaintContract.Presenter {
    /**
     * The raw response bean goes to comSuc. reason is sent without trimming or length checks.
     */
    @Override
    public void complaint(String userId, String reason, Context context) {
        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().UserComplaint(userId, reason);
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().comSuc(baseBean);
                    }

                    // Overriding sucToast without calling super replaces BaseObserver's own
                    // version, so the message appears only if the activity's sucToast shows it.
                    @Override
                    public void sucToast(String msg) {
                        getIView().sucToast(msg);
                    }
                });
    }
}
