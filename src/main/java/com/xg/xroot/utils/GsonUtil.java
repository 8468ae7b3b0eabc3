package com.xg.xroot.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static Gson gson = new Gson();

    /**
     * 对象转json
     */
    public static String Bean2Str(Object object) {
        return gson.toJson(object);
    }

    /**
     * json转对象; null or empty json gives null.
     */
    public static <T> T Str2Bean(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
