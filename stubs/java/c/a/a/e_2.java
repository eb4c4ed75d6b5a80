// Stand-in for OkHttpFinal's configuration (not served here): the settings of the library's HTTP client,
// made by e_2.b_2 (the builder) and handed to d_2.a(config).
package c.a.a;

import okhttp3.OkHttpClient;

public class e_2 {
    final OkHttpClient.Builder client;

    e_2(OkHttpClient.Builder client) {
        this.client = client;
    }

    public static class b_2 {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();

        /** Builds the configuration. */
        public e_2 a() {
            return new e_2(client);
        }
    }
}
