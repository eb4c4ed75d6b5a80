/*
 * Strips a trailing ".0" from number text, so 2.0 shows as "2", while "2.5" and null pass through
 * unchanged.
 */
package com.wellatro.android.world.utils;

/**
 * 数字显示：去掉末尾的 ".0"。
 */
public class NumberFormatUtils {

    public static String formatNumber(double number) {
        return formatNumber(String.valueOf(number));
    }

    public static String formatNumber(String number) {
        if (number != null && number.endsWith(".0")) {
            return number.substring(0, number.length() - 2);
        }
        return number;
    }
}
