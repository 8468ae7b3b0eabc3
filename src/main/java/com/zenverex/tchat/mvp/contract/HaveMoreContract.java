package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.HaveTimeBean;

import java.util.List;

/**
 * Contract pairing the view and presenter for the paged list of free-time posts; the view gets
 * each page along with the refresh flag.
 */
public class HaveMoreContract {
    public interface View{
        void haveTimeSuc(List<HaveTimeBean> list, boolean isLoadMore);
    }
    public interface Presenter{
        /**
         * isLoadMore is passed back unchanged to haveTimeSuc, so the view can tell a reload from an
         * appended page.
         */
        void haveTimeList(String city,int pageNum,int pageSize, Context context,boolean isLoadMore);
    }
}
