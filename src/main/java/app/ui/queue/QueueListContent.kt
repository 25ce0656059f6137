/*
 * Builds the queue LazyColumn body in a fixed order: a section item only when showHeader is false,
 * the last-updated row, one keyed row per queue, and an 80 dp bottom spacer. Each queue row is
 * drawn by HotspotListItemLambda with the shared expanded state and the bulk flag.
 */
package app.ui.queue

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.network2.SimpleQueue
import app.reports.ScreenSectionLambda
import androidx.compose.runtime.currentComposer
import ui.hotspot.HotspotListItemLambda

class QueueListContent(
    private val showHeader: Boolean,
    private val items: List<SimpleQueue>,
    private val uiState: State<UiState>,
    private val viewModel: QueueViewModel,
    private val bulkMode: Boolean,
    private val expandedState: MutableState<SimpleQueue?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        if (!showHeader) {
            lazyListScope.item {
                ScreenSectionLambda(9, uiState).invoke(this)
            }
        }
        lazyListScope.item {
            QueueDurationLambda(uiState)(this)
        }
        // Uses the id when present, otherwise the name, otherwise an empty name. LazyColumn keys
        // must be unique, so two queues without ids that share a name would produce the same key.
        val itemKey: (Any) -> Any = { queue -> (queue as SimpleQueue).id ?: queue.name.orEmpty() }
        // Keys come from IndexedItemMapper with kind 0, so each row is keyed by the queue id
        // applied to the queue at that index rather than by position.
        lazyListScope.items(
            count = items.size,
            key = IndexedItemMapper(0, itemKey, items),
        ) { index ->
            HotspotListItemLambda(expandedState, uiState, items, viewModel, bulkMode)(this, index)
        }
        lazyListScope.item {
            QueueListItemLambda(this)
        }
    }
}
