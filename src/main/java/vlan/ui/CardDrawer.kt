package vlan.ui

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of vlan.ui.ComposableSingletons's fields; the first commit lacks them. Members nothing
 * reads are ContentNotInTree.
 */
object CardDrawer {
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda47: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda48: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda49: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda51: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda52: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda53: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda54: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda55: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda56: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda57: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda58: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda59: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda60: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda61: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda62: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda63: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda67: Any = ContentNotInTree.INSTANCE
}
