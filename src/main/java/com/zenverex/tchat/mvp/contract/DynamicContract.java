package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.AnyoneDynamicBean;
import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 他人动态相关
 */

public class DynamicContract {
    /**
     * Another user's posts; paged with isLoadMore.
     */
    public interface View {
        /**
         * isLoadMore tells a reload from an appended page.
         */
        void getDynamicSuc(AnyoneDynamicBean success, boolean isLoadMore);

        /**
         * Called after a post is deleted.
         */
        void delSuc(BaseBean success);

        /**
         * Failure path.
         */
        void onFailBack();
    }

    /**
     * Loads posts and deletes them by stateId.
     */
    public interface Presenter {
        /**
         * Paged by pageNum and pageSize.
         */
        void getDynamic(String targetId, int pageNum, int pageSize, Context context, boolean isLoadMore);

        /**
         * Deletes one post.
         */
        void deleteState(String stateId, Context context);
    }
}
