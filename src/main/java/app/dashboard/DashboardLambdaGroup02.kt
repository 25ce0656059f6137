package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Bodies of DashboardComposableSingletons's fields that name DashboardLambdaGroup02 and of the fields added for
// names the screens read; the first commit lacks them; members nothing reads are ContentNotInTree.
object DashboardLambdaGroup02 {
    @JvmField val dashboardLambda03: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda04: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda05: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda06: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda14: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda15: the icon of a dropdown field's toggle.
    @JvmField val dashboardLambda15: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
    @JvmField val dashboardLambda19: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda20: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda22: the label of the query username field.
    @JvmField val dashboardLambda22: @Composable () -> Unit = { Text(stringResource(R.string.dashboard_query_hotspot_username)) }
    @JvmField val dashboardLambda27: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda29: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda31: the icon of a dropdown field's toggle.
    @JvmField val dashboardLambda31: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
    // Read as DashboardComposableSingletons.dashboardLambda32: the icon of a dropdown field's toggle.
    @JvmField val dashboardLambda32: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
    @JvmField val dashboardLambda33: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda35: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda37: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda44: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda45: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda46: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda47: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda49: the icon of a dropdown field's toggle.
    @JvmField val dashboardLambda49: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
    @JvmField val dashboardLambda50: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.dashboardLambda52: the icon of a dropdown field's toggle.
    @JvmField val dashboardLambda52: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) }
    // Read as DashboardComposableSingletons.dashboardLambda53: the icon of the add-single-card row's button.
    @JvmField val dashboardLambda53: @Composable () -> Unit = { Icon(AppIcons.addCardIcon(), contentDescription = null) }
    @JvmField val dashboardLambda54: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda56: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda63: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda64: Any = ContentNotInTree.INSTANCE
    @JvmField val dashboardLambda65: Any = ContentNotInTree.INSTANCE
    // Read as DashboardComposableSingletons.hotspotClientsCloseLabel: closes the hotspot clients dialog.
    @JvmField val hotspotClientsCloseLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.interfacePickerCloseLabel: closes the interface picker.
    @JvmField val interfacePickerCloseLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.diagnosticReportButtonContent: closes the diagnostic report dialog.
    @JvmField val diagnosticReportButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.hotspotActiveClientsButtonContent: closes the hotspot clients dialog.
    @JvmField val hotspotActiveClientsButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.shortcutPickerButtonContent: closes the shortcut picker.
    @JvmField val shortcutPickerButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.trafficInterfacePickerButtonContent: closes the interface picker.
    @JvmField val trafficInterfacePickerButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as DashboardComposableSingletons.hotspotDialogButtonContent: the dismiss button of the hotspot card dialog.
    @JvmField val hotspotDialogButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // Read as DashboardComposableSingletons.queryFieldLabel: the label of the query username field.
    @JvmField val queryFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.dashboard_query_hotspot_username)) }
    // Read as DashboardComposableSingletons.queryFieldIcon: the leading icon of the query username field.
    @JvmField val queryFieldIcon: @Composable () -> Unit = { Icon(AppIcons.dialogIcon(), contentDescription = null) }
    // Read as DashboardComposableSingletons.dismissButtonContent: cancels the card query.
    @JvmField val dismissButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // Read as DashboardComposableSingletons.retryButtonContent: runs the card query again.
    @JvmField val retryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_retry)) }
}
