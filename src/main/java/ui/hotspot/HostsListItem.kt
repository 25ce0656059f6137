/*
 * Shows one entry of a lazy hosts list as a hero header, built from the current hosts state plus
 * fixed indices, colours and a selection flag.
 */
package ui.hotspot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class HostsListItem(
    private val firstIndex: Int,
    private val secondIndex: Int,
    private val thirdIndex: Int,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val selected: Boolean,
    private val uiState: State<HostsUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading value during composition subscribes this item, so it recomposes when the hosts
        // count or the autoRefresh flag changes.
        val state = uiState.value
        // Positional, as in HotspotHostsComponents: the class HostsHeroHeader takes the same
        // values with the two flags first.
        HostsHeroHeader(
            state.hosts.size,
            firstIndex,
            secondIndex,
            thirdIndex,
            titleColor,
            subtitleColor,
            state.autoRefresh,
            selected
        )
    }
}
