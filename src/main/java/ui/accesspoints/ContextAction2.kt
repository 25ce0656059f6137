package ui.accesspoints

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposeLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ContextAction2 {
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda46: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda47: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda48: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda57: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda58: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda59: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda60: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda69: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda70: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda77: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda78: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda79: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda84: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda85: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda89: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda90: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda93: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda94: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda95: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda98: Any = ContentNotInTree.INSTANCE
}
