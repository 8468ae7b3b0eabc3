/*
 * Declares the find-person screen's data calls: a filtered, paged order list, a banner by type,
 * the settings list, and districts by city, each with its own view callback.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

/**
 * @描述 找人
 */

public class FindPersonContract {
    public interface View {
        /*已获取列表*/
        void getOrderListSuc(List<SaleTimeBean> orderList, boolean isLoadMore);

        /*获取banner成功*/
        void getBannerSuc(BannerBean bannerBean);

        /*信息设置表成功*/
        void activitySetSuccess(List<SetItemBean> setItemList);

        void getDistrictSuc(List<DistrictBean> districtList);
    }

    /**
     * getOrderList takes every filter as a String, with min and max pairs for people, price and
     * age, a date range, city, sex and district ids; only pageNum and pageCount are ints.
     */
    public interface Presenter {
        /*获取列表*/
        void getOrderList(String projectIds, String minPeople, String maxPeople, String minPrice, String maxPrice, String searchStartDate, String searchEndDate, String city, String sex, String minAge, String maxAge, String districtIds, int pageNum, int pageCount, Context context, boolean isLoadMore);

        /*获取banner*/
        void getBanner(String bannerType, Context context);

        void activitySet(Context context);

        /**
         * Districts are looked up by cityId.
         */
        void getDistrict(String cityId, Context context);
    }
}
