/*
 * Renders one lazy-list item by passing its constructor values to FilesComponents.filesHeroHeader,
 * with index, depth and flags going to the total, active and failed counts and selected going to
 * selection mode.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class FilesListItemContent(
    private val index: Int,
    private val depth: Int,
    private val flags: Int,
    private val size: Long,
    private val selected: Boolean,
    private val uiState: State<FilesUiState>
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading uiState.value here makes this item recompose whenever showCharts changes.
        FilesComponents.filesHeroHeader(totalCount = index, activeCount = depth, failedCount = flags, totalSize = size, showCharts = uiState.value.showCharts, selectionMode = selected)
    }
}
