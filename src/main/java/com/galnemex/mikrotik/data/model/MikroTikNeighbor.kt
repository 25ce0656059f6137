/*
 * Holds one neighbor router as seen on a local interface, including the discovery protocols that
 * reported it.
 */
package com.galnemex.mikrotik.data.model

data class MikroTikNeighbor(
    val id: String,
    val interfaceName: String,
    val ipAddress: String,
    val macAddress: String,
    val identity: String,
    val platform: String,
    val version: String,
    val board: String,
    val discoveryProtocols: List<String>
)
