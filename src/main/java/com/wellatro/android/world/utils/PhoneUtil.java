/*
 * Checks mainland mobile numbers and passwords against precompiled, anchored patterns; null fails
 * both checks.
 */
package com.wellatro.android.world.utils;

import java.util.regex.Pattern;

/**
 * 手机号和密码格式。
 */
public class PhoneUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 8-16 位，数字和字母都要有
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkPassword(String password) {
        // The lookaheads refuse all-digit and all-letter passwords, and only ASCII letters and
        // digits match: "abcd1234" passes, "abc_1234" fails.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
