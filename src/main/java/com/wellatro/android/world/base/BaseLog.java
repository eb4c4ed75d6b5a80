/*
 * Wraps android.util.Log so that one static DEBUG flag turns all app logging on or off. Each level
 * has one overload that logs under the fixed LOG_TAG and one that takes a caller-supplied tag.
 */
package com.wellatro.android.world.base;

import android.util.Log;

import com.wellatro.android.world.tool.eneity.CurrencyBean;

/*
 * 将日志打印统一管理
 */
public class BaseLog {
    //true打印日志,发布时使用false
    public static boolean DEBUG;
    //日志标签
    public static final String LOG_TAG = "EraJie";

    /*
     * Debug日志的打印
     */
    public static final void d(String message) {
        // DEBUG defaults to false, so nothing is logged until it is set to true.
        if (DEBUG) {
            Log.d(LOG_TAG, message);
        }
    }

    public static final void d(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }
    /**
     * Logs the message under LOG_TAG; the observer argument plays no part in the output.
     */
    public static final void i(MyObserver<CurrencyBean> currencyBeanMyObserver, String message) {
        if (DEBUG) {
            Log.i(LOG_TAG, message);
        }
    }
    public static final void i(String tag, String message) {
        if (DEBUG) {
            Log.i(tag, message);
        }
    }
    public static final void e(String message) {
        if (DEBUG) {
            Log.e(LOG_TAG, message);
        }
    }

    public static final void e(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message);
        }
    }
    public static final void v(String message) {
        if (DEBUG) {
            Log.v(LOG_TAG, message);
        }
    }

    public static final void v(String tag, String message) {
        if (DEBUG) {
            Log.v(tag, message);
        }
    }
    public static final void w(String message) {
        if (DEBUG) {
            Log.w(LOG_TAG, message);
        }
    }

    public static final void w(String tag, String message) {
        if (DEBUG) {
            Log.w(tag, message);
        }
    }

}
