/*
 * Paged contract: getOutcome takes a page number, a page size and a load-more flag, and the View
 * receives an InMoneyBean with that flag.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.InMoneyBean;

public class OutMoneyContract {
    public interface View {
        void getInfoSuccess(InMoneyBean bean, boolean isLoadMore);
    }
    public interface Presenter {
        void getOutcome(int pageNum, int pageSize, boolean isLoadMore,Context context);
    }
}
