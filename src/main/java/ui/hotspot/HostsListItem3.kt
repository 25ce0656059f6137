/*
 * Renders one lazy-list item by passing the hosts read from hostsState to HostsChartsSection,
 * along with the position, the two Long colors and the hosts list unchanged. The state value is
 * read during composition, so the item recomposes when it changes.
 */
package ui.hotspot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class HostsListItem3(
    private val position: Int,
    private val tintColor: Long,
    private val backgroundColor: Long,
    private val hosts: List<String>,
    private val hostsState: State<HostsUiState>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        HostsChartsSection(
            hostsState.value.hosts,
            position,
            tintColor,
            backgroundColor,
            hosts,
        )
    }
}
