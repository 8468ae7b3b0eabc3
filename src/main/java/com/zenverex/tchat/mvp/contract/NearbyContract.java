package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.NearbyBean;

import java.util.List;

/**
 * Contract for the paged list of nearby people.
 */
public class NearbyContract {
    public interface View{
        void getNearSuc(List<NearbyBean> list,boolean isLoadMore);

        /**
         * Failure path so the view can stop its loading state and step a failed page back.
         */
        void onFailBack();
    }
    public interface Presenter{
        /**
         * longitude and latitude are passed as Strings.
         */
        void getNearPeople(String longitude,String latitude, int pageNum, int pageSize, Context context,boolean isLoadMore);
    }
}
