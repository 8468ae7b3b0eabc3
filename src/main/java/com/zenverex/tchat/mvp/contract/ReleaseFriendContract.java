/*
 * Contract for posting: the View gives the text through getContent, and releaseFriend sends it
 * with an area, coordinates, a status String and a list of Strings.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import java.util.ArrayList;

public class ReleaseFriendContract {
    public interface View {
        String getContent();
        void releaseSuccess();
    }
    public interface Presenter {
        void releaseFriend(String content,String area,String longitude,String latitude,String status,ArrayList<String> list,Context context);
    }
}
