/*
 * Lets one summary list and one item lambda serve both lazy grid and lazy list item callbacks,
 * each turning an index into its summary.
 */
package app.ui.subscribers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.subscriber.SubscriberSummary

private class GridItemsContent(
    private val items: List<SubscriberSummary>,
    private val itemContent: @Composable (SubscriberSummary) -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index must lie within items, or the lookup throws.
        itemContent(items[index])
    }

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        itemContent(items[index])
    }
}
