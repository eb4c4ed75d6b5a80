/*
 * Formats a millisecond epoch time in the device's default time zone, building a new formatter on
 * each call.
 */
package com.wellatro.android.world.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳转文字。
 */
public class DateUtil {

    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm:ss" */
    public static String longToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
