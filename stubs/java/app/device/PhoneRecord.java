// Stand-in for the Tencent TMS/DK ad SDK (not served here): a record list its "Shark" channel caches.
package app.device;

import java.util.List;

public class PhoneRecord {
    public final String key;
    public final long timestamp;
    public final List<String> items;

    public PhoneRecord(String key, long timestamp, List<String> items) {
        this.key = key;
        this.timestamp = timestamp;
        this.items = items;
    }
}
