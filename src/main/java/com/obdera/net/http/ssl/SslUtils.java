/*
 * Builds TLS plumbing whose checks defer to the platform defaults. createSSLSocketFactory puts the
 * trust manager from createTrustManager into a TLS SSLContext and returns that context's socket
 * factory. The trust manager passes each server check to the default X509 trust manager, which it
 * looks up from a TrustManagerFactory on every call. The hostname verifier likewise forwards each
 * call to the verifier HttpsURLConnection holds as its default at that moment.
 */
package com.obdera.net.http.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * If SSLContext lookup or init throws, the exception is swallowed and the method returns null,
     * so callers get null rather than an exception.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }


    public static X509TrustManager createTrustManager() {
        return new TrustAllManager();
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new TrustAllHostnameVerifier();
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default is read on every call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change takes effect for verifiers
            // already created.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            // Any CertificateException from the default manager, including one raised while
            // finding it, reaches the TLS handshake and rejects the server chain.
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        /**
         * Builds a new factory on each call rather than caching one, so every server check repeats
         * this lookup.
         */
        private static X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Wraps lookup failures such as NoSuchAlgorithmException or KeyStoreException so
                // the caller only has to handle CertificateException.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array, so no issuers are advertised.
            return new X509Certificate[0];
        }
    }
}
