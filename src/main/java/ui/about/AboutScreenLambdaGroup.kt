package ui.about

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of AboutComposables's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object AboutScreenLambdaGroup {
    @JvmField val LAMBDA_1: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_2: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_3: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_4: Any = ContentNotInTree.INSTANCE
}
