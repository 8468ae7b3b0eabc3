/*
 * Paged contract for one city's list: organizeList takes a page number, a page size and a
 * load-more flag, and organizeListSuc receives OrganizeOrderBean items plus that flag.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.OrganizeOrderBean;

import java.util.List;

public class JoinMoreContract {
    public interface View{
        void organizeListSuc(List<OrganizeOrderBean> list, boolean isLoadMore);
    }
    public interface Presenter{
        /**
         * isLoadMore is returned to organizeListSuc unchanged.
         */
        void organizeList(String city,int pageNum,int pageSize,Context context,boolean isLoadMore);
    }
}
