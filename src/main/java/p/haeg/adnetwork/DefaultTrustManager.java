/*
 * Implements X509 certificate checks by handing every client and server chain to the platform's
 * default X509 trust manager, looked up again on each check. A failed lookup surfaces as
 * CertificateException, the same type the checks already throw.
 */
package p.haeg.adnetwork;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DefaultTrustManager implements X509TrustManager {

    public final HttpRequestTask requestTask;

    public DefaultTrustManager(HttpRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // Validates certificates against the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // Initialising with a null KeyStore selects the system default store; the first X509
            // manager the factory returns is used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Security exceptions are wrapped so callers see only CertificateException.
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager.
        throw new CertificateException("No default X509TrustManager available");
    }
}
