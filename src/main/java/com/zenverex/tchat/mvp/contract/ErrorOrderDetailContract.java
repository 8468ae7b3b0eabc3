/*
 * Declares fetching one refund record's detail by refundId, with a view callback that takes an
 * ErrorOrderDetailBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ErrorOrderDetailBean;

/**
 * @描述 退款中
 */

public class ErrorOrderDetailContract {
    public interface View {
        /*已获取详情*/
        void getDetailSuc(ErrorOrderDetailBean errorOrderDetailBean);
    }

    public interface Presenter {
        void getErrorDetail(String refundId, Context context);
    }
}
