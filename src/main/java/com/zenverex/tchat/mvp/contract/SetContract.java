/*
 * Contract for one setting change: setStateRole sends a value with a Context, and the View gets
 * the BaseBean response.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

public class SetContract {
    public interface View{
        void setSuccess(BaseBean bean);
    }
    public interface Presenter{
        /**
         * visibility is sent as a String.
         */
        void setStateRole(String visibility,Context context);
    }
}
