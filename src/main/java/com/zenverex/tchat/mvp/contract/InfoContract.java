/*
 * Contract for showing a user's profile: getInfo requests it by userId, and infoSuccess receives
 * the UserInfoBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.bean.UserInfoBean;

import java.util.List;

public class InfoContract {
    public interface View {
        void infoSuccess(UserInfoBean bean);
        /**
         * This View-side method maps a HobbyBean list to a String, so the View, not the Presenter,
         * formats the hobbies.
         */
        String getHobbyShow(List<HobbyBean> list);
    }
    public interface Presenter {
        void getInfo(String userId,Context context);
    }
}
