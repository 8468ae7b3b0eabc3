package com.xg.xroot.jack;

import android.app.Application;
import android.content.Context;

/**
 * Must be (or be extended by) the manifest's application: the xroot utilities read its context.
 */
public class KingApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return mContext;
    }
}
