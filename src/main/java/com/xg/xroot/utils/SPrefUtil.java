/*
 * Stores and reads app key-value data in one SharedPreferences file, opened once from the
 * application context when Function is first loaded and shared by all of its methods. Each write
 * opens an editor, applies one change and commits synchronously, while reads fetch the full map
 * and cast the entry to the caller's type. Key holds the key names callers pass in.
 */
package com.xg.xroot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.xg.xroot.jack.KingApplication;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class SPrefUtil {

    public static class Function {
        /**
         * 设置SharedPreferences的mode
         */
        private static final int MODE = Context.MODE_APPEND;
        /* 设置SPNAME名字 */
        private static final String SPNAME = "SPrwq";
        /**
         * Built during class initialization of Function, then reused by every method below.
         */
        private static SharedPreferences preferences = KingApplication.getAppContext().getSharedPreferences(SPNAME, MODE);

        /**
         * 保存数据
         *
         * @param <E>   信息
         * @param key   键
         * @param value 值
         */
        @SuppressWarnings("unchecked")
        public static <E> void putData(String key, E value) {
            Editor editor = preferences.edit();
            // The storage type is chosen by the runtime class, in this order; a null value fails
            // every instanceof test and falls through to the last branch.
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Set<?>) {
                // The cast is unchecked, so the element type is not verified at this point.
                editor.putStringSet(key, (Set<String>) value);
            } else {
                // Any other object is stored as the String returned by GsonUtil.Bean2Str, so
                // getData later returns that String rather than the original object.
                editor.putString(key, GsonUtil.Bean2Str(value));
            }
            // commit writes synchronously before returning, so a read right after this call sees
            // the new value.
            editor.commit();
        }

        /**
         * 获取数据
         *
         * @param <E> 类型
         * @param key 键
         * @return 返回信息
         */
        @SuppressWarnings("unchecked")
        public static <E> E getData(String key) {
            Map<String, ?> datas = preferences.getAll();
            // The cast to E is unchecked, so a mismatched type shows up as a ClassCastException
            // where the caller assigns the result, not here.
            return datas.get(key) == null ? null : (E) datas.get(key);
        }

        /**
         * 获取数据
         *
         * @param <E>          数据类型
         * @param key          对应键
         * @param defaultValue 默认值
         * @return 返回信息
         */
        @SuppressWarnings("unchecked")
        public static <E> E getData(String key, E defaultValue) {
            Map<String, ?> datas = preferences.getAll();
            // A missing key yields defaultValue; for example, getData(Key.ISFIRST, true) returns
            // true until a Boolean is stored under that key.
            return datas.get(key) == null ? defaultValue : (E) datas.get(key);
        }

        /**
         * 移除数据
         *
         * @param key 键
         */
        public static void removeData(String key) {
            Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }

        /**
         * 判断数据是否存在
         *
         * @param key 键
         * @return 是否存在
         */
        public static boolean containData(String key) {
            return preferences.contains(key);
        }

        /**
         * 清除数据
         */
        public static void clearData() {
            Editor editor = preferences.edit();
            // Removes every entry in this file, including those under all Key names, once commit
            // runs.
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Key names that callers pass to Function's methods.
     */
    public static class Key {
        // 是否首次
        public static String ISFIRST = "isfirst";
        // 用户信息
        public static String USERINFO = "userinfo";
        // 历史记录
        public static String HIST = "hist";
        // 用户token
        public static String TOKEN = "token";
        // 用户
        public static String COUNT = "count";
        //密码
        public static String PASS = "pass";
        //手机号
        public static String PHONE = "phone";
        //是否自动登陆
        public static String ISAUTO = "isauto";
        //IMG存储
        public static String IMG = "IMG";
        //区域
        public static String AREA = "area";
        //城市编码
        public static String CITYCODE = "citycode";
        //城市名称
        public static String CITY = "city";
        //名称
        public static String NAME = "name";
    }
}
