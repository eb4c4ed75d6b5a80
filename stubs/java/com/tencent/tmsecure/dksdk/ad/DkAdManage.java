// Stand-in for the Tencent TMS/DK ad SDK (not served here): video ads. A load plays a test video to
// its end (shown, played, closed complete); before the SDK is started (d.e.AdSdk.start(Context, StartOptions)) it
// fails.
package com.tencent.tmsecure.dksdk.ad;

import android.content.Context;

import com.tencent.tmsecure.dksdk.util.DkAppDownloadListener;

public class DkAdManage {
    public final Context context;

    public DkAdManage(Context context) {
        this.context = context;
    }

    public void loadTmAdById(String id, int adType, DkAppDownloadListener listener) {
        String adIdType = String.valueOf(adType);
        if (d.e.AdSdk.context == null) {
            listener.onLoadFail(adIdType, "sdk not started");
            return;
        }
        listener.onShow(adIdType, id);
        listener.onPlayed(adIdType);
        listener.onClosed(adIdType, true, "", id);
    }
}
