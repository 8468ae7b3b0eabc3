package com.xg.xroot.utils;

import android.content.Context;

import com.xg.xroot.jack.KingApplication;

public class ResUtil {

    /**
     * The app's id resource with that name; 0 for "" or an unknown name.
     */
    public static int getWidgetID(String name) {
        Context context = KingApplication.getAppContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
