/*
 * Contract for filing a complaint against a userId: the View supplies the reason text, and results
 * arrive as a BaseBean or a plain message.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

public class UserComplaintContract {
    public interface View{
        String getReason();
        void comSuc(BaseBean bean);
        void sucToast(String message);
    }
    public interface Presenter{
        void complaint(String userId, String reason,Context context);
    }
}
