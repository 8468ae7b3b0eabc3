/*
 * Declares chat-settings actions on another user: load their info, check friendship, delete the
 * friend, set a remark, or change block state through an operation string.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.UserInfoBean;

/**
 * @描述 聊天设置
 */

public class ChatSetContract {
    /**
     * isFriend takes a boxed Boolean, so its type allows null as well as true or false.
     */
    public interface View {
        /*已获取信息*/
        void getInfoSuc(UserInfoBean userInfoBean);

        /*删除好友回调*/
        void delSuc(BaseBean success);

        /*是否是好友 判断接口回调*/
        void isFriend(Boolean friend);

        /*备注回调*/
        void remarkSuc(BaseBean success);

        /*拉黑回调*/
        void blackSuc(BaseBean success);
    }

    public interface Presenter {
        /*删除好友*/
        void deleteFriend(String userId, Context context);

        /*判断是否是好友*/
        void checkIsFriend(String userId, Context context);

        /*获取数据*/
        void getInfo(String targetId, Context context);

        /*设置备注*/
        void updateRemark(String remarkName, String targetId, Context context);

        /*设置拉黑*/
        void setBlack(String targetId, String operation, Context context);
    }
}
