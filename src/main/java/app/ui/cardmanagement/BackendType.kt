/*
 * Holds the text bodies of card management dialog buttons as RowScope lambdas, the receiver a
 * button's content slot runs in. Three show the cancel string, one the confirm string and one the
 * platform's OK string; the remaining fields are typed Any and share the ContentNotInTree
 * instance.
 */
package app.ui.cardmanagement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of CardManagementComposables' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object BackendType {
    // Confirm button of the screen's dialog.
    @JvmField val TOGGLE_LABEL: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
    // Dismiss button of the same dialog.
    @JvmField val HEADER: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    // Button of the dialog that clears and leaves the screen.
    @JvmField val CARD_CONTENT: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    @JvmField val FOOTER: Any = ContentNotInTree.INSTANCE
    // Cancel button of the delete confirmation.
    @JvmField val TEXT_BUTTON_LABEL: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    @JvmField val BADGE: Any = ContentNotInTree.INSTANCE
    @JvmField val MENU: Any = ContentNotInTree.INSTANCE
    @JvmField val LIST_ITEM: Any = ContentNotInTree.INSTANCE
    @JvmField val CHIP: Any = ContentNotInTree.INSTANCE
    // Dismiss button of the auto-delete scheduler dialog.
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
}
