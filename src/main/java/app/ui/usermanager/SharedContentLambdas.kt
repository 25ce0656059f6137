/*
 * Holds two kinds of values: constants set to ContentNotInTree.INSTANCE, and composable content
 * lambdas that draw a button label or an icon. Labels are RowScope extensions, which matches the
 * content slot of a Material button, while the icons take no receiver. Each lambda reads its
 * string from resources during composition, so its text follows the current locale.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object SharedContentLambdas {
    /**
     * Every constant here takes ContentNotInTree.INSTANCE once at initialization, typed Any, so
     * using one needs a cast.
     */
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda4: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda27: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda34: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda36: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda39: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda40: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda41: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda44: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda47: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda50: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda53: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda56: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda57: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda58: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda100: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda103: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda104: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda105: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda107: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda108: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda109: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda110: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda111: Any = ContentNotInTree.INSTANCE

    // Bodies of the fields that the screens read under these names.
    @JvmField val deleteButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm_delete)) }
    /**
     * Draws the same confirm-delete text as deleteButtonContent. The two are separate values, so
     * changing one leaves the other as it is.
     */
    @JvmField val bulkDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm_delete)) }
    /**
     * Draws the action_cancel string as a row label.
     */
    @JvmField val maintenanceButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    /**
     * Draws an add icon whose content description is the action_add string, which accessibility
     * services read aloud. The tint is Icon's default, taken from the current content color.
     */
    @JvmField val fabContent: @Composable () -> Unit = { Icon(AppIcons.addIcon(), stringResource(R.string.action_add)) }
    /**
     * Built the same way as fabContent, but with the refresh icon and the action_refresh
     * description.
     */
    @JvmField val heroRefreshIcon: @Composable () -> Unit = { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
}
