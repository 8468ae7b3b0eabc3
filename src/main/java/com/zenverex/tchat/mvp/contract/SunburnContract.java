/*
 * Contract for a screen keyed by orderId. The View supplies money and detail text, sunburn submits
 * them with the orderId, and getOrganizeDetail loads a GameDetailBean. A submit result arrives as
 * a BaseBean in applySuc.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameDetailBean;

public class SunburnContract {
    public interface View{
        String getMoney();
        String getDetail();
        void applySuc(BaseBean bean);
        void getInfoSuc(GameDetailBean bean);
    }
    public interface Presenter{
        void sunburn(String orderId,String detail,String money,Context context);
        void getOrganizeDetail(String orderId,Context context);
    }
}
