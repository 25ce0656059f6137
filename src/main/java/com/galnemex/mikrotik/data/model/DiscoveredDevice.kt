/*
 * Describes one discovered host; every field except host is optional, and the port defaults to
 * 8728 without TLS.
 */
package com.galnemex.mikrotik.data.model

data class DiscoveredDevice(
    val host: String,
    val mac: String? = null,
    val identity: String? = null,
    val board: String? = null,
    val version: String? = null,
    val port: Int = 8728,
    val isTls: Boolean = false,
    val latencyMs: Long? = null
)
