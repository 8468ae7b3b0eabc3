/*
 * Declares group settings keyed by organizeId: load the member list and set the group notice text,
 * with a GroupPersonBean callback and a BaseBean callback.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GroupPersonBean;

/**
 * @描述 群设置
 */

public class GroupSetContract {
    public interface View {
        /*已获取群成员*/
        void getPersonSuc(GroupPersonBean groupPersonBean);

        /*设置公告成功*/
        void setSuc(BaseBean success);

         }

    public interface Presenter {
        /*获取团成员*/
        void getGroupPerson(String organizeId, Context context);

        /*公告*/
        void setGroupNotice(String organizeId, String content, Context context);
    }
}
