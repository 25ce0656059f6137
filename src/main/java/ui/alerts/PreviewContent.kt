/*
 * Exposes six static content fields that all point to the one ContentNotInTree.INSTANCE; because
 * they are typed as Any, a reader has to cast one before using it.
 */
package ui.alerts

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object PreviewContent {
    @JvmField val content1: Any = ContentNotInTree.INSTANCE
    @JvmField val content12: Any = ContentNotInTree.INSTANCE
    @JvmField val content16: Any = ContentNotInTree.INSTANCE
    @JvmField val content18: Any = ContentNotInTree.INSTANCE
    @JvmField val content19: Any = ContentNotInTree.INSTANCE
    @JvmField val content20: Any = ContentNotInTree.INSTANCE
}
