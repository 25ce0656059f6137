/*
 * Renders one lazy-list row: it looks up the SearchEntry at the given index and passes it to
 * SearchResultRow, with onItemLongClick serving as the row's dismiss action.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavController

class ItemContent(
    private val items: List<SearchEntry>,

    private val state: NavController,

    private val onItemClick: (SearchEntry) -> Unit,

    private val onItemLongClick: () -> Unit,

    // Tells the two list variants apart; both render the same row.
    private val caseIndex: Int
) : Lambda<Unit>(4), @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an index past its end throws IndexOutOfBoundsException.
        val item = items[index]
        SearchResultRow(
            entry = item,
            navigator = state,
            dispatchEntryClick = onItemClick,
            onDismiss = onItemLongClick
        )
    }
}
