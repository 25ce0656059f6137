package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object HotspotContentLambdas {
    @JvmField val CONTENT_SLOT_01: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_04: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_05: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_07: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_08: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_10: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_11: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_13: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_14: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_16: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_17: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_19: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_20: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_22: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_23: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_39: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_54: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_72: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_73: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_74: Any = ContentNotInTree.INSTANCE
}
