/*
 * Three static Any fields, holder2Lambda2, 5 and 6, each set to the shared
 * ContentNotInTree.INSTANCE.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of ComposableLambdaHolder2's fields; the first commit lacks them; members nothing reads
 * are ContentNotInTree.
 */
object DashboardLambdaGroup34 {
    @JvmField val holder2Lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val holder2Lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val holder2Lambda6: Any = ContentNotInTree.INSTANCE
}
