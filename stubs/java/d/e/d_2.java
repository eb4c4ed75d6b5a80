// Stand-in for the Tencent TMS/DK ad SDK (not served here): its entry point. a(boolean) turns the
// SDK's log on or off; a(Context, a_2) starts the SDK, keeping the application context and the options.
package d.e;

import android.content.Context;
import android.text.TextUtils;

public class d_2 {
    public static boolean debug;
    public static Context context;
    public static a_2 options;

    public static void a(boolean debugMode) {
        debug = debugMode;
    }

    /** Starts the SDK; false when there is no context or no server address to start with. */
    public static boolean a(Context ctx, a_2 startOptions) {
        if (ctx == null || startOptions == null || TextUtils.isEmpty(startOptions.getServerAddress())) {
            return false;
        }
        context = ctx.getApplicationContext();
        options = startOptions;
        return true;
    }
}
