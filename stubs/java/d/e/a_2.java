// Stand-in for the Tencent TMS/DK ad SDK (not served here): the start options App hands to d_2.a.
package d.e;

public abstract class a_2 {
    public abstract String getServerAddress();
}
