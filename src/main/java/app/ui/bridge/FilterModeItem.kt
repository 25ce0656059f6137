/*
 * Renders the filter chips row from the current state and the paging numbers. Chip changes are
 * sent to the view model's setFilterMode.
 */
package app.ui.bridge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.FilterModeRow(
    uiState: State<UiState>,
    viewModel: BridgeHostsViewModel,
    startIndex: Int, endIndex: Int,
    hostCount: Int, filterCount: Int
) {
    // hasActiveFilters is given the size of uiState.value.hosts, not a boolean.
    BridgeFilterChips(
        state = uiState.value,
        hasActiveFilters = uiState.value.hosts.size,
        startIndex = startIndex,
        endIndex = endIndex,
        hostCount = hostCount,
        filterCount = filterCount,
        onFilterChange = remember(viewModel) {
            // The bound reference is remembered per view model, so the chips get the same callback
            // object across recompositions.
            viewModel::setFilterMode
        }
    )
}
