/*
 * Holds login details for one router; the port defaults to 8728, with TLS off and no certificate
 * fingerprint.
 */
package com.galnemex.mikrotik.data.model

data class MikroTikCredentials(
    val host: String,
    val port: Int = 8728,
    val useTls: Boolean = false,
    val username: String,
    val password: String,
    val certFingerprint: String? = null
)
