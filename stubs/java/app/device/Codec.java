// Stand-in for the Tencent TMS/DK ad SDK (not served here): how its "Shark" channel wraps the values
// it stores (Base64 of the UTF-8 text); text that does not unwrap reads as "".
package app.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Codec {
    public static String wrap(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String unwrap(String value) {
        try {
            return value == null ? "" : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
