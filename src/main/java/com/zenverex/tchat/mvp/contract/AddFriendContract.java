package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 添加好友
 */

public class AddFriendContract {
    /**
     * The presenter reads the apply reason and remark through these getters rather than taking
     * them as arguments.
     */
    public interface View {
        /*获取申请理由*/
        String getReason();

        /*获取好友备注*/
        String getRemark();

        /**
         * Called once the friend request has been sent.
         */
        void addSuc(BaseBean success);
    }

    /**
     * The remark argument carries the text the view supplies.
     */
    public interface Presenter {
        /*添加好友*/
        void addFriends(String friendId, String explanation, String remark, Context context);
    }
}
