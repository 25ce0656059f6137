/*
 * Gathers named constants, each set once at object initialization to the value of
 * ContentNotInTree.INSTANCE, so all of them refer to one shared object and differ only by name.
 */
package app.ui.usermanager

import app.compose.helpers.ContentNotInTree

// Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object PooledContentLambdas {
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda65: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda69: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda73: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda75: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda77: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda79: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda81: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda83: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda85: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda87: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda88: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda90: Any = ContentNotInTree.INSTANCE
}
