/*
 * Holds the update dialogs' button labels as composable RowScope lambdas. The object keeps them in
 * @JvmField fields, so they are static fields on the JVM. The four labelLambda fields hold
 * ContentNotInTree.INSTANCE rather than content.
 */
package app.update2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of app.update2.UpdateDialogSingletons's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object ButtonLabels2 {
    @JvmField val labelLambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val labelLambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val labelLambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val labelLambda10: Any = ContentNotInTree.INSTANCE
    // The update dialogs' buttons (read by app.dashboard.DialogButtonContent): a dismiss text button
    // and a confirm button for the available update, then the same pair for the downloaded one.
    @JvmField val appUpdateTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_close)) }
    /**
     * The available-update pair pairs a close label with the update action.
     */
    @JvmField val appUpdateButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.app_update_action)) }
    @JvmField val appUpdateSecondaryTextButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_close)) }
    /**
     * The downloaded-update pair pairs the same close label with the install action instead.
     */
    @JvmField val appUpdateSecondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.app_update_install_action)) }
}
