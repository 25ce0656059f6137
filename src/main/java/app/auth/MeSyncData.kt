/*
 * A sync payload in which each router entry uses MeRouterDtoSerializer, and each absent field
 * takes its default.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeSyncData(
    val routers: List<@Serializable(with = MeRouterDtoSerializer::class) MeRouterDto> = emptyList(),
    val quickAccess: List<MeQuickAccessDto> = emptyList(),
    val vpn: MeVpnDto = MeVpnDto(),
)
