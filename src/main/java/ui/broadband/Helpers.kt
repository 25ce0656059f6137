/*
 * Holds the remaining broadband slots: three shared ContentNotInTree entries and two identical
 * cancel labels. Their RowScope receiver fits the content slot of a button.
 */
package ui.broadband

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object Helpers {
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    // Dismiss button of a BroadbandScreen dialog (composable02, read by vlan.ui.ComposeActionLambda).
    @JvmField val lambda2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val lambda4: Any = ContentNotInTree.INSTANCE
    // Dismiss button of a BroadbandScreen dialog (composable10, read by vlan.ui.ComposeActionLambda).
    @JvmField val lambda10: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
}
