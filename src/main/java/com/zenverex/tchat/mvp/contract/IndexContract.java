/*
 * Contract for a home screen that requests three city-scoped paged lists and a banner list. The
 * View gets each list through its own callback, and all four requests share one onFail.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.SaleTimeBean;

import java.util.List;

public class IndexContract {
    public interface View {
        void haveTimeSuc(List<HaveTimeBean> list);
        void findPersonSuc(List<SaleTimeBean> list);
        void organizeListSuc(List<OrganizeOrderBean> list);
        void getBannerSuc(List<BannerBean> list);
        /**
         * onFail carries no argument, so the View cannot tell which of the four requests failed.
         */
        void onFail();
    }
    public interface Presenter {
        /**
         * Unlike the similar paged contracts, these calls take no isLoadMore flag, and the
         * callbacks receive just the list.
         */
        void haveTimeList(String city,int pageNum,int pageSize,Context context);
        void findPersonList(String city,int pageNum,int pageSize,Context context);
        void organizeList(String city,int pageNum,int pageSize,Context context);
        void getBanner(Context context);
    }
}
