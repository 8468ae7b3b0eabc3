/*
 * Static front end over android.util.Log, gated by one flag that init sets. The one-argument forms
 * use a fixed tag, and the two-argument forms take the caller's tag. Messages are converted by
 * concatenation with an empty string, so a null message logs the text "null". FiledS logs the
 * declared field names of a class and of its direct superclass at error level.
 */
package com.xg.xroot.utils;

import android.util.Log;

import java.lang.reflect.Field;

public class LogCat {

    /**
     * Starts true, so logging is on until init(false) is called.
     */
    private static boolean IS_LOG = true;
    private static final String TAG = "xRoot-->";

    public static void init(boolean log) {
        IS_LOG = log;
    }

    public static <E> void v(E msg) {
        if (IS_LOG) {
            Log.v(TAG, msg + "");
        }
    }

    public static <E> void i(E msg) {
        if (IS_LOG) {
            Log.i(TAG, msg + "");
        }
    }

    public static <E> void d(E msg) {
        if (IS_LOG) {
            Log.d(TAG, msg + "");
        }
    }

    public static <E> void e(E msg) {
        if (IS_LOG) {
            Log.e(TAG, msg + "");
        }
    }

    public static <E> void w(E msg) {
        if (IS_LOG) {
            Log.w(TAG, msg + "");
        }
    }

    public static <E> void v(String tag, E msg) {
        if (IS_LOG) {
            Log.v(tag, msg + "");
        }
    }

    public static <E> void i(String tag, E msg) {
        if (IS_LOG) {
            Log.i(tag, msg + "");
        }
    }

    public static <E> void d(String tag, E msg) {
        if (IS_LOG) {
            Log.d(tag, msg + "");
        }
    }

    public static <E> void e(String tag, E msg) {
        if (IS_LOG) {
            Log.e(tag, msg + "");
        }
    }

    public static <E> void w(String tag, E msg) {
        if (IS_LOG) {
            Log.w(tag, msg + "");
        }
    }


    /**
     * Lists only fields declared by the class itself and by its direct superclass; fields of
     * higher ancestors are not listed. Nothing is logged while the flag is off.
     */
    public static void FiledS(Class clazz) {
        if (IS_LOG) {
            Field filed[] = clazz.getDeclaredFields();
            Field fields[] = clazz.getSuperclass().getDeclaredFields();
            for (int i = 0; i < filed.length; i++) {
                filed[i].setAccessible(true);
                LogCat.e("filed[" + i + "]:" + filed[i].getName());
            }
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                LogCat.e("fields[" + i + "]:" + fields[i].getName());
            }
        }
    }


}
