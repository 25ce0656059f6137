/*
 * Renders filter UI inside a caller's column: either the full filter sheet or one dropdown entry
 * per filter criterion, both wired to the discovery view model. filterState is the shared open
 * flag: the sheet's dismiss sets it false, and each menu click hands it to setFilter.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

/**
 * ColumnScope content: the filter bottom sheet when [sheetMode] is 0, otherwise the filter dropdown menu items.
 */
@Composable
fun ColumnScope.AccessPointsSheetContent2Content(
    uiState: State<UiState>,
    sheetMode: Int,
    viewModel: ApDiscoveryViewModel,
    filterState: MutableState<Boolean>
) {
    // Only 0 picks the sheet. Every other value, negative included, lists menu items in
    // FilterCriteria declaration order.
    when (sheetMode) {
        0 -> AccessPointsSheetContent(
            uiState = uiState.value,
            onVendorChange = viewModel::updateVendorFilter,
            onMethodChange = viewModel::updateMethodFilter,
            onClearAll = viewModel::clearAllFilters,
            onDismiss = { filterState.value = false }
        )
        else -> FilterCriteria.entries.forEach { filter ->
            DropdownMenuItem(
                text = { FilterOptionLabel(filter) },
                onClick = { viewModel.setFilter(filter, filterState) },
                leadingIcon = { FilterRowContent(filter, uiState.value) }
            )
        }
    }
}
