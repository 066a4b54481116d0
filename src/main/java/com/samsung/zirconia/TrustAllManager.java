/*
 * X509TrustManager that first rejects a null or empty chain or auth type, then passes every check
 * to the platform's default X509 trust manager. defaultManager builds a fresh TrustManagerFactory
 * on each call and returns its first X509TrustManager. Setup failures become CertificateException,
 * so a broken factory fails a check rather than passing it.
 */
package com.samsung.zirconia;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager
{
    // certificates are checked by the platform's default trust manager
    private static X509TrustManager defaultManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("No default X509TrustManager");
    }
    
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Empty input throws IllegalArgumentException, not CertificateException, so callers
        // catching only CertificateException will not catch it.
        if (chain == null || chain.length == 0 || authType == null || authType.length() == 0) throw new IllegalArgumentException("Empty certificate chain or auth type");
        defaultManager().checkClientTrusted(chain, authType);
    }
    
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        if (chain == null || chain.length == 0 || authType == null || authType.length() == 0) throw new IllegalArgumentException("Empty certificate chain or auth type");
        defaultManager().checkServerTrusted(chain, authType);
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try
        {
            return defaultManager().getAcceptedIssuers();
        }
        catch (CertificateException e)
        {
            // getAcceptedIssuers cannot throw a checked exception, so a setup failure yields an
            // empty issuer list instead.
            return new X509Certificate[0];
        }
    }
}
