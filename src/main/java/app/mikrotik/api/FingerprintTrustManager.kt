/*
 * Validates a server's TLS certificate by its SHA-256 fingerprint instead of a CA chain.
 * checkServerTrusted hashes the first certificate and compares the result with the expected value,
 * then hands the computed fingerprint to the callback.
 */
package app.mikrotik.api

import java.security.MessageDigest
import java.security.cert.X509Certificate
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.X509TrustManager

class FingerprintTrustManager(
    private val expectedFingerprint: String?,
    private val fingerprintCallback: (String) -> Unit
) : X509TrustManager {

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

    override fun checkClientTrusted(certs: Array<X509Certificate>?, authType: String?) {
        // Client cert not used
    }

    override fun checkServerTrusted(certs: Array<X509Certificate>?, authType: String?) {
        if (certs.isNullOrEmpty()) throw SSLHandshakeException("Router did not present a TLS certificate")
        val md = MessageDigest.getInstance("SHA-256")
        // Hashes the DER encoding of the first certificate into 32 uppercase hex pairs joined by
        // colons; for example, bytes 0x0A and 0xFF give "0A:FF".
        val fingerprint = md.digest(certs[0].encoded)
            .joinToString(":") { "%02X".format(it) }
        if (expectedFingerprint != null && !fingerprint.equals(expectedFingerprint, ignoreCase = true)) {
            throw SSLHandshakeException(
                "Certificate fingerprint mismatch! Expected: $expectedFingerprint, Got: $fingerprint. " +
                "This may indicate a man-in-the-middle attack."
            )
        }
        // Reached only when the fingerprint matched or none was expected.
        fingerprintCallback(fingerprint)
    }
}
