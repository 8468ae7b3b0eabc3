/*
 * Declares the friend-application side of group settings: fetch the pending applications, then
 * agree or disagree with one by applyId, with list, failure and result callbacks.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.FriendApplyBean;

import java.util.List;

/**
 * @描述 见面群设置
 */

public class ChatGroupContract {
    public interface View {
        void getListSuc(List<FriendApplyBean> applyList);

        void onFailure();

        /**
         * Agree and disagree results arrive through separate callbacks.
         */
        void agreeSuc(BaseBean success);

        void disagreeSuc(BaseBean success);
    }

    public interface Presenter {
        /*获取申请好友列表*/
        void getApplyFriends(Context context);

        /*同意好友申请*/
        void agreeApply(String applyId, Context context);

        /*不同意好友邀请*/
        void disagreeApply(String applyId, Context context);
    }
}
