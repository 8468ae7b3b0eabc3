/*
 * Contract for another user's profile. getInfo loads a UserInfoBean, and checkIsFriend asks about
 * otherId. The answer comes through isFriend as a boxed Boolean, which may be null.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.bean.UserInfoBean;

import java.util.List;

public class UserInfoContract {
    public interface View {
        void infoSuccess(UserInfoBean bean);
        void isFriend(Boolean isFriend);
        String getHobbyShow(List<HobbyBean> list);
    }
    public interface Presenter {
        void getInfo(String userId,Context context);
        void checkIsFriend(String otherId,Context context);
    }
}
