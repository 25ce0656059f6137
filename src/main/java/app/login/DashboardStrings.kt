/*
 * Nine more static Any fields that share ContentNotInTree.INSTANCE; Java reads them by name as
 * DashboardStrings.lambdaNContent.
 */
package app.login

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of app.login.ComposableLambdas's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val lambda1Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda2Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda4Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda30Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda31Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda32Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda33Content: Any = ContentNotInTree.INSTANCE
    /**
     * Holds 72, the highest lambda number across this object, ButtonLambdas and ButtonLabels2.
     */
    @JvmField val lambda72Content: Any = ContentNotInTree.INSTANCE
}
