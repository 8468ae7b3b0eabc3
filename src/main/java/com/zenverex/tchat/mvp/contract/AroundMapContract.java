package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.NearbyOrderBean;

import java.util.List;

/**
 * @描述 周边
 */

public class AroundMapContract {
    /**
     * Callback for nearby orders on the map.
     */
    public interface View {
        /*获取附近订单回调*/
        void getOrderSuc(List<NearbyOrderBean> orderList);
    }

    /**
     * Coordinates are passed as strings.
     */
    public interface Presenter {
        /**
         * The order of arguments is latitude first, then longitude.
         */
        void getNearbyOrder(String latitude, String longitude, String orderType, Context context);
    }
}
