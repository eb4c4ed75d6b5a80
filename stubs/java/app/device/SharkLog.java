// Stand-in for the Tencent TMS/DK ad SDK (not served here): the log of its "Shark" channel, written
// to logcat while the SDK's log is on (d.e.d_2.a(true)).
package app.device;

import android.util.Log;

public class SharkLog {
    public static void log(int priority, String tag, String msg) {
        if (d.e.d_2.debug) {
            Log.println(priority, tag, msg);
        }
    }
}
