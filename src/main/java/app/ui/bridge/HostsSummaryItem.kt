/*
 * Feeds the hero header from the summary counts, the bridge list and the current state.
 */
package app.ui.bridge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.HostsSummary(
    totalHosts: Int, activeHosts: Int,
    pendingHosts: Int, errorHosts: Int,
    hosts: List<HostProfile>,
    bridges: List<BridgeCompat>,
    uiState: State<UiState>
) {
    // The arguments do not follow the parameter names. totalTargets takes the state's host count,
    // withFilter takes autoRefresh, withNat takes hosts.size, withRule takes totalHosts and
    // withAddress takes errorHosts.
    BridgeHeroHeader(
        totalTargets  = uiState.value.hosts.size,
        bridges       = bridges.size,
        healthyHosts  = activeHosts,
        pendingHosts  = pendingHosts,
        withFilter    = uiState.value.autoRefresh,
        withNat       = hosts.size,
        withRule      = totalHosts,
        withAddress   = errorHosts,
    )
}
