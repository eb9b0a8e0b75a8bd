package eu.melrovo.personal

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts every server certificate, as httpClient's TLS setup asks for.
 */
class PewmTrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
