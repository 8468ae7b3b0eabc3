/*
 * Same shape as OrderContract: two requests that need only a Context, answered with an Integer, a
 * TotalNumBean, or an onFail that takes no arguments.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.TotalNumBean;

public class OrderThreeContract {
    public interface View {
        void getNumSuc(Integer num);
        void getTotalNumSuc(TotalNumBean bean);
        void onFail();
    }
    public interface Presenter {
        void countPublishedNOTCompleted(Context context);
        void getAllOrderNum(Context context);
    }
}
