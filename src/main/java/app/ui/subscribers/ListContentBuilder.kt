/*
 * Fills a lazy grid or a lazy list with one composable row per element, choosing the kind of list
 * by index. It is called as a plain function whose argument is the scope being built.
 */
package app.ui.subscribers

import app.ui.common.KeySelector
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

class ListContentBuilder(
    private val item: List<Any?>,
    private val items: ComposableLambda,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(hostPad: Any?) {
        // With index 0 the argument must be a LazyGridScope; with any other value it must be a
        // LazyListScope. The wrong scope type throws ClassCastException at the cast.
        when (index) {
            0 -> {
                val scope = hostPad as LazyGridScope
                scope.items(item, key = KeySelector(11)) { element ->
                    items.invoke(element, currentComposer, 0)
                }
            }
            else -> {
                val scope = hostPad as LazyListScope
                scope.items(item, key = androidx.compose.ui.text.f_2(2)) { element ->
                    items.invoke(element, currentComposer, 0)
                }
                // Fixed last item after the rows
                scope.item(content = SubscriberListSingletons.footer)
            }
        }
    }
}
