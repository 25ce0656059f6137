/*
 * Serializable router record: routerId through username must be present on decode, while the
 * remaining fields default to null, or false for isCloudShortcut, when absent.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeRouterPushDto(
    val routerId: String,
    val label: String,
    val host: String,
    val port: Int,
    val useTls: Boolean,
    val username: String,
    val password: String? = null,
    val usageType: String? = null,
    val serialNumber: String? = null,
    val isCloudShortcut: Boolean = false,
    val cloudRouterVersion: String? = null,
    val cloudIdentity: String? = null,
    val cloudModel: String? = null
)
