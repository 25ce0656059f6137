/*
 * Picks one of many screen or widget bodies through a single composable lambda class. Callers
 * build it with a case number and two captured values, or build it through the secondary
 * constructor for notification settings. Compose later calls invoke with one argument whose
 * meaning depends on the case: padding for full screens, a segmented-button row scope for case 24,
 * and nothing read at all for the other cases. The private helpers hold bodies that read the same
 * firstArg and secondArg fields. No state lives in the object beyond its three constructor values.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import app.dashboard.DashboardViewModel
import app.login.LoginComposables
import app.login.RouterLoginViewModel
import app.reports.UsageReportViewModel
import app.reports.UsageReportsScreen
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.DiscoveryTerminalEmptyView
import ui.accesspoints.EmptyFilterResultView
import ui.accesspoints.FinishedScanState
import app.icons.AppIcons
import app.ui.common.AppInfoRow
import app.ui.common.SharedUiComponents
import app.ui.composables.IpScanScreen
import app.ui.composables.ScanViewModel
import app.ui.extrasettings.ExtraSettingsScreen
import app.ui.extrasettings.ExtraSettingsV7Screen
import app.ui.extrasettings.ExtraSettingsV7ViewModel
import app.ui.extrasettings.ExtraSettingsViewModel
import app.ui.files.FilesViewModel
import app.ui.files.FilesScreen
import app.ui.logs.LogsViewModel
import app.ui.logs.LogScreen
import app.ui.notifications.NotificationCenterScreen
import app.ui.notifications.NotificationCenterViewModel
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.notificationsettings.notificationSettingsScreen
import app.ui.queue.QueueScreen
import app.ui.queue.QueueViewModel
import app.ui.remoteaccess.RemoteAccessHubScreen
import app.ui.usermanager.UserManagerContent
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager2.UserManagerV7Screen
import app.ui.usermanager2.UserManagerViewModel
import app.backup.ui.AutoBackupViewModel
import app.backup.ui.BackupScreen
import app.settings2.VpnEntry
import ui.alerts.AlertsScreen
import ui.alerts.AlertsViewModel
import ui.automation.AutomationCenterScreen
import ui.automation.AutomationViewModel
import ui.broadband.AddSecretViewModel
import ui.broadband.BroadbandScreen
import ui.about.PreviewLambdas
import ui.hotspot.HotspotActiveClientsScreen
import ui.hotspot.HotspotHostsScreen
import ui.hotspot.HotspotScreen
import ui.hotspot.HotspotServersScreen
import ui.hotspot.HotspotViewModel
import ui.hotspot.HostsViewModel
import ui.hotspot.HostsViewModel2
import ui.hotspot.ClientListViewModel
import ui.ipbindings.IpBindingsScreen
import ui.ipbindings.IpBindingsViewModel
import ui.upgrade.RouterOsUpgradeScreen
import ui.upgrade.ScreenLambdas
import ui.upgrade.UiState
import ui.upgrade.UpgradePhase
import ui.upgrade.UpgradeViewModel
import firewall.FirewallScreen
import firewall.FirewallViewModel
import androidx.navigation.NavController
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import com.galnemex.mikrotik.data.model.RouterUsageType

import androidx.compose.ui.res.stringResource
/**
 * One composable lambda stands in for many; caseIndex picks the body in invoke, and firstArg and
 * secondArg carry that body's captured values. Each case casts them to its own types, so a
 * caseIndex paired with args of other types fails with a ClassCastException on first call, and any
 * index above 28 falls to the access-point empty-filter body. The screen cases receive the
 * workspace padding as their argument.
 */
class ScreenLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : @Composable (Any?) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Puts navController in firstArg and viewModel in secondArg, the reverse of the parameter
     * order, because that is the layout case 3 reads. Fixing the index at 3 means this pair can
     * only reach that body.
     */
    internal constructor(viewModel: NotificationSettingsViewModel, navController: NavController) :
            this(3, navController, viewModel)

    /**
     * Draws a two-option row in which itemShape(index, 2) gives the first button the leading-edge
     * shape and the second the trailing one. The selection comes from the intValue held in
     * firstArg, so any value other than 0 or 1 leaves neither button selected.
     */
    @Composable
    private fun addSegmentedButtons(it: SingleChoiceSegmentedButtonRowScope) {
        // The tab index is a MutableIntState supplied by the caller, so every reader of that same
        // state object sees the writes made by the onClick handlers below.
        val vm = this.secondArg as RouterLoginViewModel
        val selectedTab = this.firstArg as MutableIntState
        it.SegmentedButton(
            selected = selectedTab.intValue == 0,
            onClick = { selectedTab.intValue = 0 },
            shape = SegmentedButtonDefaults.itemShape(0, 2),
            icon = LoginComposables.firstTabIcon,
            label = LoginComposables.firstTabLabel
        )
        // Only the second tab resets the login view model's form when chosen; going back to tab 0
        // leaves the form as it was.
        it.SegmentedButton(
            selected = selectedTab.intValue == 1,
            onClick = {
                selectedTab.intValue = 1
                vm.resetForm()
            },
            shape = SegmentedButtonDefaults.itemShape(1, 2),
            icon = LoginComposables.secondTabIcon,
            label = LoginComposables.secondTabLabel
        )
    }

    /**
     * Reads the upgrade state during composition, so the action recomposes as the phase changes.
     * In any phase other than READY or ERROR the bar gets no upgrade button at all.
     */
    @Composable
    private fun addTopAppBarActions() {
        val viewModel = this.firstArg as UpgradeViewModel
        val uiState = this.secondArg as State<UiState>
        if ((uiState.value.phase == UpgradePhase.READY || uiState.value.phase == UpgradePhase.ERROR)) {
            IconButton(
                onClick = SharedUiComponents.rememberDebouncedClick { viewModel.startUpgrade() },
                content = { Icon(AppIcons.systemUpdateIcon(), contentDescription = null) }
            )
        }
    }

    /**
     * Both args must be no-argument Unit callbacks. firstArg drives the first icon and secondArg
     * the second, and each is wrapped by rememberDebouncedClick before it reaches its button.
     */
    @Composable
    private fun addAdaptiveTopBarActions() {
        IconButton(
            onClick = SharedUiComponents.rememberDebouncedClick(this.firstArg as Function0<Unit>),
            content = PreviewLambdas.firstActionIcon
        )
        IconButton(
            onClick = SharedUiComponents.rememberDebouncedClick(this.secondArg as Function0<Unit>),
            content = PreviewLambdas.secondActionIcon
        )
    }

    /**
     * Hands the terminal view the outcome of the finished scan in firstArg and a bound reference
     * to startDiscovery on the view model held in secondArg.
     */
    @Composable
    private fun addStartDiscoveryItem() {
        DiscoveryTerminalEmptyView(
            (this.firstArg as FinishedScanState).outcome,
            (this.secondArg as ApDiscoveryViewModel)::startDiscovery
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any?) {
        // Cases 0 through 22 are full screens that take a NavController in firstArg, a view model
        // in secondArg and padding in p1. From 23 on, the args vary by case, and the else branch
        // swaps the usual order by holding the view model in firstArg and a list state in
        // secondArg.
        when (caseIndex) {
            // The isAllowedName result goes to this screen's canWrite parameter. The same call,
            // with its own key, fills the fourth argument of every screen case below except 17.
            0 -> IpScanScreen(
                navController = (firstArg as NavController),
                viewModel = (this.secondArg as ScanViewModel),
                paddingValues = p1 as PaddingValues,
                canWrite = isAllowedName("ip_scan")
            )
            1 -> IpBindingsScreen(
                (this.firstArg as NavController),
                (this.secondArg as IpBindingsViewModel),
                p1 as PaddingValues,
                isAllowedName("ip_bindings")
            )
            2 -> {
                val navController = this.firstArg as NavController
                // The navigate lambda closes over the same controller passed as the first
                // argument, so route strings from the notification center are sent to that
                // controller.
                NotificationCenterScreen(
                    navController,
                    (this.secondArg as NotificationCenterViewModel),
                    p1 as PaddingValues,
                    isAllowedName("notification_center"),
                    { route: String -> navController.navigate(route) }
                )
            }
            3 -> {
                // notificationSettingsScreen gets no NavController of its own, only the two
                // callbacks below, and the last one pops this controller's back stack.
                val navController = this.firstArg as NavController
                notificationSettingsScreen(
                    (this.secondArg as NotificationSettingsViewModel),
                    p1 as PaddingValues,
                    isAllowedName("notification_settings"),
                    // Help opens the user guide; no graph registers a "help" route.
                    { navController.navigate("user_guide") },
                    { navController.popBackStack() }
                )
            }
            4 -> AutomationCenterScreen(
                (this.firstArg as NavController),
                (this.secondArg as AutomationViewModel),
                p1 as PaddingValues,
                isAllowedName("automation_center")
            )
            5 -> RemoteAccessHubScreen(
                (this.firstArg as NavController),
                (this.secondArg as DashboardViewModel),
                p1 as PaddingValues,
                isAllowedName("remote_access_hub")
            )
            // UpgradeViewModel also appears in case 26, where it sits in firstArg rather than
            // secondArg, so the two cases need differently ordered args.
            6 -> RouterOsUpgradeScreen(
                (this.firstArg as NavController),
                (this.secondArg as UpgradeViewModel),
                p1 as PaddingValues,
                isAllowedName("routeros_upgrade")
            )
            7 -> AlertsScreen(
                (this.firstArg as NavController),
                (this.secondArg as AlertsViewModel),
                p1 as PaddingValues,
                isAllowedName("alerts")
            )
            8 -> UsageReportsScreen(
                (this.firstArg as NavController),
                (this.secondArg as UsageReportViewModel),
                p1 as PaddingValues,
                isAllowedName("usage_reports")
            )
            9 -> ExtraSettingsScreen(
                (this.firstArg as NavController),
                (this.secondArg as ExtraSettingsViewModel),
                p1 as PaddingValues,
                isAllowedName("extra_settings")
            )
            10 -> ExtraSettingsV7Screen(
                (this.firstArg as NavController),
                (this.secondArg as ExtraSettingsV7ViewModel),
                p1 as PaddingValues,
                isAllowedName("extra_settings_v7")
            )
            11 -> FilesScreen(
                (this.firstArg as NavController),
                (this.secondArg as FilesViewModel),
                p1 as PaddingValues,
                isAllowedName("files")
            )
            12 -> BackupScreen(
                (this.firstArg as NavController),
                (this.secondArg as AutoBackupViewModel),
                p1 as PaddingValues,
                isAllowedName("backup")
            )
            13 -> FirewallScreen(
                (this.firstArg as NavController),
                (this.secondArg as FirewallViewModel),
                p1 as PaddingValues,
                isAllowedName("firewall")
            )
            14 -> QueueScreen(
                (this.firstArg as NavController),
                (this.secondArg as QueueViewModel),
                p1 as PaddingValues,
                isAllowedName("queues")
            )
            15 -> LogScreen(
                (this.firstArg as NavController),
                (this.secondArg as LogsViewModel),
                p1 as PaddingValues,
                isAllowedName("logs")
            )
            16 -> HotspotScreen(
                (this.firstArg as NavController),
                (this.secondArg as HotspotViewModel),
                p1 as PaddingValues,
                isAllowedName("hotspot")
            )
            // This is the only screen case with no isAllowedName flag; it passes just the
            // controller, the view model and the padding.
            17 -> HotspotServersScreen(
                (this.firstArg as NavController),
                (this.secondArg as HostsViewModel2),
                p1 as PaddingValues
            )
            18 -> HotspotActiveClientsScreen(
                (this.firstArg as NavController),
                (this.secondArg as ClientListViewModel),
                p1 as PaddingValues,
                isAllowedName("hotspot_active_clients")
            )
            19 -> HotspotHostsScreen(
                (this.firstArg as NavController),
                (this.secondArg as HostsViewModel),
                p1 as PaddingValues,
                isAllowedName("hotspot_hosts")
            )
            20 -> BroadbandScreen(
                (this.firstArg as NavController),
                (this.secondArg as AddSecretViewModel),
                p1 as PaddingValues,
                isAllowedName("broadband")
            )
            21 -> UserManagerContent(
                (this.firstArg as NavController),
                (this.secondArg as UsersViewModel),
                p1 as PaddingValues,
                isAllowedName("user_manager")
            )
            22 -> UserManagerV7Screen(
                (this.firstArg as NavController),
                (this.secondArg as UserManagerViewModel),
                p1 as PaddingValues,
                isAllowedName("user_manager_v7")
            )
            // Builds the items of the usage-type dropdown, one per RouterUsageType entry in
            // declaration order, each labelled from its string resource. p1 is not read here.
            23 -> {
                val vm = this.firstArg as RouterLoginViewModel
                val showDropdown = this.secondArg as MutableState<Boolean>
                RouterUsageType.entries.forEach { type ->
                    DropdownMenuItem(
                        text = { Text(text = stringResource(type.labelRes)) },
                        onClick = SharedUiComponents.rememberDebouncedClick {
                            // The type is stored before the menu is hidden, both inside one click
                            // handler, so a single tap picks the type and closes the dropdown
                            // whose visibility lives in secondArg.
                            vm.setUsageType(type)
                            showDropdown.value = false
                        }
                    )
                }
            }
            // Here p1 must be the segmented row scope rather than padding, because SegmentedButton
            // is an extension on that scope.
            24 -> addSegmentedButtons(p1 as SingleChoiceSegmentedButtonRowScope)
            25 -> {
                val entry = this.firstArg as VpnEntry
                AppInfoRow(
                    label = entry.label,
                    value = (entry.routerLabel ?: entry.serverAddress),
                    icon = (this.secondArg as ImageVector)
                )
            }
            // Cases 26 to 28 and the else branch ignore p1 and work only from the captured args.
            26 -> addTopAppBarActions()
            27 -> addAdaptiveTopBarActions()
            // The else branch below shows the size of the list in secondArg, read during
            // composition so the count recomposes as the list changes. It also binds
            // clearAllFilters on the view model in firstArg.
            28 -> addStartDiscoveryItem()
            else -> EmptyFilterResultView(
                (this.secondArg as State<List<*>>).value.size,
                (this.firstArg as ApDiscoveryViewModel)::clearAllFilters
            )
        }
    }
}
