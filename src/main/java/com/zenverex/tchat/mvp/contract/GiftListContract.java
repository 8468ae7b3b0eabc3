/*
 * Declares fetching gift-giving records with only a Context, and a view callback that takes one
 * GiftRecordBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.GiftRecordBean;

/**
 * @描述 礼物列表 提现
 */

public class GiftListContract {
    public interface View {
        void getListSuccess(GiftRecordBean giftRecordBean);
    }

    public interface Presenter {
        /*赠送记录*/
        void getGiftList(Context context);
    }
}
