/*
 * Declares an account lookup by user id and a view callback that takes an AccountBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.AccountBean;

/**
 * @描述 账户
 */

public class AccountContract {
    public interface View {
        void getInfoSuccess(AccountBean accountBean);
    }

    public interface Presenter {
        void getAccount(String userId, Context context);
    }
}
