// Stand-in for the Tencent TMS/DK ad SDK (not served here): the context the SDK was started with
// (d.e.AdSdk.start(Context, StartOptions)) and its phone probe.
package app.device;

import android.content.Context;

import sdk.env.PhoneProbe;

public class DeviceUtils {
    public static PhoneProbe probe = new PhoneProbe();

    public static Context getContext() {
        return d.e.AdSdk.context;
    }
}
