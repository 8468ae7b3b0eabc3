package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BuyTimeOrderBean;

/**
 * @描述 购买时间输入信息
 */

public class BuyInfoContract {
    /**
     * The presenter gets form values from these getters.
     */
    public interface View {
        /*获取输入框中内容*/
        String getRemark();

        /*获取人数*/
        String getManNum();

        /**
         * Head counts are returned as strings, not numbers.
         */
        String getWomanNum();

        /*已获取购买时间需发布信息*/
        void getInfoSuc(BuyTimeOrderBean success);

        /*申请购买时间成功*/
        void applySuc(BaseBean success);
    }

    /**
     * Fetches the order, then applies to buy time on it for the given user.
     */
    public interface Presenter {
        /*获取发布订单信息*/
        void getBuyTimeOrder(String orderId, Context context);

        /*申请购买时间*/
        void applyBuyTime(String userId, String orderId, String manCount, String womanCount, String remark, Context context);
    }
}
