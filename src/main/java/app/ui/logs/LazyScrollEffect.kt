package app.ui.logs

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 animates to the last item, mode 2 jumps to the top, every other mode animates to the top.
suspend fun LazyScrollEffect(mode: Int, listState: LazyListState) {
    when (mode) {
        0 -> {
            // When the list is empty the count is coerced to 1, so the target is index 0 instead
            // of -1.
            val lastIndex = (listState.layoutInfo.totalItemsCount.coerceAtLeast(1)) - 1
            listState.animateScrollToItem(lastIndex)
        }
        1 -> listState.animateScrollToItem(0)
        2 -> listState.scrollToItem(0)
        else -> listState.animateScrollToItem(0)
    }
}

/** Starts [LazyScrollEffect] in [scope]; the Java click actions use this entry. */
fun launchLazyScroll(scope: CoroutineScope, listState: LazyListState, mode: Int) {
    scope.launch { LazyScrollEffect(mode, listState) }
}
