// Stand-in for OkHttpFinal (not served here): the library's one instance, which init(config) gives
// the HTTP client its requests go through.
package c.a.a;

import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal instance = new OkHttpFinal();

    private OkHttpClient client;

    /** The one instance. */
    public static OkHttpFinal getInstance() {
        return instance;
    }

    /** Init: builds the client from the configuration. */
    public void init(OkHttpFinalConfiguration config) {
        client = config.client.build();
    }
}
