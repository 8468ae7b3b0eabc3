package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ShareFirstBean;

/**
 * Contract for the paged list of recruited users.
 */
public class ShareFirstContract {
    public interface View {
        void getListSuc(ShareFirstBean bean,boolean isRefresh);
    }
    public interface Presenter{
        void recruitAllUser(int pageNum,int pageSize,boolean isRefresh,Context context);
    }
}
