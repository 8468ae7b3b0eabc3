/*
 * Contract for keyword search within a city: the View supplies the text through getText and
 * receives SearchBean results in searchSuc.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.SearchBean;

import java.util.List;

public class SearchContract {
    public interface View {
        String getText();
        void searchSuc(List<SearchBean> list);
    }
    public interface Presenter {
        void getSearch(String keyword,String cityId,Context context);
    }
}
