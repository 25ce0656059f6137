/*
 * Fills a LazyListScope from one fixed snapshot of UiState and the chosen index. Whichever list is
 * chosen becomes one row per entry, followed by a single footer row.
 */
package app.ui.usermanager2

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.usermanager.IndexedMapper
import app.ui.usermanager.ListGetCallback
import ui.accesspoints.MappingLambda

// Builds the lazy list body: index 0 lists limitations, any other index lists profiles.
class LazyListContent(
    private val state: UiState,
    private val handler: UserManagerViewModel,
    private val index: Int,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        val index0 = index
        val state0 = state

        if (index0 == 0) {
            val limitations = state0.limitations
            // The item count, key callback, content-type callback and row composable all use the
            // same limitations list, so they agree on size and order.
            scope.items(limitations.size,
                key = IndexedMapper(7, MappingLambda(18), limitations),
                contentType = ListGetCallback(limitations, 6),
                itemContent = ProfileItemsContent(limitations, handler))
            // Added after the rows, so the footer still appears when the list is empty.
            scope.item(content = ComposableSingletons.limitationsFooterLambda)
        } else {
            val profiles = state0.profiles
            scope.items(profiles.size,
                key = IndexedMapper(8, MappingLambda(21), profiles),
                contentType = ListGetCallback(profiles, 7),
                itemContent = ListItemContent(profiles, state0, handler))
            scope.item(content = ComposableSingletons.profilesFooterLambda)
        }
    }
}
