/*
 * Draws one lazy list item as a nested, horizontally scrolling row with 8dp gaps between its
 * children. The row's items come from a content lambda that TaskCallback builds from the pane
 * state and the selection callback, cast to a LazyListScope extension.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.network2.TaskCallback

class AccountListRowItem(
    val pane: CustomerUiState,
    val onSelect: Function1<*, *>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val vertical = Arrangement.spacedBy(8.dp)
        // Row content is rebuilt only when the pane or the selection callback changes
        val content: LazyListScope.() -> Unit = remember(pane, onSelect) { TaskCallback(15, pane, onSelect) as LazyListScope.() -> Unit }
        // LazyRow runs the cast lambda to emit the row's items.
        LazyRow(horizontalArrangement = vertical, content = content)
        return
    }
}
