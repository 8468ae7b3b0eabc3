/*
 * Declares a gift withdrawal that takes the amount as a String, a view getter for that amount, and
 * a BaseBean success callback.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 礼物提现
 */

public class GiftWithdrawContract {
    public interface View {
        /*获取输入框内容*/
        String getMoney();

        void withdrawSuc(BaseBean success);
    }

    public interface Presenter {
        /*提现*/
        void giftWithdraw(String money,Context context);

    }
}
