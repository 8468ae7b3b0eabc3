/*
 * Combines three roles behind one lazily created shared object. The first is a registry of
 * callbacks grouped by a string key, which sendBroadCast invokes. The second is a list of Activity
 * objects grouped the same way in a separate map. The third is a persistence layer over
 * SPrefUtil.Function. Storage keys get the SPKEY prefix. Boxed simple types and Strings are
 * written as text, and other objects are written as the Gson string from GsonUtil.Bean2Str.
 */
package com.xg.xroot.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class KingData {
    private static KingData mInstance;
    /**
     * Joined with the key to form the log tag when a key has no entry.
     */
    private final String TAG = "Data-";
    /**
     * Prepended to every storage key. For example, putData("age", 3) stores the text "3" under
     * "KINGDATAage".
     */
    private final String SPKEY = "KINGDATA";
    /**
     * Maps each key to its callbacks in registration order. Duplicates are kept, so a callback
     * registered twice runs twice.
     */
    private HashMap<String, ArrayList<KingCallBack>> callBackMap;
    private HashMap<String, ArrayList<Activity>> activityMap;


    /**
     * Appends to the key's list, creating the list on first use. The same Activity can be added
     * more than once.
     */
    public void pushActivity(String what, Activity activity) {
        if (activityMap.get(what) == null) {
            ArrayList<Activity> activities = new ArrayList<Activity>();
            activities.add(activity);
            activityMap.put(what, activities);
        } else {
            activityMap.get(what).add(activity);
        }
    }

    /**
     * Returns the map's own list, not a copy, so caller edits change the stored list. A key that
     * was never pushed logs a message and returns null.
     */
    public ArrayList<Activity> popActivity(String what) {
        if (activityMap.get(what) != null) {
            return activityMap.get(what);
        } else {
            LogCat.i(TAG + what, getClass().getName() + "-->没有找到正确的what回掉");
            return null;
        }
    }

    /**
     * Empties the list but keeps the key, so a later popActivity returns an empty list instead of
     * null.
     */
    public void clearActivity(String what) {
        if (activityMap.get(what) != null) {
            activityMap.get(what).clear();
        } else {
            LogCat.i(TAG + what, getClass().getName() + "-->没有找到正确的what回掉");
        }
    }

    /**
     * Both maps are created here, so every method can dereference them without a null check.
     */
    private KingData() {
        callBackMap = new HashMap<String, ArrayList<KingCallBack>>();
        activityMap = new HashMap<String, ArrayList<Activity>>();
    }

    public static KingData getInstance() {
        if (mInstance == null) {
            mInstance = new KingData();
        }
        return mInstance;
    }


    public void registerWatcher(String what, KingCallBack callBack) {
        if (callBackMap.get(what) == null) {
            ArrayList<KingCallBack> callBacks = new ArrayList<KingCallBack>();
            callBacks.add(callBack);
            callBackMap.put(what, callBacks);
        } else {
            callBackMap.get(what).add(callBack);
        }
    }

    /**
     * The key must be registered, because the result of get is dereferenced directly. An unknown
     * key throws NullPointerException.
     */
    public void unregisterWatcher(String what) {
        callBackMap.get(what).clear();
        callBackMap.remove(what);
    }


    /**
     * Calls onChange on each callback in registration order. An exception from one callback is
     * printed and the loop goes on to the next.
     */
    public void sendBroadCast(String what) {
        if (callBackMap.get(what) != null) {
            for (KingCallBack callBack : callBackMap.get(what)) {
                try {
                    callBack.onChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogCat.i(TAG + what, getClass().getName() + "-->没有找到正确的what回掉");
        }
    }


    public interface KingCallBack {
        public void onChange();
    }

    /**
     * A null value is ignored, and the stored entry is left unchanged. isBaseType(Object) decides
     * between plain text and a JSON string.
     */
    public <T> void putData(String key, T data) {
        if (data == null)
            return;
        if (isBaseType(data))
            SPrefUtil.Function.putData(SPKEY + key, data + "");
        else
            SPrefUtil.Function.putData(SPKEY + key, GsonUtil.Bean2Str(data));
    }

    public String getData(String key) {
        return SPrefUtil.Function.getData(SPKEY + key);
    }

    public String getData(String key, String defaultEmptyString) {
        return SPrefUtil.Function.getData(SPKEY + key, defaultEmptyString);
    }

    /**
     * isBaseType(Class) matches primitive class literals, so int.class returns the stored String
     * unconverted. Integer.class goes through SPrefUtil's class-based read instead.
     */
    public Object getData(String key, String defaultValue, Class clazz) {
        if (isBaseType(clazz))
            // getData(String, String) adds the SPKEY prefix itself
            return getData(key, defaultValue);
        else
            return SPrefUtil.Function.getData(SPKEY + key, clazz);
    }

    public void clearAll() {
        SPrefUtil.Function.clearData();
    }

    public void remove(String key) {
        SPrefUtil.Function.removeData(SPKEY + key);
    }

    /**
     * Compares the exact runtime class with the eight wrapper types and String. Any other type,
     * including other Number subclasses, is stored as JSON.
     */
    private <T> boolean isBaseType(T data) {
        if (data.getClass() == Integer.class) {
            return true;
        } else if (data.getClass() == Double.class) {
            return true;
        } else if (data.getClass() == Boolean.class) {
            return true;
        } else if (data.getClass() == Byte.class) {
            return true;
        } else if (data.getClass() == Short.class) {
            return true;
        } else if (data.getClass() == Long.class) {
            return true;
        } else if (data.getClass() == Float.class) {
            return true;
        } else if (data.getClass() == Character.class) {
            return true;
        } else if (data.getClass() == String.class) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches primitive literals such as int.class, not their wrappers, plus String.class.
     */
    private boolean isBaseType(Class clazz) {
        if (clazz == int.class) {
            return true;
        } else if (clazz == double.class) {
            return true;
        } else if (clazz == boolean.class) {
            return true;
        } else if (clazz == byte.class) {
            return true;
        } else if (clazz == short.class) {
            return true;
        } else if (clazz == long.class) {
            return true;
        } else if (clazz == float.class) {
            return true;
        } else if (clazz == char.class) {
            return true;
        } else if (clazz == String.class) {
            return true;
        } else {
            return false;
        }
    }

}
