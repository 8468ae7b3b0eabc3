package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.WithdrawListBean;

/**
 * @描述 提现明细
 */

public class CashDetailContract {
    /**
     * Withdrawal history callback.
     */
    public interface View {
        /*获取数据*/
        void getDetailSuccess(WithdrawListBean success, boolean isLoadMore);
    }

    /**
     * Paged; here isLoadMore comes before Context in the argument order.
     */
    public interface Presenter {
        /*获取数据*/
        void getWithdraw(int pageNum, int pageSize, boolean isLoadMore, Context context);
    }
}
