/*
 * Fills a lazy list with one row per host followed by one trailing item, choosing between two
 * variants by kind. Both variants share the same hosts, selection set and callbacks. They differ
 * only in the numbers passed to the key and content-type helpers, the kind given to
 * HotspotListItemLambda and the trailing content slot.
 */
package ui.hotspot

import app.compose.helpers.asSlot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import app.network2.HotspotHost
import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor

class LazyHostsListBuilder(
    private val hosts: List<HotspotHost>,
    private val selectedIds: Set<String>,
    private val onSelect: (HotspotHost) -> Unit,
    private val editable: Boolean,
    private val onRemove: (HotspotHost) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Only kind 0 picks the first variant; any other value, not just 1, picks the second,
        // which passes kind 1 to the item lambda.
        when (kind) {
            0 -> {
                val items = hosts
                // Keys and content types are computed per index from the same list that supplies
                // the count, and the lazy list requires the keys to stay unique across rows.
                scope.items(
                    count = items.size,
                    key = IndexedInvoker(LambdaDispatcher(3), items, 11),
                    contentType = ListItemAccessor(10, items, false),
                    itemContent = HotspotListItemLambda(
                        items = items,
                        selectedKeys = selectedIds,
                        callback = onSelect,
                        enabled = editable,
                        secondaryCallback = onRemove,
                        kind = 0,
                    ),
                )
                // The trailing item is added after all host rows, so it always comes last and
                // still appears when hosts is empty.
                scope.item(content = HotspotComposables.contentSlot42.asSlot<@Composable (LazyItemScope) -> Unit>())
            }

            else -> {
                val items = hosts
                scope.items(
                    count = items.size,
                    key = IndexedInvoker(LambdaDispatcher(4), items, 13),
                    contentType = ListItemAccessor(12, items, false),
                    itemContent = HotspotListItemLambda(
                        items = items,
                        selectedKeys = selectedIds,
                        callback = onSelect,
                        enabled = editable,
                        secondaryCallback = onRemove,
                        kind = 1,
                    ),
                )
                // The second variant places its own trailing slot the same way, after every host
                // row.
                scope.item(content = HotspotComposables.contentSlot81.asSlot<@Composable (LazyItemScope) -> Unit>())
            }
        }
    }
}
