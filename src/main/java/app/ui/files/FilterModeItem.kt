/*
 * Draws one filter-chip row from the current UiState, passing index and count through to the chip
 * component.
 */
package app.ui.files

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class FilterModeItem(
    private val index: Int,
    private val count: Int,
    private val viewModel: FilesViewModel,
    private val filterState: State<UiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val value = filterState.value
        // Keyed on viewModel, so the setFilterMode reference stays the same across recompositions
        // until the view model changes.
        val onSelect = remember(viewModel) { viewModel::setFilterMode }
        FilesComponents.filesFilterChips(value, index, count, onSelect)
    }
}
