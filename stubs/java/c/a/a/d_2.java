// Stand-in for OkHttpFinal (not served here): the library's one instance, which init (a(config)) gives
// the HTTP client its requests go through.
package c.a.a;

import okhttp3.OkHttpClient;

public class d_2 {
    private static final d_2 instance = new d_2();

    private OkHttpClient client;

    /** The one instance. */
    public static d_2 a() {
        return instance;
    }

    /** Init: builds the client from the configuration. */
    public void a(e_2 config) {
        client = config.client.build();
    }
}
