/*
 * VPN summary: availability flag, false by default, and a peer list, empty by default.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeVpnDto(
    val available: Boolean = false,
    val peers: List<MeVpnPeerDto> = emptyList(),
)
