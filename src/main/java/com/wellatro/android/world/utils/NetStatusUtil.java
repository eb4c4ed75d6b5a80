/*
 * Reports whether a default network exists and is connected; with no active network
 * getActiveNetworkInfo gives null and the result is false.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络是否连通。
 */
public class NetStatusUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
