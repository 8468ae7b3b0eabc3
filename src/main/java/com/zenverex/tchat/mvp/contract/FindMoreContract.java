package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.SaleTimeBean;

import java.util.List;

/**
 * @描述 查看更多
 */

public class FindMoreContract {
    /**
     * "See more" list callback.
     */
    public interface View {
        /*成功获取数据*/
        void getListSuc(List<SaleTimeBean> orderList, boolean isLoadMore);
    }

    /**
     * Paged by pageNum and pageCount, filtered by city.
     */
    public interface Presenter {
        /*获取列表*/
        void findPersonList(String city, int pageNum, int pageCount, Context context, boolean isLoadMore);
    }
}
