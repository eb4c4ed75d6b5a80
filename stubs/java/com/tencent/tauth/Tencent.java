// Stand-in for the QQ open SDK's entry point (com.tencent.tauth, not served here): sharing hands the
// bundle on to QQ in an intent and reports to the listener when the sharing activity comes back.
package com.tencent.tauth;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(final Activity activity, Bundle params, final IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtras(params);
        intent.putExtra("appId", appId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ is not installed", e.getMessage()));
            return;
        }
        // QQ hands control back by resuming the activity that shared.
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            @Override public void onActivityPaused(Activity a) {
                left = true;
            }

            @Override public void onActivityResumed(Activity a) {
                if (left) {
                    activity.unregisterActivityLifecycleCallbacks(this);
                    listener.onComplete(new JSONObject());
                }
            }

            @Override public void onActivityDestroyed(Activity a) {
                activity.unregisterActivityLifecycleCallbacks(this);
            }

            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }
}
