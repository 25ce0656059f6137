/*
 * Serializable router record where every property has a default, so decoding accepts any missing
 * key; port falls back to 8728 and useTls to false.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeRouterDto(
    val routerId: String = "",
    val label: String = "",
    val host: String = "",
    val port: Int = 8728,
    val useTls: Boolean = false,
    val username: String = "",
    val password: String? = null,
    val usageType: String? = null,
    val serialNumber: String? = null,
    val isCloudShortcut: Boolean = false,
    val cloudRouterVersion: String? = null,
    val cloudIdentity: String? = null,
    val cloudModel: String? = null,
)
