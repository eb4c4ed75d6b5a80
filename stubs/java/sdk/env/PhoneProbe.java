// Stand-in for the Tencent TMS/DK ad SDK (not served here): its probe of the app and phone. The app's
// id and name come from the context the SDK was started with; it was given no token. The other reads
// SharkOutletImpl makes itself and drops the probe's answer, so here they read nothing.
package sdk.env;

import android.content.Context;

public class PhoneProbe {
    public String readAppId() {
        Context context = app.device.DeviceUtils.getContext();
        return context == null ? "" : context.getPackageName();
    }

    public String readToken() {
        return "";
    }

    public String readAppName() {
        Context context = app.device.DeviceUtils.getContext();
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public void readSdkId() {
    }

    public void readWifi() {
    }

    public void readSim() {
    }

    public void readBattery() {
    }

    public void readDisplay() {
    }

    public void readRuntime() {
    }

    public void readMemory() {
    }

    public void readInfoFlags() {
    }

    public void readVersions() {
    }
}
