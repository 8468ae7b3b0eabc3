/*
 * Contract for publishing an organized activity. The View supplies the form fields as Strings
 * through its getters. The Presenter loads settings items and rules, checks whether the user's
 * info is complete, and releases the activity, with the outcome reported through checkInfoSuc,
 * checkInfoFail, applyFail or releaseSuccess.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.RuleBean;
import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

public class OrganizeContract {
    public interface View{
        void activitySetSuccess(List<SetItemBean> list);
        void applyFail(int code,String msg);
        void checkInfoSuc();
        /**
         * checkInfoFail and applyFail each carry an int code and a message.
         */
        void checkInfoFail(int code,String msg);
        String getMoney();
        String getActivityTitle();
        String getTotalNum();
        String getAddress();
        String getRemark();
        void getRuleSec(List<RuleBean> list);
        void releaseSuccess();
    }
    public interface Presenter{
        void activitySet(Context context);
        void getRules(Context context);
        /**
         * Takes fifteen Strings plus a Context. Two coordinate pairs are passed,
         * areaLongitude/areaLatitude and longitude/latitude, all as Strings.
         */
        void releaseActivity(String title, String startTime, String address,
                             String districtId, String remark, String money,
                             String ruleId, String totalNum, String projectIds, String projectName,
                             String drinkDescription, String areaLongitude, String areaLatitude, String longitude, String latitude, Context context);
        void userInfoIsComplete(Context context);
    }
}
