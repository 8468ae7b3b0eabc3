/*
 * Contract for managing one order by orderId. The Presenter loads details, fetches a count, ends
 * the activity, or calls demiseLeader. The View receives a BaseBean for each change and a plain
 * message through sucToast.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SunburnDetailBean;

public class ManageDetailContract {
    public interface View{
        void getInfoSuc(SunburnDetailBean bean);
        void endSuc(BaseBean bean);
        void getPerSuc(Integer num);
        void demiseSuc(BaseBean bean);
        void sucToast(String msg);
    }

    public interface Presenter{
        void sunburnDetails(String orderId, Context context);
        void getAgreePer(String orderId,Context context);
        void endActivity(String orderId,Context context);
        void demiseLeader(String orderId,Context context);
    }
}
