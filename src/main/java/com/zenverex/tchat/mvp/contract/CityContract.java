package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.AllCityBean;

import java.util.List;

/**
 * @描述 城市
 */

public class CityContract {
    /**
     * City callbacks; hot and all cities arrive separately.
     */
    public interface View {
        /**
         * Delivers the hot city list.
         */
        void hotCitySuc(List<AllCityBean> cityList);

        /**
         * Delivers the cities under the requested initials.
         */
        void allCitySuc(List<AllCityBean> cityList);
    }

    /**
     * Hot cities need no parameter; the full list is filtered by initials.
     */
    public interface Presenter {
        /**
         * Loads the hot city list.
         */
        void getHotCity(Context context);

        /**
         * Loads all cities under the given initials.
         */
        void getAllCity(String initials, Context context);
    }
}
