/*
 * Stores and reads login state and last-known location as key/value entries in shared preferences
 * through SPrefUtil. Getters return "" when a key is absent. refreshToken exchanges a refresh
 * token for new credentials on the network and writes them back through the same setters, so later
 * getToken calls see the new values.
 */
package com.zenverex.tchat.utils;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.utils.GsonUtil;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.SPrefUtil;
import com.zenverex.tchat.base.BaseApplication;
import com.zenverex.tchat.base.OnRefreshTokenComplete;
import com.zenverex.tchat.bean.LocationBean;
import com.zenverex.tchat.bean.LoginBean;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * token存取操作
 */
public class TokenUtil {

    public static void saveToken(String tk) {
        SPrefUtil.Function.putData("TOKEN", tk);
    }

    public static String getToken() {
        return SPrefUtil.Function.getData("TOKEN", "");
    }

    public static void saveRefreshToken(String tk) {
        SPrefUtil.Function.putData("REFRESH_TOKEN", tk);
    }

    public static String getRefreshToken() {
        return SPrefUtil.Function.getData("REFRESH_TOKEN", "");
    }

    /**
     * A missing token comes back as the "" default, so an empty string is treated the same as no
     * login.
     */
    public static boolean hasToken() {
        return TokenUtil.getToken() != null && !TokenUtil.getToken().isEmpty();
    }

    public static void saveUserId(String userId) {
        SPrefUtil.Function.putData("INFO_ID", userId);
    }

    public static String getUserId() {
        return SPrefUtil.Function.getData("INFO_ID", "");
    }

    public static void savePhone(String phone) {
        SPrefUtil.Function.putData("PHONE", phone);
    }

    public static String getPhone() {
        return SPrefUtil.Function.getData("PHONE", "");
    }

    public static void removeToken() {
        SPrefUtil.Function.removeData("TOKEN");
    }

    public static void removeRefreshToken() {
        SPrefUtil.Function.removeData("REFRESH_TOKEN");
    }

    public static void removeUserId() {
        SPrefUtil.Function.removeData("INFO_ID");
    }

    /**
     * 高德定位
     */
    public static void saveAMapLocation(LocationBean lb) {
        // Stores the whole location bean under one key.
        SPrefUtil.Function.putData("LOCATION", lb);
    }

    public static LocationBean getAMapLocation() {
        // Reads the stored location back by parsing it as JSON into a LocationBean.
        return GsonUtil.Str2Bean(SPrefUtil.Function.getData("LOCATION"), LocationBean.class);
    }

    /**
     * Stored as a double, but getLon reads the same key as a String with a "" default.
     */
    public static void saveLon(double lon) {
        SPrefUtil.Function.putData("LONGITUDE", lon);
    }

    public static String getLon() {
        return SPrefUtil.Function.getData("LONGITUDE", "");
    }

    /**
     * Latitude is written as a double, while getLat reads it back as a String.
     */
    public static void saveLat(double lat) {
        SPrefUtil.Function.putData("LATITUDE", lat);
    }

    public static String getLat() {
        return SPrefUtil.Function.getData("LATITUDE", "");
    }

    public static void saveCityName(String cityName) {
        SPrefUtil.Function.putData("CITY_NAME", cityName);
    }

    public static String getCityName() {
        return SPrefUtil.Function.getData("CITY_NAME", "");
    }

    public static void saveCityCode(String cityCode) {
        SPrefUtil.Function.putData("CITY_CODE", cityCode);
    }

    public static String getCityCode() {
        return SPrefUtil.Function.getData("CITY_CODE", "");
    }

    public static void saveAdCode(String adCode) {
        SPrefUtil.Function.putData("AD_CODE", adCode);
    }

    public static String getAdCode() {
        return SPrefUtil.Function.getData("AD_CODE", "");
    }

    /**
     * 刷新token
     */
    public static void refreshToken(String reToken, final OnRefreshTokenComplete tokenComplete) {
        // Runs the refresh request on the schedulers from applySchedulers. BaseObserver is created
        // with false, and the result is delivered to onSuccess or onFailure below.
        RetrofitFactory.apiService().refreshToken(reToken)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<LoginBean>(BaseApplication.getAppContext(), false) {
                    @Override
                    public void onSuccess(LoginBean lb) {
                        // Overwrites the access token, the refresh token and the user ID together,
                        // so all three stay from the same server response.
                        saveToken(lb.getToken());
                        saveRefreshToken(lb.getRefreshToken());
                        saveUserId(lb.getUserId());

                        // The callback is optional; it runs only after the new tokens are saved.
                        if (tokenComplete != null) tokenComplete.onSuc();
                        LogCat.e("===========刷新成功==========");
                    }

                    @Override
                    public void onFailure(int num, String e) {
                        // Passes the fixed code 1001 to the base failure handling in place of the
                        // received num.
                        super.onFailure(1001, e);
                        if (tokenComplete != null) tokenComplete.onFail();
                        LogCat.e("===========刷新失败==========");
                    }
                });
    }


}
