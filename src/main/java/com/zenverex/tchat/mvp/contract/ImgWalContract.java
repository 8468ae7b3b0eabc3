/*
 * Contract for an image wall. The Presenter fetches a user's pictures by userId, adds several
 * given as a list of Strings, or removes one by photoId. The View receives the ImgWallBean list,
 * or a BaseBean result for each change.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.ImgWallBean;

import java.util.ArrayList;
import java.util.List;

public class ImgWalContract {
    public interface View{
        void getImgSuccess(List<ImgWallBean> list);
        void updateImgSuccess(BaseBean bean);
        void removeImgSuccess(BaseBean bean);
    }
    public interface Presenter{
        void showPic(String userId, Context context);
        void addPic(ArrayList<String> list, Context context);
        void removePic(String photoId,Context context);
    }
}
