// Stand-in for the Tencent TMS/DK ad SDK (not served here): the record its "Shark" channel stores.
package app.device;

public class RecordData {
    public int type;
    public long timestamp;
    public String content;
}
