/*
 * Reads this app's versionCode and versionName from the package manager, looking up its own
 * package on each call.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本号和版本名。
 */
public class Version {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is rethrown unchecked, so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }

    public static Integer getVersionCode(Context context) {
        return info(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return info(context).versionName;
    }

    /** 显示用，如 "V1.0" */
    public static String getVersionNames(Context context) {
        return "V" + info(context).versionName;
    }
}
