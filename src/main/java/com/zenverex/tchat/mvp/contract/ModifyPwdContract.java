/*
 * Contract for changing a password with a code. The View supplies the phone, code and new
 * password, and getCode's result reaches codeSuccess as a String.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

public class ModifyPwdContract {
    public interface View {
        String getPassword();
        String getCode();
        String getPhone();
        void codeSuccess(String code);
        void modifySuccess();
    }
    public interface Presenter {
        void getCode(String phone,Context context);
        void modifyPwd(String code,String phone,String password,Context context);
    }
}
