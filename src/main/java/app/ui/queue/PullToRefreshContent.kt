/*
 * Decides what fills the pull-to-refresh area. When there are no queues and no load is running, it
 * shows an empty-state message. Otherwise it shows a column with an animated bulk bar above the
 * lazy queue list. The selection set and the bulk-delete flag from UiState drive the bar's
 * visibility, and the list body is built by QueueListContent once per set of remember keys.
 */
package app.ui.queue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.SimpleQueue

/**
 * Pull-to-refresh content that shows the empty state, or the bulk action bar
 * above the queue LazyColumn.
 */
class PullToRefreshContent(
    private val expandedState: MutableState<SimpleQueue?>,
    private val uiState: State<UiState>,
    private val items: List<SimpleQueue>,
    private val viewModel: QueueViewModel,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The loading check keeps the empty message from appearing during a fetch; an empty list
        // that is still loading falls through to the column instead.
        if (items.isEmpty() && !uiState.value.isLoading) {
            // Passes true only when the search query contains non-whitespace text.
            QueueEmptyState(!uiState.value.searchQuery.isBlank())
            return
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Bulk mode is derived from a non-empty selection rather than stored, and the same
            // flag is also handed to the list content as a remember key and a constructor
            // argument.
            val bulkModeActive = uiState.value.selectedQueueIds.isNotEmpty()

            // Bulk action bar, shown while queues are selected or a bulk delete runs
            AnimatedVisibility(
                visible = bulkModeActive || uiState.value.isBulkDeleting,
            ) {
                // A fresh bar object is built each time this lambda runs, and it receives the
                // AnimatedVisibilityScope as this.
                BulkActionBarContent(this@PullToRefreshContent.viewModel, this@PullToRefreshContent.uiState)(this)
            }
            val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            val spacing = Arrangement.spacedBy(10.dp)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding,
                verticalArrangement = spacing,
                content = remember(enabled, uiState, items, viewModel, bulkModeActive) {
                    // expandedState is not one of the remember keys, so the same MutableState
                    // object is passed through and changing it does not rebuild this content
                    // lambda.
                    QueueListContent(
                        enabled,
                        items,
                        uiState,
                        viewModel,
                        bulkModeActive,
                        expandedState
                    )
                }
            )
        }
    }
}
