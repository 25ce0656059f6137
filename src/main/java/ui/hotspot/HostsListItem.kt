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
        // State is read on each composition, so the header recomposes whenever the list state
        // changes.
        val state = uiState.value
        HostsHeroHeader(
            hostCount = state.hosts.size,
            selectedRange = firstIndex,
            customFrom = secondIndex,
            customTo = thirdIndex,
            autoRefresh = state.autoRefresh,
            isRangeChecked = selected,
            logViewModel = titleColor,
            customViewModel = subtitleColor
        )
    }
}
