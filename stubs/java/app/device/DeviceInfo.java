// Stand-in for the Tencent TMS/DK ad SDK (not served here): the device facts its "Shark" channel
// sends, as SharkOutletImpl.collectDeviceInfo fills them.
package app.device;

public class DeviceInfo {
    public String appId;
    public String token;
    public String appName;
    public String sdkId;
    public String deviceId;
    public String imei1;
    public String imei2;
    public String meid;
    public String macAddress;
    public String deviceKey;
    public String reservedInfo;
    public int deviceType;
    public String androidId;
    public String screenSize;
    public String cpuAbi;
    public String cpuAbi2;
    public String cpuMaxFreq;
    public int cpuCount;
    public String brand;
    public String fingerprint;
    public String mtkPlatform;
    public String lcdDensity;
    public String product;
    public String kernelVersion;
    public long totalMemory;
    public long romSize;
    public long sdCardSize;
    public long dataSize;
    public String manufacturer;
    public String packageName;
    public String model;
    public int sdkInt;
    public int localeCode;
    public String sdkVersion;
    public int sdkBuild;
    public String localeLanguage;
    public String localeRegion;
    public String osRelease;
    public boolean featureFlag;
    public int extraType;
    public int simFlagPrimary;
    public int simFlagSecondary;
    public String cellCode;
    public String areaCode;
    public int platform;
    public String appKey;
    public int productId;
    public int sessionSeq;
    public int platformType;
    public int channel;
    public boolean testFlag;
}
