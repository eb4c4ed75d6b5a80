/*
 * Stores Serializable objects with Java serialization, one file per key, in a subdirectory of the
 * app cache directory named by cacheName. Every get call makes a new instance for that directory
 * and creates the directory if it is missing. put and getAsObject open and close the file on each
 * call. Failures are printed and swallowed: put gives no signal, and getAsObject returns null.
 */
package com.wellatro.android.world.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：每个 key 一个文件，放在缓存目录下以 cacheName 命名的文件夹里。
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context, String cacheName) {
        return new ACache(new File(context.getCacheDir(), cacheName));
    }

    public void put(String key, Serializable value) {
        // The key is used directly as the file name, and a later put replaces the earlier file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 没有缓存或读不出时返回 null */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        // Data written by an incompatible class or an unreadable file also ends in the null
        // return.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
