package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.PersonLabelBean;

import java.util.List;

/**
 * @描述 单方评价用户
 */

public class EvaOrderContract {
    /**
     * Rating screen callbacks.
     */
    public interface View {
        /*已获取所有标签*/
        void allLabelSuc(List<PersonLabelBean> labelList);

        /*评价成功*/
        void evaSuc(BaseBean success);
    }

    /**
     * labelIds is one string, which may name several labels; score is an int.
     */
    public interface Presenter {
        /*获取评价标签*/
        void getLabelAll(Context context);

        /*评价*/
        void evalUser(String userId, String labelIds, int score, String userOrderId, Context context);
    }
}
