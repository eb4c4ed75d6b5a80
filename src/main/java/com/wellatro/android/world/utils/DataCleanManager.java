/*
 * Measures and empties the app's cache directories: the internal cache dir always, and the
 * external cache dir only while external storage reports mounted. getTotalCacheSize sums file
 * lengths recursively through getFolderSize and turns the byte count into short text via
 * getFormatSize. clearAllCache walks the same two directories with deleteDir, which empties them
 * but keeps the roots.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小和清除缓存：内部缓存目录和外部缓存目录。
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** 删除目录里的内容，目录本身留着 */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied before delete() because File.delete fails on a directory that
            // still has entries.
            deleteDir(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles gives null for a plain file, so its length is counted; directories add
            // only their contents.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** 如 "0K"、"12.5KB"、"1.2MB" */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 per unit step, stopping at TB: 1572864 bytes is 1536 KB, one step gives
        // 1.5 with units[1], so "1.5MB".
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // Rounds half up to two decimals, then drops trailing zeros, so 2.00 KB prints "2KB".
        return BigDecimal.valueOf(kb).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
