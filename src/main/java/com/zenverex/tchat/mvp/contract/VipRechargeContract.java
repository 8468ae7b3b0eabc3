/*
 * Single-request contract: getAccount looks up by userId, and the answer arrives in getInfoSuccess
 * as an AccountBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.AccountBean;

public class VipRechargeContract {
    public interface View{
        void getInfoSuccess(AccountBean accountBean);
    }
    public interface Presenter{
        void getAccount(String userId,Context context);
    }
}
