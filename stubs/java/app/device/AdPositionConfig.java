// Stand-in for the Tencent TMS/DK ad SDK (not served here): a request as the SDK checks it against
// its configured positions; two are equal when they name the same position and ad id.
package app.device;

import ad.manager.AdRequest;

import android.text.TextUtils;

public class AdPositionConfig {
    public final AdRequest config;
    public final String positionId;

    public AdPositionConfig(AdRequest request) {
        config = request;
        positionId = request == null ? null : request.positionId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdPositionConfig)) {
            return false;
        }
        AdPositionConfig other = (AdPositionConfig) o;
        return TextUtils.equals(positionId, other.positionId) && adId() == other.adId();
    }

    @Override
    public int hashCode() {
        return (positionId == null ? 0 : positionId.hashCode()) * 31 + adId();
    }

    private int adId() {
        return config == null ? 0 : config.adId;
    }
}
