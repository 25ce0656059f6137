package app.auth

import kotlinx.serialization.Serializable

/**
 * Quick-access details of a router; only [routerId] and [label] are required.
 */
@Serializable
data class MeQuickAccessPushDto(
    val routerId: String,
    val label: String,
    val serial: String? = null,
    val relayHost: String? = null,
    val l2tpServer: String? = null,
    val l2tpUsername: String? = null,
    val l2tpPassword: String? = null,
    val relayPort: Int? = null,
    val winboxPort: Int? = null,
    val webfigPort: Int? = null,
    val identity: String? = null,
    val model: String? = null,
    val wireguardConfig: String? = null,
)
