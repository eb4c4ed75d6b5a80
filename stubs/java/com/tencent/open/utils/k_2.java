// Stand-in for the QQ open SDK's text helper (com.tencent.open.utils, not served here).
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class k_2 {

    // The UTF-8 bytes of the text.
    public static byte[] i(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
