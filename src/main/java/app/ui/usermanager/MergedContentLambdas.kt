/*
 * Gathers named constants that each take, once when the object is first initialized, whatever
 * ContentNotInTree.INSTANCE holds at that moment. Every field therefore refers to that one shared
 * object, and the fields differ only by name, carrying no behaviour or state of their own.
 */
package app.ui.usermanager

import app.compose.helpers.ContentNotInTree

// Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object MergedContentLambdas {
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda13: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda25: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda37: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda38: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda42: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda43: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda45: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda46: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda48: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda49: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda51: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda52: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda54: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda55: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda61: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda62: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda63: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda64: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda67: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda68: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda70: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda101: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda102: Any = ContentNotInTree.INSTANCE
}
