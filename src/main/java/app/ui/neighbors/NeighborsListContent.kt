/*
 * Acts as one function object whose body is chosen by [id]: ids 0, 1, 2 and any other id except 3
 * cast the argument to LazyListScope and add one lazy row per element of [items], while id 3
 * returns an updated copy of a CardManagementUiState. Each list branch uses items.size as the
 * count, so the list size sets the row count.
 */
package app.ui.neighbors

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.cardmanagement.CardManagementUiState
import app.ui.pdf.ListItemLambda
import app.ui.usermanager.IndexedMapper
import app.ui.usermanager.ListGetCallback
import listkeys.IndexMapper
import ui.networktools.UiMapper
import ui.alerts.LazyItemContent

// Shared list-backed callback; [id] selects which body runs.
internal class NeighborsListContent(
    val items: List<Any>,
    val id: Int
): (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any {
        when (id) {
            0 -> {
                val scope = p1 as LazyListScope
                // With a null key, rows are keyed by position. If the argument is not a
                // LazyListScope, the cast throws ClassCastException.
                scope.items(items.size, null, ListGetCallback(items, 17), LazyItemContent(items, 2))
                return Unit
            }

            1 -> {
                val scope = p1 as LazyListScope
                // Unlike ids 0 and 2, this branch passes a key built from the list, so rows can
                // keep identity when the order changes.
                scope.items(
                    items.size,
                    IndexedMapper(18, UiMapper(3), items),
                    ListGetCallback(items, 19),
                    LazyItemContent(items, 3)
                )
                return Unit
            }

            2 -> {
                val scope = p1 as LazyListScope
                scope.items(items.size, null, ListGetCallback(items, 20), LazyItemContent(items, 4))
                return Unit
            }

            3 -> {
                // Clears recent activity and the error, ends loading and sets totalCount to the
                // list size. Every other field keeps its value from the state passed in.
                val state = p1 as CardManagementUiState
                return state.copy(
                    recentActivity = emptyList(),
                    totalCount = items.size,
                    errorMessage = null,
                    isLoading = false
                )
            }

            else -> {
                val scope = p1 as LazyListScope
                scope.items(
                    items.size,
                    IndexedMapper(29, IndexMapper(2), items),
                    ListItemLambda(items, 4),
                    LazyItemContent(items, 7)
                )
                return Unit
            }
        }
    }
}
