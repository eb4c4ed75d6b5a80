/*
 * Reads device identifiers and this app's version code, falling back to a generated id, an empty
 * string or 0 when the platform gives nothing.
 */
package com.wellatro.android.world.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息：机器码、IMEI、版本号。
 */
public class SystemUtil {

    /** 机器码：ANDROID_ID，取不到时生成一个存起来，以后一直用它 */
    public static String getCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // When ANDROID_ID is null or empty, a random UUID without dashes (32 hex characters) is
        // stored in the machine_code preferences, so later calls return the same value until app
        // data is cleared.
        SharedPreferences sp = context.getSharedPreferences("machine_code", Context.MODE_PRIVATE);
        String code = sp.getString("code", null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("code", code).apply();
        }
        return code;
    }

    /** 没有电话权限或取不到时返回 "" */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission getDeviceId throws SecurityException, which the
            // catch turns into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android P, getLongVersionCode returns the full 64-bit code including
            // versionCodeMajor; older releases only have the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned if the app's own package is not found.
            return 0;
        }
    }
}
