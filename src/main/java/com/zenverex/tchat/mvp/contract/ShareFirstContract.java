package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ShareFirstBean;

/**
 * Contract for the paged list of recruited users.
 */
public class ShareFirstContract {
    public interface View {
        void getListSuc(ShareFirstBean bean,boolean isLoadMore);

        /**
         * Failure path so the view can stop its loading state and step a failed page back.
         */
        void onFailBack();
    }
    public interface Presenter{
        void recruitAllUser(int pageNum,int pageSize,boolean isLoadMore,Context context);
    }
}
