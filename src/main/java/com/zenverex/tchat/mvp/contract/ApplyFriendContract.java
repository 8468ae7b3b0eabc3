/*
 * Declares a friend-application list request that needs only a Context, and view callbacks for a
 * list or a failure.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.FriendListBean;

import java.util.List;

/**
 * @描述 好友申请
 */

public class ApplyFriendContract {
    public interface View {
        void getListSuc(List<FriendListBean> friendList);

        void onFailure();
    }

    public interface Presenter {
        void getFriendList(Context context);
    }
}
