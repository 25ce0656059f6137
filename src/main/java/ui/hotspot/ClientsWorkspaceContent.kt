/*
 * One static Any field holding the shared ContentNotInTree.INSTANCE object.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ClientsWorkspaceContent {
    @JvmField val content1504650990: Any = ContentNotInTree.INSTANCE
}
