// Stand-in for the Tencent TMS/DK ad SDK (not served here): the outlet through which its "Shark"
// channel asks the app for stored state and device facts; SharkOutletImpl fills it in.
package app.device;

import java.util.List;

public abstract class SharkOutlet {
    public abstract void onRecordSent(int recordType, long recordTimestamp, int taskId, int status, long responseTime, int compressedFlag, byte[] payload, int payloadLen, long payloadTime, long perfType, long perfTime);

    public abstract void onTimerTick(long requestCount, int rejectCount, int errorCount);

    public abstract void onLoadStatus(int recordType, int status);

    public abstract void onRecordChanged(String key, boolean removed);

    public abstract void onProgress(int current, int total);

    public abstract void onReset();

    public abstract void onStart();

    public abstract void onSessionStatus(int status, int reason);

    public abstract String getToken();

    public abstract boolean isEnabled();

    public abstract void clearGuid(String guid, boolean updateTimestamp);

    public abstract void clearRecord(String key, boolean updateTimestamp);

    public abstract String getSessionId();

    public abstract void saveGuid(String guid, boolean updateTimestamp);

    public abstract RecordData getStoredRecord();

    public abstract RsaKey getStoredRsaKey();

    public abstract String getGuid();

    public abstract String getVisitorDigest();

    public abstract DeviceInfo getSavedGuidInfo();

    public abstract long getGuidUpdateCheckTime();

    public abstract boolean isTestState();

    public abstract void setTestState(boolean state);

    public abstract void saveGuidUpdateCheckTime(long timestamp);

    public abstract void saveGuidInfo(DeviceInfo info);

    public abstract void saveRecord(RecordData data);

    public abstract void saveRecordList(String key, long timestamp, List<String> items);

    public abstract void saveRsaKey(RsaKey key);

    public abstract DeviceInfo collectDeviceInfo(boolean includeRuntime);

    public abstract PhoneRecord getCachedItem(String key);
}
