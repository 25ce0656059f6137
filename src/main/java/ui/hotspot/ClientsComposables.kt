/*
 * One static Any field holding the shared ContentNotInTree.INSTANCE object.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ClientsComposables {
    @JvmField val content1913880361: Any = ContentNotInTree.INSTANCE
}
