/*
 * Mutable static fields shared across the app: the current activity and context, a string list,
 * and a string-keyed activity map.
 */
package com.xg.xroot.constent;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class KingConfig {
    public static Activity currentActivity;
    public static Context currentContext;

    public static ArrayList<String> mSelectPhoto;

    public static HashMap<String, Activity> activities = new HashMap<>();
}
