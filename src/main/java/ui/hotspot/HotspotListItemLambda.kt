/*
 * Renders one row of a lazy list as an active-session card, a hotspot-cookie card or a queue card,
 * chosen by kind. The two constructors fill the same untyped fields with different meanings, and
 * each private renderer casts them back, so arguments that do not match kind fail at those casts.
 * Selection comes from a Set of ids for the two card kinds and from the queue view model's UI
 * state for queues. The enabled flag decides whether a plain tap toggles selection or the card's
 * own actions run.
 */
package ui.hotspot

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.queue.QueueItemCard
import app.ui.queue.QueueViewModel
import app.ui.queue.UiState
import app.network2.ActiveSession
import app.network2.HotspotCookie
import app.network2.SimpleQueue

/**
 * Lazy list item content; [kind] selects the row:
 * 0 = active session card, 1 = hotspot cookie card, 2 = queue entry.
 */
class HotspotListItemLambda {
    /**
     * Any value other than 0 or 1 falls through to the queue row in invoke.
     */
    val kind: Int
    val items: List<*>

    // Set of selected ids for kinds 0 and 1, the queue view model for kind 2.
    val selectedKeys: Any?

    // Item callback for kinds 0 and 1, the queue UI state for kind 2.
    val callback: Any?
    val enabled: Boolean

    // Card content callback for kinds 0 and 1, a mutable state for kind 2.
    val secondaryCallback: Any?

    constructor(
        pendingQueue: MutableState<SimpleQueue?>,
        uiState: State<UiState>,
        items: List<*>,
        viewModel: QueueViewModel,
        enabled: Boolean,
    ) {
        // Queue rows always use kind 2, and the view model and UI state go into the generic slots
        // that SimpleQueueItem casts back.
        kind = 2
        this.items = items
        selectedKeys = viewModel
        this.enabled = enabled
        callback = uiState
        secondaryCallback = pendingQueue
    }

    /**
     * Used for kinds 0 and 1, with kind taken from the caller; both callbacks must accept the item
     * type that kind implies, because they are cast to (ActiveSession) -> Unit or (HotspotCookie)
     * -> Unit.
     */
    constructor(
        items: List<*>,
        selectedKeys: Set<*>,
        callback: Function1<*, *>,
        enabled: Boolean,
        secondaryCallback: Function1<*, *>,
        kind: Int,
    ) {
        this.kind = kind
        this.items = items
        this.selectedKeys = selectedKeys
        this.callback = callback
        this.enabled = enabled
        this.secondaryCallback = secondaryCallback
    }

    /**
     * Called for each visible index; index must lie within items, and the element there must have
     * the type that kind expects.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> scope.ActiveSessionItem(index)
            1 -> scope.HotspotCookieItem(index)
            else -> scope.SimpleQueueItem(index)
        }
    }

    @Composable
    private fun LazyItemScope.ActiveSessionItem(index: Int) {
        val onSelect = callback as (ActiveSession) -> Unit
        val item = items[index] as ActiveSession
        val id = item.id
        // An item whose id is null never appears selected, even if the set contains null.
        val isSelected = id != null && (selectedKeys as Set<*>).contains(id)
        val cardColors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.72f)
            } else {
                MaterialTheme.colorScheme.surface
            },
        )
        val cardElevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        val shape = RoundedCornerShape(12.dp)
        // A long press always reports the item to onSelect, but a plain tap does so only while
        // enabled is true.
        val modifier = Modifier.fillMaxWidth().combinedClickable(
            onLongClick = { onSelect(item) },
            onClick = { if (enabled) onSelect(item) },
        )
        // The thin border switches to a translucent primary tint on selected cards, matching the
        // primaryContainer background.
        val borderStroke = BorderStroke(
            0.5.dp,
            if (isSelected) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
            } else {
                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            },
        )
        Card(
            modifier = modifier,
            shape = shape,
            colors = cardColors,
            elevation = cardElevation,
            border = borderStroke,
        ) {
            // The enabled and selected flags and both callbacks are passed on, so the inner
            // content reacts to the same state as the outer card.
            ActiveSessionCardContent(
                enabled,
                isSelected,
                item,
                onSelect,
                secondaryCallback as (ActiveSession) -> Unit,
            )
        }
    }

    @Composable
    private fun LazyItemScope.HotspotCookieItem(index: Int) {
        val onSelect = callback as (HotspotCookie) -> Unit
        val item = items[index] as HotspotCookie
        val id = item.id
        val isSelected = id != null && (selectedKeys as Set<*>).contains(id)
        val cardColors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.72f)
            } else {
                MaterialTheme.colorScheme.surface
            },
        )
        val cardElevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        val shape = RoundedCornerShape(12.dp)
        // Same click rules as ActiveSessionItem: a long press always selects, and a tap selects
        // only while enabled is true.
        val modifier = Modifier.fillMaxWidth().combinedClickable(
            onLongClick = { onSelect(item) },
            onClick = { if (enabled) onSelect(item) },
        )
        val borderStroke = BorderStroke(
            0.5.dp,
            if (isSelected) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
            } else {
                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            },
        )
        Card(
            modifier = modifier,
            shape = shape,
            colors = cardColors,
            elevation = cardElevation,
            border = borderStroke,
        ) {
            HotspotCookieCardContent(
                enabled,
                isSelected,
                item,
                onSelect,
                secondaryCallback as (HotspotCookie) -> Unit,
            )
        }
    }

    @Composable
    private fun LazyItemScope.SimpleQueueItem(index: Int) {
        val viewModel = selectedKeys as QueueViewModel
        val queue = items[index] as SimpleQueue
        val id = queue.id
        // Reading the State's value during composition makes this row recompose when
        // selectedQueueIds changes; a null id is never selected.
        val isSelected = id != null && (callback as State<UiState>).value.selectedQueueIds.contains(id)
        // The clickable modifier sits on the surrounding Box rather than on a Card, and a long
        // press toggles selection whatever enabled is.
        val parent = Modifier.combinedClickable(
            onLongClick = { viewModel.toggleQueueSelection(queue) },
            onClick = { if (enabled) viewModel.toggleQueueSelection(queue) },
        )
        Box(modifier = parent, contentAlignment = Alignment.TopStart) {
            // Each card action runs only while enabled is false, so while it is true a tap on the
            // card only toggles selection; the last action writes the queue into the pendingQueue
            // state.
            QueueItemCard(
                queue,
                { if (!enabled) viewModel.showDetails(queue) },
                { if (!enabled) viewModel.toggleQueueEnabled(queue) },
                { if (!enabled) viewModel.loadItem(queue) },
                { if (!enabled) (secondaryCallback as MutableState<SimpleQueue?>).value = queue },
            )
            // The checkbox overlays the card's top-right corner and is shown only while enabled is
            // true, toggling the same selection as a tap.
            if (enabled) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { viewModel.toggleQueueSelection(queue) },
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
                )
            }
        }
    }
}
