/*
 * Puts a man or woman icon beside a TextView according to a sex code, where "1" means man and "2"
 * means woman. The two methods differ only in placing the icon on the left or the right.
 */
package com.zenverex.tchat.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseApplication;

/**
 * 性别选择
 */
public class SexUtils {

    public static void setSexImg(TextView tv, String sex) {
        // Bounds must be set by hand because setCompoundDrawables draws each drawable at its
        // current bounds, which would otherwise be empty.
        Drawable mMan = BaseApplication.getAppContext().getResources().getDrawable(R.mipmap.icon_man);
        mMan.setBounds(0, 0,
                mMan.getMinimumWidth(), mMan.getMinimumHeight());
        Drawable mWoman = BaseApplication.getAppContext().getResources().getDrawable(R.mipmap.icon_woman);
        mWoman.setBounds(0, 0,
                mWoman.getMinimumWidth(), mWoman.getMinimumHeight());

        // A null sex throws NullPointerException from the string switch; any code other than "1"
        // or "2" leaves the TextView's drawables unchanged.
        switch (sex) {
            case "1":
                tv.setCompoundDrawables(mMan, null, null, null);
                break;
            case "2":
                tv.setCompoundDrawables(mWoman, null, null, null);
                break;
        }
    }

    public static void setRightSexImg(TextView tv, String sex) {
        Drawable mMan = BaseApplication.getAppContext().getResources().getDrawable(R.mipmap.icon_man);
        mMan.setBounds(0, 0,
                mMan.getMinimumWidth(), mMan.getMinimumHeight());
        Drawable mWoman = BaseApplication.getAppContext().getResources().getDrawable(R.mipmap.icon_woman);
        mWoman.setBounds(0, 0,
                mWoman.getMinimumWidth(), mWoman.getMinimumHeight());

        switch (sex) {
            case "1":
                // The third slot of setCompoundDrawables is the right-hand drawable.
                tv.setCompoundDrawables(null, null, mMan, null);
                break;
            case "2":
                tv.setCompoundDrawables(null, null, mWoman, null);
                break;
        }
    }

}
