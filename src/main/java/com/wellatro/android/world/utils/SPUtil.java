/*
 * Wraps one private SharedPreferences file named by NAME, fetched through App.context on every
 * call, so App.context must be set before any method runs. Saves use apply, which updates memory
 * at once and writes to disk in the background.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.android.world.app.App;

/**
 * 本地存储：一个 SharedPreferences 文件，取 App.context。
 */
public class SPUtil {
    public static final String NAME = "world_sp";

    private static SharedPreferences sp() {
        return App.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** 没有存过返回 "" */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void saveFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    /**
     * Unlike the other getters, the caller chooses the value returned for a missing key.
     */
    public static float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }
}
