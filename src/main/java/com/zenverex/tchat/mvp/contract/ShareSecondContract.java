/*
 * Paged contract for one user's records: getRecruitByUser takes a page number, a page size, a
 * userId and a load-more flag, and the View receives a ShareSecondBean with a flag.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ShareSecondBean;

public class ShareSecondContract {
    public interface View {
        void getListSuc(ShareSecondBean bean,boolean isLoadMore);
    }
    public interface Presenter{
        void getRecruitByUser(int pageNum,int pageSize,String userId,boolean isLoadMore,Context context);
    }
}
