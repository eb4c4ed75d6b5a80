// Stand-in for the Tencent TMS/DK ad SDK (not served here): splash and banner ads. A banner load
// answers with a plain test ad view; a splash has no ad to show; before the SDK is started
// (d.e.AdSdk.start(Context, StartOptions)) a load fails.
package com.tencent.tmsecure.dksdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.listener.SplashInteractionListener;
import com.tmsdk.module.ad.StyleAdEntity;

public class DkSplashAdManage {
    public final Context context;
    public final String kind;

    public DkSplashAdManage(Context context, String kind) {
        this.context = context;
        this.kind = kind;
    }

    public void loadSplashAd(String channelId, int adType, SplashInteractionListener listener) {
        if (d.e.AdSdk.context == null) {
            listener.onLoadFail("sdk not started");
        } else if (!"banner".equals(kind)) {
            listener.onLoadEmpty();
        } else {
            TextView view = new TextView(context);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x2D, 0x9E, 0xFF));
            listener.onLoadSuccess(new StyleAdEntity(channelId, adType), view);
            listener.onAdShow();
        }
    }
}
