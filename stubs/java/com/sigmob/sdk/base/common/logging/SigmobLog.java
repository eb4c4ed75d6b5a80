// Stand-in for the Sigmob ad SDK's logger (not served here): writes to the Android log.
package com.sigmob.sdk.base.common.logging;

import android.util.Log;

public class SigmobLog {

    public static void i(String message) {
        Log.i("SigmobLog", message);
    }
}
