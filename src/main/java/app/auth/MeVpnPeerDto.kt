package app.auth

import kotlinx.serialization.Serializable

/**
 * One VPN peer of the account as the sync reply lists it; every field may be absent.
 */
@Serializable
data class MeVpnPeerDto(
    val id: String? = null,
    val name: String? = null,
    val serverAddress: String? = null,
    val wgPort: Int? = null,
    val clientConfig: String? = null,
    val mikrotikIfaceName: String? = null,
    val status: String? = null,
    val routerKey: String? = null,
    val deviceId: String? = null,
    val tunnelType: String? = null,
)
