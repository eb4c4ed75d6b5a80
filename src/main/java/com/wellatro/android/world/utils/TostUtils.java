/*
 * Shows short toasts at the default bottom position or centred, from any thread.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司：JS 接口会在子线程调用，所以不在主线程时转到主线程再弹。
 */
public class TostUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToastBottom(Context context, String text) {
        show(context, text, false);
    }

    public static void showToastCenter(Context context, String text) {
        show(context, text, true);
    }

    private static void show(final Context context, final String text, final boolean center) {
        // Off the main thread the call is re-posted to the main looper, where it passes this check
        // and shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, center);
                }
            });
            return;
        }
        // The toast holds the application context rather than the caller's context.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
