package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharkOutletImpl extends SharkOutlet {
    public boolean collectEnabled = true;
    public boolean debugMode = false;
    public boolean forceRefresh = false;

    @Override
    public void onRecordSent(int recordType, long recordTimestamp, int taskId, int status, long responseTime, int compressedFlag, byte[] payload, int payloadLen, long payloadTime, long perfType, long perfTime) {
    }

    @Override
    public void onTimerTick(long requestCount, int rejectCount, int errorCount) {
    }

    @Override
    public void onLoadStatus(int recordType, int status) {
    }

    @Override
    public void onRecordChanged(String key, boolean removed) {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSessionStatus(int status, int reason) {
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void clearGuid(String guid, boolean updateTimestamp) {
        if (guid != null) {
            SharkCore.getInstance().clearGuid(guid);
        }
    }

    @Override
    public void clearRecord(String key, boolean updateTimestamp) {
        if (key != null) {
            SharkCore.getInstance().clearRecord(key);
        }
    }

    @Override
    public String getSessionId() {
        return SharkCore.getInstance().getSessionId();
    }

    @Override
    public void saveGuid(String guid, boolean updateTimestamp) {
        if (guid != null) {
            SharkLog.log(Log.INFO, "SharkOutlet", "onSaveGuidToPhone() guid: " + guid);
            SharkCore.getInstance().saveGuid(guid);
        }
    }

    @Override
    public RecordData getStoredRecord() {
        SharedPreferences prefs = SharkCore.getInstance().storage.store.prefs;
        String value = "";
        if (prefs != null) {
            value = prefs.getString("key_s_c", value);
        }
        value = Codec.unwrap(value);
        if (!TextUtils.isEmpty(value)) {
            return Serializer.fill(Serializer.parse(value), new RecordData(), false);
        }
        return null;
    }

    @Override
    public RsaKey getStoredRsaKey() {
        SharedPreferences prefs = SharkCore.getInstance().storage.store.prefs;
        String value = "";
        if (prefs != null) {
            value = prefs.getString("key_rsa", value);
        }
        if (!TextUtils.isEmpty(value)) {
            value = Codec.unwrap(value);
            if (!TextUtils.isEmpty(value)) {
                int index = value.indexOf("|");
                if (index > 0 && index < value.length() - 1) {
                    RsaKey key = new RsaKey();
                    key.head = value.substring(0, index);
                    key.body = value.substring(index + 1);
                    return key;
                }
            }
        }
        return null;
    }

    @Override
    public String getGuid() {
        SharedPreferences prefs = SharkCore.getInstance().storage.store.prefs;
        String value = "";
        if (prefs != null) {
            value = prefs.getString("key_gd", value);
        }
        value = Codec.unwrap(value);
        SharkLog.log(Log.INFO, "SharkOutlet", "onGetGuidFromPhone() guid: " + value);
        return value;
    }

    @Override
    public String getVisitorDigest() {
        SharedPreferences prefs = SharkCore.getInstance().storage.store.prefs;
        String value = "";
        if (prefs != null) {
            value = prefs.getString("key_vd", value);
        }
        return Codec.unwrap(value);
    }

    @Override
    public DeviceInfo getSavedGuidInfo() {
        SharkLog.log(Log.INFO, "SharkOutlet", "onGetInfoSavedOfGuid()");
        return SharkCore.getInstance().getSavedGuidInfo();
    }

    @Override
    public long getGuidUpdateCheckTime() {
        SharedPreferences prefs;
        long result = 0;
        prefs = SharkCore.getInstance().storage.store.prefs;
        String value = "";
        if (prefs != null) {
            value = prefs.getString("key_gd_ck_tm", value);
        }
        value = Codec.unwrap(value);
        try {
            result = Long.parseLong(value);
        } catch (Throwable ignored) {
        }
        SharkLog.log(Log.INFO, "SharkOutlet", "onGetGuidUpdateCheckTimeMillis() tm: " + result);
        return result;
    }

    @Override
    public boolean isTestState() {
        SharedPreferences prefs = SharkCore.getInstance().storage.store.prefs;
        return prefs != null ? prefs.getBoolean("key_test_state", false) : false;
    }

    @Override
    public void setTestState(boolean state) {
        SharkCore.getInstance().storage.putBoolean("key_test_state", state);
    }

    @Override
    public void saveGuidUpdateCheckTime(long timestamp) {
        SharkLog.log(Log.INFO, "SharkOutlet", "onSaveGuidUpdateCheckTimeMillis() timeMillis: " + timestamp);
        SharkCore.getInstance().saveGuidUpdateCheckTime(timestamp);
    }

    @Override
    public void saveGuidInfo(DeviceInfo info) {
        SharkLog.log(Log.INFO, "SharkOutlet", "onSaveInfoOfGuid()");
        SharkCore.getInstance().saveGuidInfo(info);
    }

    @Override
    public void saveRecord(RecordData data) {
        SharkCore.getInstance().saveRecord(data);
    }

    @Override
    public void saveRecordList(String key, long timestamp, List<String> items) {
        SharkCore.getInstance().saveRecordList(key, timestamp, items);
    }

    @Override
    public void saveRsaKey(RsaKey key) {
        if (key != null) {
            SharkCore.getInstance().saveRsaKey(key);
        }
    }

    @Override
    public DeviceInfo collectDeviceInfo(boolean includeRuntime) {
        DeviceInfo info;
        String macAddress;
        Context ctx = DeviceUtils.getContext();
        info = new DeviceInfo();
        String appId = DeviceUtils.probe.readAppId();
        info.appId = appId;
        String token = DeviceUtils.probe.readToken();
        info.token = token;
        info.appName = DeviceUtils.probe.readAppName();
        DeviceUtils.probe.readSdkId();
        String kernelVersion = "";
        info.sdkId = "";
        String tmpName = DeviceUtils.probe.readAppId();
        TextUtils.isEmpty(tmpName);
        String deviceId;
        try {
            deviceId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable e) {
            SharkLog.log(Log.WARN, "PhoneInfoFetcher", e.getMessage());
            deviceId = null;
        }
        info.deviceId = deviceId == null ? "00000000000000" : deviceId;
        Map<String, String> ids = new HashMap<>();
        String imei1 = null;
        String imei2 = null;
        String meid = null;
        // Before API 26 both slots come from getDeviceId(slot), a 14-char value being a MEID;
        // from API 26 on getMeid/getImei are used. A second IMEI equal to the first is dropped.
        try {
            SharkLog.log(Log.INFO, "PhoneInfoFetcher", "android api: " + Build.VERSION.SDK_INT + "\n");
            TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Method getDeviceId = telephony.getClass().getMethod("getDeviceId", int.class);
                    getDeviceId.setAccessible(true);
                    imei1 = (String) getDeviceId.invoke(telephony, 0);
                    if (TextUtils.isEmpty(imei1)) {
                        imei1 = null;
                    } else if (imei1.length() == 14) {
                        meid = imei1;
                        imei1 = null;
                    }
                    try {
                        imei2 = (String) getDeviceId.invoke(telephony, 1);
                        if (TextUtils.isEmpty(imei2)) {
                            imei2 = null;
                        } else if (imei2.length() == 14) {
                            meid = imei2;
                            imei2 = null;
                        }
                        if (TextUtils.equals(imei1, imei2)) {
                            imei2 = null;
                        }
                    } catch (Throwable ignored) {
                        imei2 = null;
                    }
                } else {
                    Method getMeid = telephony.getClass().getMethod("getMeid", int.class);
                    getMeid.setAccessible(true);
                    meid = (String) getMeid.invoke(telephony, 0);
                    try {
                        Method getImei = telephony.getClass().getMethod("getImei", int.class);
                        getImei.setAccessible(true);
                        imei1 = (String) getImei.invoke(telephony, 0);
                        try {
                            imei2 = (String) getImei.invoke(telephony, 1);
                            if (TextUtils.equals(imei1, imei2)) {
                                imei2 = null;
                            }
                        } catch (Throwable ignored) {
                            imei2 = null;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
            imei1 = null;
            imei2 = null;
            meid = null;
        }
        if (!TextUtils.isEmpty(meid)) {
            ids.put("meid", meid);
        }
        if (!TextUtils.isEmpty(imei1)) {
            ids.put("imei1", imei1);
        }
        if (!TextUtils.isEmpty(imei2)) {
            ids.put("imei2", imei2);
        }
        info.imei1 = ids.get("imei1");
        info.imei2 = ids.get("imei2");
        info.meid = ids.get("meid");
        DeviceUtils.probe.readWifi();
        macAddress = null;
        if (ctx != null) {
            try {
                WifiInfo wifiInfo;
                WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                wifiInfo = null;
                if (wm != null) {
                    wifiInfo = wm.getConnectionInfo();
                }
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            } catch (Throwable ignored) {
                macAddress = null;
            }
            if (TextUtils.isEmpty(macAddress) || "02:00:00:00:00:00".equals(macAddress)) {
                byte[] addrBytes;
                try {
                    NetworkInterface iface = NetworkInterface.getByName("wlan0");
                    addrBytes = null;
                    if (iface != null) {
                        addrBytes = iface.getHardwareAddress();
                    }
                    if (addrBytes != null && addrBytes.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : addrBytes) {
                            sb.append(String.format("%02x:", Byte.valueOf(b)));
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        macAddress = sb.toString();
                    } else {
                        macAddress = null;
                    }
                } catch (Throwable ignored) {
                    macAddress = null;
                }
                if (TextUtils.isEmpty(macAddress) || "02:00:00:00:00:00".equals(macAddress)) {
                    FileInputStream fis = null;
                    ByteArrayOutputStream baos = null;
                    byte[] data;
                    try {
                        fis = new FileInputStream(String.format("/sys/class/net/%s/address", "wlan0"));
                        baos = new ByteArrayOutputStream(fis.available());
                        byte[] wbuf = new byte[1024];
                        while (true) {
                            int count = fis.read(wbuf);
                            if (count <= 0) {
                                break;
                            }
                            baos.write(wbuf, 0, count);
                        }
                        data = baos.toByteArray();
                    } catch (Throwable ignored) {
                        data = null;
                    } finally {
                        if (baos != null) {
                            try {
                                baos.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (data != null && data.length > 0) {
                        macAddress = new String(data).trim();
                    } else {
                        macAddress = null;
                    }
                }
            }
        }
        if (macAddress == null) {
            macAddress = "";
        }
        info.macAddress = macAddress;
        DeviceUtils.probe.readSim();
        info.deviceKey = SystemProps.getDeviceKey(ctx);
        info.reservedInfo = "";
        info.deviceType = 1;
        DeviceUtils.probe.readBattery();
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable ignored) {
        }
        info.androidId = androidId;
        DeviceUtils.probe.readDisplay();
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int height = ctx.getResources().getDisplayMetrics().heightPixels;
        if (width < height) {
            int temp = width;
            width = height;
            height = temp;
        }
        info.screenSize = width + "*" + height;
        info.cpuAbi = Build.CPU_ABI;
        info.cpuAbi2 = Build.CPU_ABI2;
        StringBuilder freq = new StringBuilder();
        try {
            String[] args = new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            Process process = new ProcessBuilder(args).start();
            InputStream inputStream = process.getInputStream();
            byte[] re = new byte[24];
            while (inputStream.read(re) != -1) {
                freq.append(new String(re));
            }
            inputStream.close();
        } catch (IOException ex) {
            freq = new StringBuilder("N/A");
        }
        info.cpuMaxFreq = freq.toString().trim();
        int cpuCount;
        if (SystemProps.cpuCount == null) {
            cpuCount = 1;
            try {
                File[] files = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter());
                if (files != null) {
                    SharkLog.log(Log.DEBUG, "PhoneInfoFetcher", "CPU Count: " + files.length);
                    SystemProps.cpuCount = files.length;
                    cpuCount = SystemProps.cpuCount;
                }
            } catch (Throwable ignored) {
                cpuCount = 1;
            }
        } else {
            cpuCount = SystemProps.cpuCount;
        }
        info.cpuCount = cpuCount;
        info.brand = Build.BRAND;
        info.fingerprint = Build.FINGERPRINT;
        info.mtkPlatform = SystemProps.getProp("ro.mediatek.platform");
        info.lcdDensity = SystemProps.getProp("ro.sf.lcd_density");
        info.product = Build.PRODUCT;
        FileInputStream versionIn = null;
        try {
            versionIn = new FileInputStream("/proc/version");
        } catch (Throwable ignored) {
        }
        if (versionIn != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(versionIn), 8192);
            StringBuilder sb = new StringBuilder("");
            String prop;
            try {
                while (true) {
                    prop = br.readLine();
                    if (prop == null) {
                        break;
                    }
                    sb.append(prop);
                }
            } catch (Throwable ignored) {
            }
            try {
                br.close();
            } catch (Throwable ignored) {
            }
            try {
                versionIn.close();
            } catch (Throwable ignored) {
            }
            prop = sb.toString();
            if (!(prop == null || prop.equals(""))) {
                try {
                    int start = prop.indexOf("version ");
                    prop = prop.substring(start + 8);
                    start = prop.indexOf(" ");
                    kernelVersion = prop.substring(0, start);
                } catch (Throwable ignored) {
                }
            }
        }
        info.kernelVersion = kernelVersion;
        if (SystemProps.totalMemory == -1) {
            File file = new File("/proc/meminfo");
            if (file.exists()) {
                DataInputStream dis = null;
                try {
                    dis = new DataInputStream(new FileInputStream(file));
                    String firstLine = dis.readLine();
                    if (firstLine == null) {
                        throw new IOException("/proc/meminfo is empty!");
                    }
                    SystemProps.totalMemory = Long.parseLong(firstLine.trim().split("[\\s]+")[1]);
                } catch (Throwable ignored) {
                } finally {
                    if (dis != null) {
                        try {
                            dis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        long size = SystemProps.totalMemory;
        if (size <= 0) {
            size = 1;
        }
        info.totalMemory = size;
        File dir = Environment.getRootDirectory();
        StatFs dirStat = new StatFs(dir.getPath());
        long bytes = (long) dirStat.getBlockSize() * dirStat.getBlockCount();
        dir = Environment.getDataDirectory();
        dirStat = new StatFs(dir.getPath());
        bytes += (long) dirStat.getBlockSize() * dirStat.getBlockCount();
        info.romSize = bytes;
        boolean external = false;
        try {
            String state = Environment.getExternalStorageState();
            if (state != null) {
                external = state.equals(Environment.MEDIA_MOUNTED);
            }
        } catch (Throwable ignored) {
            external = false;
        }
        size = 0;
        if (external) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                size = stat.getBlockSize();
                stat.getAvailableBlocks();
                size *= stat.getBlockCount();
            } catch (Exception ignored) {
                size = 0;
            }
        }
        info.sdCardSize = size;
        bytes = 0;
        File dataDir = Environment.getDataDirectory();
        try {
            StatFs stat2 = new StatFs(dataDir.getPath());
            bytes = stat2.getBlockSize();
            stat2.getAvailableBlocks();
            bytes *= stat2.getBlockCount();
        } catch (Exception ignored) {
        }
        info.dataSize = bytes;
        info.manufacturer = Build.MANUFACTURER;
        try {
            info.packageName = DeviceUtils.getContext().getPackageName();
        } catch (Throwable ignored) {
        }
        info.model = Build.MODEL;
        info.sdkInt = Build.VERSION.SDK_INT;
        info.localeCode = 2052;
        DeviceUtils.probe.readRuntime();
        info.sdkVersion = "2.0.0";
        info.sdkBuild = 1;
        info.localeLanguage = SystemProps.getProp("ro.product.locale.language");
        info.localeRegion = SystemProps.getProp("ro.product.locale.region");
        info.osRelease = SystemProps.getProp("ro.build.version.release");
        info.featureFlag = false;
        info.extraType = 0;
        info.simFlagPrimary = SystemProps.getSimFlag(true);
        info.simFlagSecondary = SystemProps.getSimFlag(false);
        info.cellCode = "0";
        info.areaCode = "0";
        DeviceUtils.probe.readMemory();
        info.platform = 13;
        DeviceUtils.probe.readInfoFlags();
        info.appKey = "APP_KEY_PLACEHOLDER";
        DeviceUtils.probe.readVersions();
        info.productId = 6010;
        info.sessionSeq = SessionIds.getInstance().next();
        info.platformType = 2;
        info.channel = 201;
        info.testFlag = false;
        return info;
    }

    @Override
    public PhoneRecord getCachedItem(String key) {
        return (PhoneRecord) SharkCore.getInstance().getCachedItems().get(key);
    }

    public static SharkOutletImpl getInstance() {
        if (instance == null) {
            synchronized (SharkOutletImpl.class) {
                if (instance == null) {
                    instance = new SharkOutletImpl();
                }
            }
        }
        return instance;
    }

    public static volatile SharkOutletImpl instance;
}
