/*
 * Declares a paged list of abnormal orders filtered by orderType and an isAgree string, with
 * isLoadMore on both the request and the list callback, and a failure callback.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ErrorOrderBean;

import java.util.List;

/**
 * @描述 异常
 */

public class ErrorContract {
    public interface View {
        /*已获取列表*/
        void getListSuc(List<ErrorOrderBean> errorList, boolean isLoadMore);

        void onFailBack();
    }

    /**
     * Paged; orderType picks the order kind.
     */
    public interface Presenter {
        /*获取列表*/
        void getErrorOrder(String orderType, String isAgree, int pageNum, int pageSize, Context context, boolean isLoadMore);
    }
}
