/*
 * Declares both sides of a screen's model-view-presenter pair. The Presenter has four request
 * methods, each returning void and taking an Android Context. The View has four callbacks that
 * receive lists of settings items, districts and time entries, or a single banner object. Because
 * nothing is returned, a presenter implementation must deliver its results through these View
 * methods.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

public class HaveTimeContract {
    public interface View{
        void activitySetSuccess(List<SetItemBean> list);
        /**
         * Unlike the other callbacks, the banner arrives as one BannerBean rather than a list.
         */
        void getBannerSuc(BannerBean bean);
        void getDistrictSuc(List<DistrictBean> list);
        /**
         * isLoadMore echoes the flag given to getOrderList, so the view can append to the list
         * instead of replacing it.
         */
        void getOrderListSuc(List<HaveTimeBean> list,boolean isLoadMore);
    }
    public interface Presenter{
        void activitySet(Context context);
        void getBanner(String type,Context context);
        void getDistrict(String cityId,Context context);
        /**
         * Every filter travels as a String, including prices, ages and dates, while only pageNum
         * and pageSize are ints.
         */
        void getOrderList(String projectIds, String minPeople, String maxPeople,
                          String minPrice, String maxPrice, String searchStartDate,
                          String searchEndDate, String city, String sex,
                          String minAge, String maxAge, String districtIds,
                          int pageNum, int pageSize, Context context,boolean isLoadMore);
    }
}
