// Stand-in for the Tencent TMS/DK ad SDK (not served here): one ad request, a position and the ad id
// asked for there.
package ad.manager;

public class AdRequest {
    public final String positionId;
    public final int adId;

    public AdRequest(String positionId, int adId) {
        this.positionId = positionId;
        this.adId = adId;
    }
}
