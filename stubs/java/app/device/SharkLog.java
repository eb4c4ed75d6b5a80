// Stand-in for the Tencent TMS/DK ad SDK (not served here): the log of its "Shark" channel, written
// to logcat while the SDK's log is on (d.e.AdSdk.setLogEnabled(true)).
package app.device;

import android.util.Log;

public class SharkLog {
    public static void log(int priority, String tag, String msg) {
        if (d.e.AdSdk.debug) {
            Log.println(priority, tag, msg);
        }
    }
}
