/*
 * Contract for sign-up. The View exposes the account, password, code and code text. The Presenter
 * requests a code, loads all provinces, and registers with phone, password, province, city and
 * code. Results reach codeSuccess, allPSuccess or registerSuccess.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ProvinceBean;

import java.util.List;

public class RegisterContract {
    public interface View {
        String getAccount();
        String getPassword();
        String getCode();
        void registerSuccess();
        String getCodeText();
        void codeSuccess(String code);
        void allPSuccess(List<ProvinceBean> list);
    }
    public interface Presenter {
        void getCode(String phone,Context context);
        void register(String phone,String password,String provinceId,String cityId,String code,Context context);
        void getAllProvince(Context context);
    }
}
