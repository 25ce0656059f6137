package ui.upgrade

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ScreenLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val lambda1Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda27Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda28Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda29Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda30Body: Any = ContentNotInTree.INSTANCE
}
