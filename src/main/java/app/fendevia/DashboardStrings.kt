/*
 * A singleton whose five fields @JvmField turns into plain static fields for Java readers: three
 * hold ContentNotInTree.INSTANCE, and two hold composable lambdas that each show one string
 * resource in a Text.
 */
package app.fendevia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

// Bodies of GraphLambdas's fields that name DashboardStrings, and of the fields titleLambda and subtitleLambda that
// the screens read; the first commit lacks them; members nothing reads are ContentNotInTree.
object DashboardStrings {
    /**
     * Typed Any, so a reader has to cast these three before using them as anything specific.
     */
    @JvmField val content371347563: Any = ContentNotInTree.INSTANCE
    @JvmField val contentMinus1582412536: Any = ContentNotInTree.INSTANCE
    @JvmField val contentMinus775167029: Any = ContentNotInTree.INSTANCE
    // Read as GraphLambdas.titleLambda: the title of the traffic graph's top bar.
    @JvmField val titleLambda: @Composable () -> Unit = { Text(stringResource(R.string.graph_title)) }
    // Read as GraphLambdas.subtitleLambda: the button that closes the enlarged router image.
    @JvmField val subtitleLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
}
