// Stand-in for the Tencent TMS/DK ad SDK (not served here): loads the ad configuration the SDK keeps
// in its preferences ("tms_ad_config": "position" = the position id, every other key an ad id with
// the number of ads it serves) into AdConfigRegistry.
package app.device;

import ad.manager.AdRequest;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class AdConfigLoader {
    public static final String PREFS = "tms_ad_config";

    public static void load() {
        AdConfigRegistry.registry.clear();
        AdConfigRegistry.registryKey = "";
        if (d.e.AdSdk.context == null) {
            return;
        }
        SharedPreferences prefs = d.e.AdSdk.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        AdConfigRegistry.registryKey = prefs.getString("position", "");
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().equals("position")) {
                AdRequest request = new AdRequest(AdConfigRegistry.registryKey, Integer.parseInt(entry.getKey()));
                AdConfigRegistry.registry.put(new AdPositionConfig(request), (Integer) entry.getValue());
            }
        }
    }
}
