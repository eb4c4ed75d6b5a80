// Stand-in for the Tencent TMS/DK ad SDK (not served here): its entry point. setLogEnabled(boolean) turns the
// SDK's log on or off; start(Context, StartOptions) starts the SDK, keeping the application context and the options.
package d.e;

import android.content.Context;
import android.text.TextUtils;

public class AdSdk {
    public static boolean debug;
    public static Context context;
    public static StartOptions options;

    public static void setLogEnabled(boolean debugMode) {
        debug = debugMode;
    }

    /** Starts the SDK; false when there is no context or no server address to start with. */
    public static boolean start(Context ctx, StartOptions startOptions) {
        if (ctx == null || startOptions == null || TextUtils.isEmpty(startOptions.getServerAddress())) {
            return false;
        }
        context = ctx.getApplicationContext();
        options = startOptions;
        return true;
    }
}
