package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameDetailBean;
import com.zenverex.tchat.bean.GroupPersonBean;

/**
 * @描述 拼团详情
 */

public class GameDetailContract {
    /**
     * Group detail, signup and member callbacks.
     */
    public interface View {
        /**
         * Delivers the group detail.
         */
        void getDetailSuc(GameDetailBean success);

        /*备注*/
        String getRemark();

        /**
         * Called when the balance is too low to join.
         */
        void lowMoney();

        /**
         * Delivers the group's members.
         */
        void getPersonSuc(GroupPersonBean personBean);

        /**
         * Called after the signup succeeds.
         */
        void applySuc(BaseBean success);

      }

    /**
     * Signup takes orderId and a remark; members are looked up by organizeGroupId.
     */
    public interface Presenter {
        /*详情*/
        void getOrganizeDetail(String orderId, Context context);

        /*报名*/
        void applyOrganize(String orderId, String remark, Context context);

        /*群成员*/
        void getGroupPerson(String organizeGroupId, Context context);
    }
}
