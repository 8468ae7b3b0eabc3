package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 钱包提现
 */

public class CashContract {
    /**
     * Withdrawal callbacks; the two withdrawal routes have separate success callbacks.
     */
    public interface View {
        /*获取可提现金额*/
        void getFoundSuc(String money);

        /*获取输入框信息*/
        String getMoney();

        /**
         * Account and name back the non-WeChat withdrawal.
         */
        String getAccount();

        /**
         * Real name for the withdrawal account.
         */
        String getName();

        /*提现成功*/
        void cashSuccess(BaseBean success);

        /*微信提现成功*/
        void cashWxSuccess(BaseBean success);
    }

    /**
     * withdraw needs account and real name; withdrawWx takes an openId instead.
     */
    public interface Presenter {
        /*获取可提现金额*/
        void getFound(String type, Context context);

        /*提现*/
        void withdraw(String money, String account, String realName, String channel, Context context);

        /*微信提现*/
        void withdrawWx(String money, String openId, String channel, Context context);
    }
}
