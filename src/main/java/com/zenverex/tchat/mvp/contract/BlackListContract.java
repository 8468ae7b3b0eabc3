/*
 * Declares a block-list fetch and a single setBlack call for changes, where the operation string
 * picks the change, plus callbacks for the list and a BaseBean result.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BlackBean;

import java.util.List;

/**
 * @描述 黑名单
 */

public class BlackListContract {
    public interface View {
        /*获取黑名单列表*/
        void getListSuc(List<BlackBean> blackList);

        /*清空接口*/
        void clearBlackSuc(BaseBean success);
    }

    public interface Presenter {
        /*获取黑名单列表*/
        void getBlackList(Context context);

        /*设置黑名单 清空黑名单*/
        void setBlack(String userId, String operation, Context context);
    }
}
