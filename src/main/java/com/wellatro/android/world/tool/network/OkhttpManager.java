/*
 * Keeps one shared configuration for OkHttp clients. Once setTrustedCertificates has read a
 * certificate, it stores an SSLContext and a trust manager built on that certificate, and every
 * newBuilder call made afterwards installs them. Builders made before that call keep the
 * platform's default trust. The two fields are written together and read together, so the order of
 * calls decides which trust a client uses.
 */
package com.wellatro.android.world.tool.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Makes the client builders RetrofitUtils starts from. Once a certificate has been set, every
 * builder trusts that certificate for HTTPS.
 */
public class OkhttpManager {

    public static OkhttpManager okhttpManager;
    public SSLContext sslContext;
    public X509TrustManager trustManager;

    /**
     * Creates the single instance on the first call, and checks again inside the class lock so
     * that two threads which both saw null do not each create one.
     */
    public static OkhttpManager getInstance() {
        if (okhttpManager == null) {
            synchronized (OkhttpManager.class) {
                if (okhttpManager == null) {
                    okhttpManager = new OkhttpManager();
                }
            }
        }
        return okhttpManager;
    }

    /**
     * Reads one X.509 certificate from the stream and trusts it. A certificate that cannot be
     * read is reported as an IOException.
     */
    public void setTrustedCertificates(InputStream in) throws IOException {
        try {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before entries can be set; loading null creates an empty
            // store, so it holds only the one certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", certificate);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            // Takes the first trust manager, which for the default algorithm is an
            // X509TrustManager backed by that store.
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered, and a null
            // SecureRandom uses the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (GeneralSecurityException e) {
            // Wraps the security error, so callers only handle IOException.
            throw new IOException(e);
        } finally {
            // Closes the stream whether reading succeeded or failed, so the caller must not use it
            // again.
            in.close();
        }
    }

    public OkHttpClient.Builder newBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Until a certificate has been set, the builder keeps the platform's default trust.
        if (sslContext != null) {
            // OkHttp takes the trust manager along with the socket factory so that both rely on
            // the same single certificate.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        return builder;
    }
}
