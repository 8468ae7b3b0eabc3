package com.xg.xroot.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * All stamps are in milliseconds.
 */
public class DateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * 时间戳转"yyyy-MM-dd HH:mm"
     */
    public static String stampToDates(long stamp) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * 时间戳转生日"yyyy-MM-dd"
     */
    public static String stampToBirthday(long stamp) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * "yyyy-MM-dd HH:mm"转时间戳; text that does not parse gives 0, which is always in the past.
     */
    public static long getDateToLong(String date) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            LogCat.e("DateUtil", e.toString());
            return 0;
        }
    }

    /**
     * 当前时间戳
     */
    public static long getLongTimestamp() {
        return System.currentTimeMillis();
    }
}
