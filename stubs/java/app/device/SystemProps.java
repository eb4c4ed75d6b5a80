// Stand-in for the Tencent TMS/DK ad SDK (not served here): system properties and the device facts
// it caches (cpu count, total memory in kB, -1 until read).
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SystemProps {
    public static Integer cpuCount;
    public static long totalMemory = -1;

    public static String getProp(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    /** A key of this device: the same for the same Android id and build. */
    public static String getDeviceKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((androidId + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The state of the first or second SIM slot (TelephonyManager.SIM_STATE_*). */
    public static int getSimFlag(boolean primary) {
        Context context = DeviceUtils.getContext();
        if (context == null) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState(primary ? 0 : 1);
    }
}
