/*
 * Declares loading the gift list and sending a gift, given an ownerId, a giftId and an int count,
 * with a list callback and a send callback that takes a BaseBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GiftBean;

import java.util.List;

/**
 * @描述 礼物
 */

public class GiftContract {
    public interface View {
        /*获取礼物列表*/
        void getGiftSuc(List<GiftBean> giftList);

        void sendSuc(BaseBean success);
    }

    public interface Presenter {
        /*获取礼物列表*/
        void getGiftList(Context context);

        /*发送礼物*/
        void sendGift(String ownerId, String giftId, int num, Context context);

    }
}
