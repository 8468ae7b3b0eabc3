/*
 * One-call contract: activitySet needs only a Context, and the View receives a list of
 * SetItemBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

public class HotSearchContract {
    public interface View{
        void activitySetSuccess(List<SetItemBean> list);
    }
    public interface Presenter{
        void activitySet(Context context);
    }
}
