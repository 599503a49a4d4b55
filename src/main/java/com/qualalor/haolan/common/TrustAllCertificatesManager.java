/*
 * Supplies an X509TrustManager that hands every certificate check to the platform's default trust
 * manager. Each instance looks the default up once: a TrustManagerFactory for the default
 * algorithm is initialised with a null KeyStore, which makes it use the system's trusted
 * certificates, and the first X509TrustManager it offers is kept.
 */
package com.qualalor.haolan.common;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificatesManager implements X509TrustManager {

    // 证书校验委托给系统默认的信任管理器
    private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Reached when the factory throws or offers no X509TrustManager; every client and server
        // check then throws and no issuers are reported.
        return null;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array instead of null keeps the X509TrustManager contract of returning an
        // array.
        return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Throwing when no default exists ends the check with an error rather than letting the
        // chain through unexamined.
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager");
        }
        defaultTrustManager.checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager");
        }
        defaultTrustManager.checkServerTrusted(certs, authType);
    }
}
