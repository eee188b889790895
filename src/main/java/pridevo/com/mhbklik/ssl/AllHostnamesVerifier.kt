/*
 * Checks HTTPS hostnames by handing each verify call to the platform's default hostname verifier,
 * which is fetched once when the companion object loads.
 */
package pridevo.com.mhbklik.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AllHostnamesVerifier : HostnameVerifier {
    override fun verify(hostname: String, sslsession: SSLSession): Boolean {
        return platformVerifier.verify(hostname, sslsession)
    }

    private companion object {
        private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }
}
