/*
 * Sync payload of a revision and router, quick-access and tombstone lists, defaulting to 0 and
 * empty.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeSyncV2Data(
    val revision: Long = 0L,
    val routers: List<MeRouterDto> = emptyList(),
    val quickAccess: List<MeQuickAccessDto> = emptyList(),
    val tombstones: List<MeSyncV2Tombstone> = emptyList(),
)
