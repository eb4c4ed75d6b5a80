/*
 * Null and empty guards for strings, plus money and progress arithmetic done in BigDecimal or long
 * rather than float or int.
 */
package com.wellatro.android.world.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 空值判断和金额、进度换算。
 */
public class JudgeUtils {

    /** null 换成 "" */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** 数字参数和显示的数量：空换成 "0" */
    public static String emptyToZero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /** 分转元，如 "150" -> "1.5"，空算 0 */
    public static String fenToYuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0";
        }
        // A non-numeric string throws NumberFormatException; "100" becomes "1" once trailing zeros
        // are stripped.
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** part 占 whole 的百分比，保留两位小数 */
    public static double percent(int part, int whole) {
        // Truncates to two decimals: percent(1, 3) is 33.33, and a whole of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(part).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(whole), 2, RoundingMode.DOWN).doubleValue();
    }

    /** part 占 whole 的整百分比（舍去小数） */
    public static double wholePercent(int part, int whole) {
        // The long cast keeps part * 100 from overflowing int; wholePercent(1, 3) gives 33.0.
        return (double) ((long) part * 100 / whole);
    }
}
