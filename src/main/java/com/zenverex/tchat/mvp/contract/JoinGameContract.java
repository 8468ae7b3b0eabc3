package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

/**
 * Contract for the game list screen; it has the same shape as HaveTimeContract but returns
 * organize orders.
 */
public class JoinGameContract {
    public interface View{
        void activitySetSuccess(List<SetItemBean> list);
        void getBannerSuc(BannerBean bean);
        void getDistrictSuc(List<DistrictBean> list);
        /**
         * isLoadMore echoes the flag given to getOrderList.
         */
        void getOrderListSuc(List<OrganizeOrderBean> list,boolean isLoadMore);
    }
    public interface Presenter{
        void activitySet(Context context);
        void getBanner(String userId,Context context);
        void getDistrict(String userId,Context context);
        /**
         * All filters are Strings; pageNum and pageSize page the results.
         */
        void getOrderList(String orderStatus, String userId, String provinceId,
                          String cityId, String districtId, String orderType,
                          String minAge, String maxAge, String longitude,
                          String latitude, String keywd, String distanceOrder,
                          int pageNum, int pageSize, Context context,boolean isLoadMore);
    }
}
