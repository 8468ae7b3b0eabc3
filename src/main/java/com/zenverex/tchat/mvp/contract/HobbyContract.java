/*
 * Contract for loading every hobby and saving a selection. The View both receives the HobbyBean
 * list and supplies the chosen ids as one String through getHobbyIds.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.HobbyBean;

import java.util.List;

public class HobbyContract {
    public interface View {
        void getInfoSuccess(List<HobbyBean> list);
        void updateSuccess();
        String getHobbyIds();
    }
    public interface Presenter {
        void getHobbyAll(Context context);
        void updateHobby(String value, Context context);
    }
}
