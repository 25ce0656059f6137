package ui.accesspoints

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposeLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object BitmapAction {
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda24: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda27: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda29: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda30: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda31: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda32: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda33: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda34: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda35: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda36: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda37: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda38: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda39: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda40: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda41: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda42: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda43: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda44: Any = ContentNotInTree.INSTANCE
}
