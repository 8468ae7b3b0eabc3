package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 修改密码
 */

public class ChangePwdContract {
    /**
     * Password change form getters.
     */
    public interface View {
        /*获取输入框内容*/
        String getOldPwd();

        /**
         * New password; the repeat is read through getRePwd.
         */
        String getNewPwd();

        /**
         * The change call sends the repeat too; the matching check happens before the call.
         */
        String getRePwd();

        /**
         * Called after the server accepts the change.
         */
        void changeSuc(BaseBean success);
    }

    /**
     * Takes the old password, the new one and its repeat.
     */
    public interface Presenter {
        void changePwd(String oldPassword, String newPassword, String confirmPassword, Context context);
    }
}
