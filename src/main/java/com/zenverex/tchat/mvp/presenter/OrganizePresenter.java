/*
 * Supports publishing an organized activity. It loads the base settings and the rule list for the
 * form, checks whether the user's profile is complete, and submits the release request. The
 * settings arrive as an ActivitySetBean whose records are unwrapped before they reach the view,
 * while the rules arrive as a ready list.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.RuleBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.OrganizeContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class OrganizePresenter extends BasePresenter<OrganizeActivity> implements OrganizeContract.Presenter {
    @Override
    public void activitySet(final Context context) {
        RetrofitFactory.apiService().getBaseSet().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<ActivitySetBean>(context) {
            @Override
            public void onSuccess(ActivitySetBean activitySetBean) {
                // Only getRecords() is passed on, so the view never sees the rest of the
                // ActivitySetBean.
                getIView().activitySetSuccess(activitySetBean.getRecords());
            }
        });
    }

    @Override
    public void getRules(Context context) {
        RetrofitFactory.apiService().getRules().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<List<RuleBean>>(context) {
            @Override
            public void onSuccess(List<RuleBean> ruleBeans) {
                getIView().getRuleSec(ruleBeans);
            }
        });
    }

    @Override
    public void releaseActivity(String title, String startTime, String address, String districtId, String remark, String money, String ruleId, String totalNum, String projectIds, String projectName, String drinkDescription, String areaLongitude, String areaLatitude, String longitude, String latitude, Context context) {
        // All fifteen fields are Strings and go to releaseOrganize by position, so two swapped
        // arguments would still compile and would send wrong values.
        RetrofitFactory.apiService().releaseOrganize(title,startTime,address,districtId,remark,money,ruleId,totalNum,projectIds,projectName,drinkDescription,areaLongitude,areaLatitude,longitude,latitude).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().releaseSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base handler sees 1001, while applyFail gets the server's real code and
                // message, so the view can tell why publishing failed.
                super.onFailure(1001, msg);
                getIView().applyFail(code, msg);
            }
        });
    }

    @Override
    public void userInfoIsComplete(Context context) {
        // Success carries no data to the view, because checkInfoSuc takes no arguments and the
        // BaseBean is ignored.
        RetrofitFactory.apiService().userInfoIsComplete().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().checkInfoSuc();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures reach checkInfoFail with the real code and message after the base
                // handler gets 1001.
                super.onFailure(1001, msg);
                getIView().checkInfoFail(code, msg);
            }
        });
    }
}
