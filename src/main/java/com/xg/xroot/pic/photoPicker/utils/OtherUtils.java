package com.xg.xroot.pic.photoPicker.utils;

import android.content.Context;

public class OtherUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px, rounded: at density 3, 4dp gives 12px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
