// Stand-in for the Tencent TMS/DK ad SDK (not served here): the ad configuration in force: the
// position it was issued for, and each configured ad of it with the number of ads it serves.
package app.device;

import java.util.HashMap;

public class AdConfigRegistry {
    public static String registryKey = "";
    public static final HashMap<AdPositionConfig, Integer> registry = new HashMap<>();
}
