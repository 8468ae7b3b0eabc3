/*
 * Backs the screen for publishing a buy-time request. userInfoIsComplete checks the user's
 * profile, baseActivitySet loads the records from getBaseSet, and releaseBuyTime submits the
 * request. Each is a separate call through apiService() and the SwitchSchedulers transformer to
 * one BuyTimeActivity method. The presenter holds no state, so the activity decides the order of
 * the calls.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.BuyTimeActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.BuyTimeContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class BuyTimePresenter extends BasePresenter<BuyTimeActivity> implements BuyTimeContract.Presenter {
    @Override
    public void userInfoIsComplete(Context context) {
        // Success carries no data to the view: checkInfoSuc takes no argument, so only whether the
        // call succeeded matters.
        RetrofitFactory.apiService()
                .userInfoIsComplete()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().checkInfoSuc();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // BaseObserver's handler always gets 1001 in place of the server's code,
                        // while checkInfoFail receives the original code and message.
                        super.onFailure(1001, msg);
                        getIView().checkInfoFail(code, msg);
                    }
                });
    }

    @Override
    public void baseActivitySet(Context context) {
        RetrofitFactory.apiService()
                .getBaseSet()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ActivitySetBean>(context) {
            @Override
            public void onSuccess(ActivitySetBean bean) {
                // Only getRecords() from the ActivitySetBean is forwarded.
                getIView().activitySetSuccess(bean.getRecords());
            }
        });
    }

    @Override
    public void releaseBuyTime(String startTime, String endTime, String address, String remark, String money, String manCount, String womanCount, String projectIds, String projectName, String drinkDescription, String areaLongitude, String areaLatitude, String longitude, String latitude, String districtId, Context context) {
        // Fifteen string arguments are passed positionally in the declared order. A swap, such as
        // longitude with latitude, would compile but send wrong data.
        RetrofitFactory.apiService()
                .releaseBuyTime(startTime, endTime, address, remark, money, manCount, womanCount, projectIds, projectName, drinkDescription, areaLongitude, areaLatitude, longitude, latitude, districtId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean bean) {
                // releaseSuccess takes no argument, so the BaseBean reply is discarded here.
                getIView().releaseSuccess();
            }
        });
    }
}
