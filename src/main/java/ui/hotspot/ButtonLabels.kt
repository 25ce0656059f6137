/*
 * Groups the small button and icon lambdas of the hotspot servers screen with fields that all
 * share ContentNotInTree.INSTANCE. The typed lambdas draw a back icon and cancel or save labels
 * from string resources at composition, so they follow the current locale. Each lambda is created
 * once per object, and every read returns the same reference.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableLambdaHolder's and ComposableLambdaHolder2's fields; the first commit lacks
 * them; members nothing reads are ContentNotInTree.
 */
object ButtonLabels {
    /**
     * These Any fields all point at the one ContentNotInTree.INSTANCE, so a reader must cast
     * before using them.
     */
    @JvmField val serversLambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val holder2Lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val holder2Lambda4: Any = ContentNotInTree.INSTANCE
    // HotspotServersScreen's back navigation icon (app.settings.ScreenContentLambdas).
    @JvmField val lambdaB: @Composable () -> Unit = { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
    // The dismiss buttons of HotspotServersScreen's dialogs (ui.diagnostics.ScreenLambda).
    @JvmField val serversDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * This draws the same cancel text as serversDialogButton but is a separate lambda object, so
     * the two fields never compare identical.
     */
    @JvmField val serverEditorButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // ServerEditorDialog's confirm button (app.dashboard.ActionButtonLambda, DialogButtonContent).
    @JvmField val serverEditorButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save)) }
}
