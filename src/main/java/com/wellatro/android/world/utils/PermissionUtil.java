/*
 * Filters a permission list down to those the activity does not hold yet, and turns such a list
 * into a user-facing message. getDeniedPermissions keeps the input order; permissionText maps each
 * permission to a Chinese group name through name and lists each name once under a fixed heading.
 */
package com.wellatro.android.world.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限：找出还没授予的，拼成提示文字。
 */
public class PermissionUtil {

    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty result means every requested permission is already granted.
        return denied.toArray(new String[0]);
    }

    public static String permissionText(String[] permissions) {
        // LinkedHashSet drops repeats while keeping first-seen order: READ_ and
        // WRITE_EXTERNAL_STORAGE plus CAMERA give the heading, then "存储" and "相机" on their own
        // lines.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(name(permission));
        }
        StringBuilder builder = new StringBuilder("应用需要以下权限才能正常使用：");
        for (String name : names) {
            builder.append("\n").append(name);
        }
        return builder.toString();
    }

    private static String name(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return "安装应用";
            case Manifest.permission.WRITE_SETTINGS:
                return "修改系统设置";
            case Manifest.permission.ACCESS_NETWORK_STATE:
            case Manifest.permission.ACCESS_WIFI_STATE:
                return "网络";
            default:
                // Unmapped permissions show their last dotted segment, so
                // "android.permission.BLUETOOTH" shows "BLUETOOTH"; a name without a dot is kept
                // whole because lastIndexOf gives -1.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
