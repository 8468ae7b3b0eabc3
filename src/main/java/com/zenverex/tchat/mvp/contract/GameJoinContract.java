package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.GameManageBean;

import java.util.List;

/**
 * @描述 我参与的拼团
 */

public class GameJoinContract {
    /**
     * Joined-groups callbacks.
     */
    public interface View {
        /**
         * Delivers the full list, with no paging.
         */
        void getListSuc(List<GameManageBean> gameList);

        /**
         * Failure carries no detail.
         */
        void onFail();

        /**
         * Called after the leader application succeeds.
         */
        void applySuc();
     }

    /**
     * The list is fetched by type; the leader application is keyed by organizeId.
     */
    public interface Presenter {
        /*我参与的拼团*/
        void getOrderList(String type, Context context);
        /*申请为团长*/
        void applyLeader(String organizeId, Context context);
    }
}
