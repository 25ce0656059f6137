/*
 * Exposes three Any fields holding ContentNotInTree.INSTANCE and two button bodies that draw
 * string labels, all as static fields.
 */
package ui.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of AboutComposables's fields, and of two button slots its Kotlin screens read under names it
 * lacked (they read these members directly); the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object AboutScreenLambdaExtras {
    /**
     * LAMBDA_5 to LAMBDA_7 hold the same object and are typed Any, so any reader must cast it.
     */
    @JvmField val LAMBDA_5: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_6: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_7: Any = ContentNotInTree.INSTANCE
    // GuideTopicContent's button that opens the topic in the app.
    @JvmField val accountHubEmptyLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.guide_in_app)) }
    // GuideResultsRow's button that clears the search and filter.
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.clear)) }
}
