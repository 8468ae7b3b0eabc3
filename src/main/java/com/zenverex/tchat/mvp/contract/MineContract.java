/*
 * Contract for a profile tab: both requests need only a Context, and their results arrive as an
 * InfoBean and an Integer.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.InfoBean;

public class MineContract {
    public interface View{
        void infoSuccess(InfoBean bean);
        void numSuc(Integer num);
    }
    public interface Presenter{
        void getMyInfo(Context context);
        void getStateNum(Context context);
    }
}
