/*
 * Declares eighteen static fields, each typed Any and set to the same shared ContentNotInTree
 * instance. Because the type is Any, any reader must cast before using a field, and a field's
 * value can change without changing its declared type. Every field refers to one object, so the
 * fields cannot be told apart by identity, only by name.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object HotspotScreenLambdas {
    /**
     * The numbers skip values; only the slot names declared here exist on this object.
     */
    @JvmField val CONTENT_SLOT_02: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_03: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_12: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_15: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_18: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_21: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_24: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_25: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_26: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_27: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_28: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_29: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_30: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_31: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_32: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_33: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_34: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_35: Any = ContentNotInTree.INSTANCE
}
