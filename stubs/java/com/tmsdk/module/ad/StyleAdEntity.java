// Stand-in for the Tencent TMS/DK ad SDK (not served here): one ad served for a position; it is the
// entity the AdManager reports take.
package com.tmsdk.module.ad;

import ad.manager.AdEntity;

public class StyleAdEntity extends AdEntity {
    public final String positionId;
    public final int adId;

    public StyleAdEntity(String positionId, int adId) {
        this.positionId = positionId;
        this.adId = adId;
    }

    @Override
    public String toString() {
        return "StyleAdEntity{" + positionId + "/" + adId + "}";
    }
}
