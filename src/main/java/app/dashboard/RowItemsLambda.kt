/*
 * Wraps a list and a callback in a one-argument function whose behaviour depends on which
 * constructor built it. With the callback first, it looks up an index and hands the item at that
 * index to the callback. With the list first, it fills a LazyListScope with a file-path
 * breadcrumb.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.ui.files.BreadcrumbRootItem
import app.ui.files.BreadcrumbSegmentItem
import app.ui.files.FilesComposables

internal class RowItemsLambda private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val content: (Any?) -> Unit,
) : Function1<Any?, Unit> {
    /**
     * Only argument order tells the two public constructors apart: callback then list selects kind
     * 0, and list then callback selects kind 1.
     */
    constructor(content: (Any?) -> Unit, items: List<*>) : this(0, items, content)

    constructor(items: List<*>, content: (Any?) -> Unit) : this(1, items, content)

    override fun invoke(p1: Any?) {
        // Kind 0 throws if p1 is not an Int or lies outside the list's range.
        when (kind) {
            // Receives an index and forwards the item at that position.
            0 -> content(items[p1 as Int])
            else -> {
                val listScope = p1 as LazyListScope
                listScope.item { BreadcrumbRootItem(content as (String) -> Unit) }
                // After the root item, each segment adds a separator and then its own item. Three
                // segments give seven lazy items, and an empty list gives only the root. Every
                // element must be a String.
                items.forEachIndexed { index, item ->
                    val segment = item as String
                    listScope.item { FilesComposables.separator.invoke(this, currentComposer, 0) }
                    listScope.item {
                        BreadcrumbSegmentItem(items as List<String>, index, content as (String) -> Unit, segment)
                    }
                }
            }
        }
    }
}
