/*
 * Exposes ready-made composable slot bodies as static fields, via @JvmField on an object, for
 * buttons, menu items and a lazy list. Each text lambda calls stringResource when it composes, so
 * the label follows the current locale and configuration. Each icon lambda draws an AppIcons image
 * with a null contentDescription, so accessibility services skip it as decorative.
 */
package vlan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of vlan.ui.ComposableSingletons's fields that screens read under names the holder lacked;
 * the first commit lacks them. Button slots get their label, icon slots their icon.
 */
object VlanScreenLabels {
    /**
     * The RowScope receiver matches the content slot of Material buttons, so these lambdas can be
     * passed straight in as a button's content.
     */
    @JvmField val addCancelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val editCancelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val closeBulkLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    @JvmField val cancelDeleteLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * These three also render the cancel string, the same text as the dialog buttons above.
     */
    @JvmField val bulkVlanDialogLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val vlanListItemLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val vlanScreenLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // The icon button that clears the search text.
    @JvmField val vlanIconLambda: @Composable () -> Unit = { Icon(AppIcons.searchClear, contentDescription = null) }
    /**
     * Copy and export each come as a separate text lambda and icon lambda, to fill a menu item's
     * separate text and leading-icon slots; contentCopy() and exportCsvIcon() run again on every
     * composition.
     */
    @JvmField val copyMenuText: @Composable () -> Unit = { Text(stringResource(R.string.action_copy)) }
    @JvmField val copyMenuIcon: @Composable () -> Unit = { Icon(AppIcons.contentCopy(), contentDescription = null) }
    @JvmField val exportMenuText: @Composable () -> Unit = { Text(stringResource(R.string.broadband_export_csv)) }
    @JvmField val exportMenuIcon: @Composable () -> Unit = { Icon(AppIcons.exportCsvIcon(), contentDescription = null) }
    /**
     * The LazyItemScope receiver lets this body go straight into a lazy list item, showing the
     * vlan_empty string.
     */
    @JvmField val emptyItemsContent: @Composable LazyItemScope.() -> Unit = { Text(stringResource(R.string.vlan_empty)) }
}
