/*
 * Handles one incoming application identified by an id: showExplanation loads its details, and
 * agreeApply and disagreeApply send the answer. Each method is a separate request through
 * apiService() and the SwitchSchedulers transformer, and reports to its own ApplyMeActivity
 * callback. None overrides onFailure, so the activity is told only of successes. The three calls
 * hold no state, so they can be made in any order.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ApplyMeActivity;
import com.zenverex.tchat.bean.ApplyMeBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ApplyMeContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class ApplyMePresenter extends BasePresenter<ApplyMeActivity> implements ApplyMeContract.Presenter {
    @Override
    public void showExplanation(String id, Context context) {
        RetrofitFactory.apiService()
                .showExplanation(id)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyMeBean>(context) {
                    @Override
                    public void onSuccess(ApplyMeBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }

    @Override
    public void agreeApply(String id, Context context) {
        // agreeApply and disagreeApply take the same id and differ only in endpoint and callback,
        // so the BaseBean passed to agreeSuc or disagreeSuc is the only outcome the activity sees.
        RetrofitFactory.apiService()
                .agreeApply(id)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().agreeSuc(bean);
                    }
                });
    }

    @Override
    public void disagreeApply(String id, Context context) {
        RetrofitFactory.apiService()
                .disagreeApply(id)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().disagreeSuc(bean);
                    }
                });
    }
}
