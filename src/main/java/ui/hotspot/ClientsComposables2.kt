/*
 * One static Any field holding the shared ContentNotInTree.INSTANCE object.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ClientsComposables2 {
    @JvmField val content1195576257: Any = ContentNotInTree.INSTANCE
}
