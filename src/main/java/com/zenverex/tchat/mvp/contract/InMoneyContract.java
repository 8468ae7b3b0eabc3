package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.InMoneyBean;

/**
 * Contract for income records, where both presenter calls report to the same view callback.
 */
public class InMoneyContract {
    public interface View {
        /**
         * isLoadMore is handed back so the view knows whether to replace the records or add to
         * them.
         */
        void getInfoSuccess(InMoneyBean bean, boolean isLoadMore);

        /**
         * Failure path so the view can stop its loading state and step a failed page back.
         */
        void onFailBack();
    }
    public interface Presenter {
        void getOrderIncome(int pageNum, int pageSize, boolean isLoadMore,Context context);
        void getPersonIncome(int pageNum, int pageSize, boolean isLoadMore,Context context);
    }
}
