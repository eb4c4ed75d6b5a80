// Stand-in for OkHttpFinal's configuration (not served here): the settings of the library's HTTP client,
// made by OkHttpFinalConfiguration.Builder and handed to OkHttpFinal.init(config).
package c.a.a;

import okhttp3.OkHttpClient;

public class OkHttpFinalConfiguration {
    final OkHttpClient.Builder client;

    OkHttpFinalConfiguration(OkHttpClient.Builder client) {
        this.client = client;
    }

    public static class Builder {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();

        /** Builds the configuration. */
        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(client);
        }
    }
}
