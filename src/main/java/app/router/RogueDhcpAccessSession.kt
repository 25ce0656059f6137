/*
 * Immutable record of a temporary, expiring access session to one device, with the URLs and port
 * used to reach it and its related objects.
 */
package app.router

import app.mikrotik.operation.OperationScope

data class RogueDhcpAccessSession(
    val scope: OperationScope,
    val token: String,
    val deviceIp: String,
    val deviceMac: String,
    val physicalPort: String?,
    val browserUrl: String,
    val directUrl: String,
    val temporaryPort: Int,
    val expiresAtEpochMs: Long,
    val objects: List<*>
)
