/*
 * Declares the buy-time purchase screen calls: load a sale detail by orderId, read the balance by
 * userId, and submit a purchase built from form fields.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SaleDetailBean;

/**
 * @描述 购买时间
 */

public class BuyOrderContract {
    /**
     * The String getters hold form input, and their names match the remark, manCount, womanCount
     * and address arguments of applySaleTime.
     */
    public interface View {
        /*获取详情*/
        void getDetailSuc(SaleDetailBean success);

        /*获取输入框中内容*/
        String getRemark();

        /*获取人数*/
        String getManNum();

        String getWomanNum();

        /*地址*/
        String getAddress();

        /*购买订单成功*/
        void applyOrderSuc(BaseBean success);

        /*获取余额*/
        void getBalanceSuc(AccountBean accountBean);
    }

    public interface Presenter {
        /*获取详情*/
        void saleTimeDetail(String orderId, Context context);

        /*购买时间*/
        void applySaleTime(String userId, String orderId, String manCount, String womanCount, String startTime, String endTime, String remark, String address, Context context);

        /*余额*/
        void getAccount(String userId, Context context);
    }
}
