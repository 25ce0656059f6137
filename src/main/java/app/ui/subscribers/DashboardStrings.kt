/*
 * Holds one shared object with the fixed Compose content of the subscriber dashboard's dialog
 * buttons and the close-search icon. Each label lambda looks up its string resource only when it
 * is composed, so the text follows the current configuration. The fields typed Any all hold the
 * same ContentNotInTree instance. Every field is created once, when the object loads, and
 * @JvmField lets Java read each one directly as a static field, without going through INSTANCE.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Bodies of SubscribersComposables's and SubscribersLambdaHolder's fields; the first commit lacks
 * them; members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    /**
     * This field and every other Any field refer to the one ContentNotInTree.INSTANCE, so they are
     * identical by reference.
     */
    @JvmField val lambda8Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9Content: Any = ContentNotInTree.INSTANCE
    // The buttons of SubscribersScreen's delete and confirm dialogs (DeleteDialogButton).
    @JvmField val confirmDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    /**
     * Both dismiss labels use the same cancel string. Only the confirm side differs between the
     * two dialogs: delete here, action_confirm below.
     */
    @JvmField val dismissDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val confirmLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
    @JvmField val dismissLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val lambda18Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23Content: Any = ContentNotInTree.INSTANCE
    // The buttons of the diagnosis preview dialog (DiagnosisDialogButtons).
    @JvmField val lambda24Content: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
    /**
     * Together with lambda24Content, this repeats the strings of confirmLabel and dismissLabel, as
     * separate lambdas for the diagnosis preview.
     */
    @JvmField val lambda25Content: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val content: Any = ContentNotInTree.INSTANCE
    // The icon that closes and clears SubscribersScreen's search (app.dashboard.DialogButtonLambda).
    @JvmField val searchButtonContent: @Composable () -> Unit = { Icon(AppIcons.closeIcon(), stringResource(R.string.close)) }
}
