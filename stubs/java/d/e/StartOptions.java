// Stand-in for the Tencent TMS/DK ad SDK (not served here): the start options App hands to AdSdk.start.
package d.e;

public abstract class StartOptions {
    public abstract String getServerAddress();
}
