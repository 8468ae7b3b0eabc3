/*
 * Contract for publishing a time offer. The View supplies form values as Strings and reports
 * problems through isInputError. The Presenter loads districts and settings items, checks whether
 * the user's info is complete, and releases the offer. The outcome comes back through
 * checkInfoSuc, checkInfoFail or releaseSuccess.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

public class SaleTimeContract {
    public interface View {
        void activitySetSuccess(List<SetItemBean> list);
        void getDistrictSuc(List<DistrictBean> districtBeans);
        String getMoney();
        String getRemark();
        String getProjectIds();
        String getManNum();
        String getWomanNum();
        String getAddress();
        boolean isInputError();
        void checkInfoSuc();
        void checkInfoFail(int code,String msg);
        void releaseSuccess();
    }

    public interface Presenter{
        void getDistrict(String cityId,Context context);
        void activitySet(Context context);
        void userInfoIsComplete(Context context);
        /**
         * Takes thirteen Strings plus a Context. The men and women counts travel separately as
         * manCount and womanCount, alongside the View getters getManNum and getWomanNum.
         */
        void releaseSaleTime(String startTime,String endTime,String address,
                             String remark,String money,String manCount,String womanCount,
                             String projectIds,String projectName,String drinkDescription,String longitude,String latitude,String districtId,Context context);
    }
}
