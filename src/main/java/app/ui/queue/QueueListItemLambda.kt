package app.ui.queue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bottom spacer at the end of the queue list.
 */
object QueueListItemLambda {
    /**
     * Leaves 80 dp of empty space after the last queue so it can scroll clear of anything drawn
     * over the list's bottom edge.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(Modifier.height(80.dp))
    }
}
