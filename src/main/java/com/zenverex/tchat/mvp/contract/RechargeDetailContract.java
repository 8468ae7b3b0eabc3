package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.MemberDetailBean;

/**
 * Contract for membership and savings records, both reported to one callback.
 */
public class RechargeDetailContract {
    public interface View {
        void getInfoSuccess(MemberDetailBean bean, boolean isLoadMore);

        /**
         * Failure path so the view can stop its loading state and step a failed page back.
         */
        void onFailBack();
    }
    public interface Presenter {
        void getMemberDetails(int pageNum, int pageSize, boolean isLoadMore,Context context);
        void getSavingDetails(int pageNum, int pageSize, boolean isLoadMore,Context context);
    }
}
