/*
 * Declares calls to load a settings list, check whether the profile is complete, and release a
 * buy-time order built from many string fields, with view callbacks for each.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

/**
 * @描述 购买时间发布订单
 */

public class BuyTimeContract {
    public interface View {
        /*判断信息是否完善 回调*/
        void checkInfoSuc();

        void checkInfoFail(int code, String message);

        /*发布信息成功*/
        void releaseSuccess();

        /*信息设置表成功*/
        void activitySetSuccess(List<SetItemBean> setItemList);

        /*获取发布内容*/
        String getAddress();

        String getManNum();

        String getWomanNum();

        String getRemark();

        String getMoney();

        //id 加*
        String getProjectIds();

        boolean isInputError();
    }

    /**
     * releaseBuyTime takes every value as a String, including money, head counts, ids and two
     * coordinate pairs; note that both pairs put longitude before latitude.
     */
    public interface Presenter {
        /*获取基本信息设置*/
        void baseActivitySet(Context context);

        /*信息发布*/
        void releaseBuyTime(String startTime, String endTime, String address, String remark, String money, String manCount, String womanCount, String projectIds, String projectName, String drinkDescription, String areaLongitude, String areaLatitude, String longitude, String latitude, String districtId, Context context);

        void userInfoIsComplete(Context context);
    }
}
