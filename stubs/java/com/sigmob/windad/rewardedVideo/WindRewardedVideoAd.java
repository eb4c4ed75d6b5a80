// Stand-in for the Sigmob ad SDK (not served here): rewarded videos. As the SDK does, a load and a
// show answer later on the main thread: a load readies a test video (or fails before the SDK
// started); a show plays it to its end and closes complete.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd instance = new WindRewardedVideoAd();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HashSet<String> loaded = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return instance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        main.post(() -> {
            if (WindAds.sharedAds().context == null) {
                listener.onVideoAdLoadError(new WindAdError("sdk not started"), placementId);
                return;
            }
            loaded.add(placementId);
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean isReady(String placementId) {
        return loaded.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        main.post(() -> {
            if (!loaded.remove(placementId)) {
                listener.onVideoAdPlayError(new WindAdError("ad not ready"), placementId);
                return;
            }
            listener.onVideoAdPlayStart(placementId);
            listener.onVideoAdPlayEnd(placementId);
            listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
        });
    }
}
