// Stand-in for Umeng share's ShareAction (not served here): the share board lists the platforms; this device has no
// app to share to, so a share answers with an error.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private Dialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The media is ignored here, unlike Umeng's ShareAction, which carries it to the chosen
     * platform.
     */
    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void open() {
        String[] words = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            words[i] = displayList[i].getShowWord();
        }
        board = new AlertDialog.Builder(activity).setTitle("分享到").setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA chosen = displayList[which];
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(chosen), chosen);
                } else {
                    setPlatform(chosen).share();
                }
            }
        }).show();
    }

    public void close() {
        if (board != null) {
            board.dismiss();
        }
    }

    /**
     * No platform app is opened: with a callback this reports a start and then an error, and
     * without one it does nothing.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable("本机没有可分享到" + platform.getShowWord() + "的应用"));
        }
    }
}
