// Stand-in for the Sigmob ad SDK (not served here): the SDK's start; ads load only once it started.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds ads = new WindAds();
    public Context context;

    public static WindAds sharedAds() {
        return ads;
    }

    public boolean startWithOptions(Context ctx, WindAdOptions options) {
        if (ctx == null || options == null || TextUtils.isEmpty(options.appId)) {
            return false;
        }
        context = ctx.getApplicationContext();
        return true;
    }
}
