/*
 * Declares profile editing: load the current user's info, upload a new head image as a File, and
 * update the text fields.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.InfoBean;

import java.io.File;

/**
 * @描述 编辑资料
 */

public class EditInfoContract {
    public interface View {
        void getInfoSuccess(InfoBean success);

        void editInfoSuccess(BaseBean success);

        void updateHeadSuccess(String headUrl);
    }

    public interface Presenter {
        void getUserInfo(Context context);

        void updateHead(File headFile, Context context);

        /**
         * Every profile field, including weight, height and age, is passed as a String.
         */
        void updateUserInfo(String nickName, String sex, String birthday, String weight, String height, String age, Context context);
    }
}
