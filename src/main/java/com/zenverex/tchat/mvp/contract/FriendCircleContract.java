/*
 * Declares a paged fetch of friend posts, where the isLoadMore flag comes before the Context, and
 * a list callback that takes the posts together with a load-more flag.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.FriendSentBean;

import java.util.List;

/**
 * @描述 我的动态
 */

public class FriendCircleContract {
    public interface View {
        /*已获取列表*/
        void getInfoSuccess(List<FriendSentBean> friendSentList, boolean isLoadMore);
    }

    /**
     * Paged; isLoadMore comes before Context.
     */
    public interface Presenter {
        /*获取朋友圈数据*/
        void getFriendsState(int pageNum, int pageSize, boolean isLoadMore, Context context);
    }
}
