package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object HotspotDetailLambdas {
    @JvmField val CONTENT_SLOT_82: Any = ContentNotInTree.INSTANCE
}
