/*
 * Contract for one list keyed by a type String: the View gets GameManageBean items, or an onFail
 * that takes no arguments.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.GameManageBean;

import java.util.List;

public class ReleaseGameContract {
    public interface View{
        void getListSuc(List<GameManageBean> list);
        void onFail();
    }
    public interface Presenter{
        void getOrderList(String type,Context context);
    }
}
