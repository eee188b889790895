/*
 * Implements an X509 trust manager that hands every client check, server check and
 * accepted-issuers request to the platform's default trust manager, which is built once for each
 * instance.
 */
package pridevo.com.mhbklik.ssl

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class AlwaysTrustManager: X509TrustManager {
    private val platformTrustManager: X509TrustManager = createPlatformTrustManager()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        // If the platform manager rejects the chain, it throws, and the exception goes straight to
        // the caller.
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate>? {
        return platformTrustManager.acceptedIssuers
    }

    /**
     * Passing a null KeyStore to init makes the factory load the system's default trusted
     * certificates. first() throws NoSuchElementException if the factory offers no
     * X509TrustManager, and then construction fails.
     */
    private fun createPlatformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
