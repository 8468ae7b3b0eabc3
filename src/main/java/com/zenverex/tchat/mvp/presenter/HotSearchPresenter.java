/*
 * Loads the activity set for the HotSearchActivity view with one Retrofit call and passes only its
 * records list on success; no failure handler is overridden, so errors stay with BaseObserver.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.HotSearchActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.HotSearchContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class HotSearchPresenter extends BasePresenter<HotSearchActivity> implements HotSearchContract.Presenter {
    @Override
    public void activitySet(Context context) {
        RetrofitFactory.apiService().getActivitySet()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ActivitySetBean>(context) {
                    @Override
                    public void onSuccess(ActivitySetBean activitySetBean) {
                        // HaveTimePresenter and JoinGamePresenter use the same request and
                        // unwrapping, so a change to ActivitySetBean.getRecords affects all three.
                        getIView().activitySetSuccess(activitySetBean.getRecords());
                    }
                });
    }
}
