/*
 * Declares the request and callback sides of a filtered, paged listing screen. All four Presenter
 * methods return void and take a Context, so results flow back only through the View callbacks.
 * Those callbacks carry settings items, districts, a single banner object, or a page of
 * OrganizeOrderBean entries.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

public class JoinGameContract {
    public interface View{
        void activitySetSuccess(List<SetItemBean> list);
        /**
         * The banner comes back as one BannerBean, not as a list.
         */
        void getBannerSuc(BannerBean bean);
        void getDistrictSuc(List<DistrictBean> list);
        /**
         * isLoadMore echoes the flag given to getOrderList.
         */
        void getOrderListSuc(List<OrganizeOrderBean> list,boolean isLoadMore);
    }
    public interface Presenter{
        void activitySet(Context context);
        void getBanner(String type,Context context);
        void getDistrict(String cityId,Context context);
        /**
         * Takes the same filter set as HaveTimeContract.getOrderList, with every filter as a
         * String and paging as ints, but its results are OrganizeOrderBean items.
         */
        void getOrderList(String projectIds, String minPeople, String maxPeople,
                          String minPrice, String maxPrice, String searchStartDate,
                          String searchEndDate, String city, String sex,
                          String minAge, String maxAge, String districtIds,
                          int pageNum, int pageSize, Context context,boolean isLoadMore);
    }
}
