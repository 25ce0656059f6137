/*
 * Three JvmField statics typed Any, all holding the same ContentNotInTree.INSTANCE; lambda3 and
 * the later numbered fields live in the composables ButtonLambdas object.
 */
package app.ui.composables

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of IpScanComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda4: Any = ContentNotInTree.INSTANCE
}
