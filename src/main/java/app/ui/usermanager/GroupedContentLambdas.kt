/*
 * Holds nine static fields that all refer to the same ContentNotInTree.INSTANCE, so they are
 * identical by reference and none of them draws anything. The gaps in their numbers mean nothing
 * to this object.
 */
package app.ui.usermanager

import app.compose.helpers.ContentNotInTree

// Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object GroupedContentLambdas {
    @JvmField val lambda71: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda72: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda91: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda92: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda94: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda95: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda97: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda98: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda99: Any = ContentNotInTree.INSTANCE
}
