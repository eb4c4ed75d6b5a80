// Stand-in for the Tencent TMS/DK ad SDK (not served here): the RSA key its "Shark" channel stores,
// in two parts.
package app.device;

public class RsaKey {
    public String head;
    public String body;
}
