/*
 * Holds content1 and content5 of NetworkToolsComposables as static Any fields, both
 * ContentNotInTree.INSTANCE.
 */
package ui.networktools

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of NetworkToolsComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val content1: Any = ContentNotInTree.INSTANCE
    @JvmField val content5: Any = ContentNotInTree.INSTANCE
}
