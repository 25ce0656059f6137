package app.navigation

import app.dashboard.DashboardViewModel
import app.login.LoginComposables
import app.login.RouterLoginViewModel
import app.reports.UsageReportViewModel
import app.reports.UsageReportsScreen
import ui.accesspoints.ApDiscoveryViewModel
import app.ui.accesspoints.DiscoveryTerminalEmptyView
import app.ui.accesspoints.EmptyFilterResultView
import ui.accesspoints.FinishedScanState
import app.ui.common.AppInfoRow
import app.ui.common.SharedUiComponents
import app.ui.composables.IpScanScreen
import app.ui.composables.ScanViewModel
import app.ui.extrasettings.ExtraSettingsScreen
import app.ui.extrasettings.ExtraSettingsV7Screen
import app.ui.extrasettings.ExtraSettingsV7ViewModel
import app.ui.extrasettings.ExtraSettingsViewModel
import app.ui.files.FilesViewModel
import app.ui.files.filesScreen
import app.ui.logs.LogsViewModel
import app.ui.logs.logScreen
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
import app.ui.broadband.broadbandScreen
import ui.about.PreviewLambdas
import ui.hotspot.HotspotActiveClientsScreen
import app.ui.hotspot.hotspotHostsScreen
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * One Function3 stands in for many composable lambdas; caseIndex picks the body in invoke, and
 * firstArg and secondArg carry that body's captured values. Each case casts them to its own types,
 * so a caseIndex paired with args of other types fails with a ClassCastException on first call,
 * and any index above 28 falls to the access-point empty-filter body.
 */
class ScreenLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores the NavController first and the view model second, the order case 3 reads them in, so
     * swapping them makes the casts in case 3 fail.
     */
    constructor(viewModel: NotificationSettingsViewModel, navController: NavController) :
            this(3, navController, viewModel)

    private fun addSegmentedButtons(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val it = p1 as SingleChoiceSegmentedButtonRowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        val vm = this.secondArg as RouterLoginViewModel
        val selectedTab = this.firstArg as MutableIntState
        // Bits 0x6 of changed hold the state of the first parameter; when the caller left them 0
        // the composer is asked, and 0x4 (changed) or 0x2 (same) is ORed in so the skip check
        // below can read them.
        val compose_changed = changed or
                if ((changed and 0x6) == 0x0) {
                    if (composer.changed(it)) 0x4 else 0x2
                } else changed
        // 0x13 masks the first parameter's two bits plus the force bit 0x1; the result equals 0x12
        // only when the parameter is known unchanged and no recompose is forced, and even then the
        // body runs unless the composer is skipping.
        if ((compose_changed and 0x13 != 0x12 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    276234045,
                    compose_changed,
                    -1,
                    "com.galnemex.mikrotik.ui.login.NewConnectionTab.<anonymous>.<anonymous> (LoginScreen.kt:2418)"
                )
            }
            SegmentedButton(
                it,
                selectedTab.intValue == 0,
                { selectedTab.intValue = 0 },
                SegmentedButtonDefaults.itemShape(0, 2, null, composer, 3126, 4), null,
                false,
                null,
                null,
                null,
                LoginComposables.firstTabIcon,
                LoginComposables.firstTabLabel,
                composer,
                (compose_changed and 0xe) or 0x30000000,
                0x6,
                0xf8
            )
            SegmentedButton(
                it,
                selectedTab.intValue == 1,
                {
                    // The index is set before resetForm so the tab switch stands even if the reset
                    // throws.
                    selectedTab.intValue = 1
                    vm.resetForm()
                },
                SegmentedButtonDefaults.itemShape(1, 2, null, composer, 3126, 4), null,
                false,
                null,
                null,
                null,
                LoginComposables.secondTabIcon,
                LoginComposables.secondTabLabel,
                composer,
                (compose_changed and 0xe) or 0x30000000,
                0x6,
                0xf8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun addTopAppBarActions(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        val viewModel = this.firstArg as UpgradeViewModel
        val uiState = this.secondArg as State<UiState>
        // With no scope parameter tracked, 0x11 masks the unused bit pair plus the force bit; 0x10
        // means nothing changed and no force, so the group may be skipped.
        if (((changed and 0x11 != 0x10) || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -327063902,
                    changed,
                    -1,
                    "com.galnemex.mikrotik.ui.upgrade.RouterOsUpgradeScreen.<anonymous>.<anonymous> (RouterOsUpgradeScreen.kt:181)"
                )
            }
            // The start action shows only in READY or ERROR; in every other phase the bar has no
            // action.
            if ((uiState.value.phase == UpgradePhase.READY || uiState.value.phase == UpgradePhase.ERROR)) {
                IconButton(
                    onClick = SharedUiComponents.rememberDebouncedClick(
                        onClick = { viewModel.startUpgrade() },
                        composer = composer,
                        changed = 0
                    ),
                    modifier = null,
                    enabled = false,
                    colors = null,
                    interactionSource = null,
                    content = ScreenLambdas.actionIcon,
                    composer = composer,
                    changed = 0x30000,
                    size = 0x1e
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun addAdaptiveTopBarActions(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if (((changed and 0x11 != 0x10) || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1767695910,
                    changed,
                    -1,
                    "com.galnemex.mikrotik.ui.about.LegalDocumentTopBar.<anonymous> (PrivacyPolicyScreen.kt:206)"
                )
            }
            IconButton(
                onClick = SharedUiComponents.rememberDebouncedClick(
                    onClick = this.firstArg as Function0<Unit>,
                    composer = composer,
                    changed = 0
                ),
                modifier = null,
                enabled = false,
                colors = null,
                interactionSource = null,
                content = PreviewLambdas.firstActionIcon,
                composer = composer,
                changed = 0x30000,
                size = 0x1e
            )
            IconButton(
                onClick = SharedUiComponents.rememberDebouncedClick(
                    onClick = this.secondArg as Function0<Unit>,
                    composer = composer,
                    changed = 0
                ),
                modifier = null,
                enabled = false,
                colors = null,
                interactionSource = null,
                content = PreviewLambdas.secondActionIcon,
                composer = composer,
                changed = 0x30000,
                size = 0x1e
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun addStartDiscoveryItem(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if (((changed and 0x11 != 0x10) || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -463145567,
                    changed,
                    -1,
                    "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:936)"
                )
            }
            // firstArg must be a FinishedScanState and secondArg the ApDiscoveryViewModel, the
            // reverse order of the else branch below.
            DiscoveryTerminalEmptyView(
                outcome = (this.firstArg as FinishedScanState).outcome,
                onStartScan = (this.secondArg as ApDiscoveryViewModel)::startDiscovery,
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                // dirty starts as the caller's flags and only gains bits for the PaddingValues
                // parameter when the caller left bits 0x6 unset.
                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                // Skips only when padding is known unchanged, no force bit is set and the composer
                // allows skipping; otherwise the screen is drawn.
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -770315293,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:378)"
                    )
                }
                IpScanScreen(
                    navController = (firstArg as NavController),
                    viewModel = (this.secondArg as ScanViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("ip_scan"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            1 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1185642110,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:392)"
                    )
                }
                IpBindingsScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as IpBindingsViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("ip_bindings"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            2 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val navController = this.firstArg as NavController

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1996504365,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.notificationsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1169)"
                    )
                }
                NotificationCenterScreen(
                    navController = navController,
                    vm = (this.secondArg as NotificationCenterViewModel),
                    it = it,
                    canWrite = isAllowedName("notification_center"),
                    onOpenSettings = { route: String -> navController.navigate(route) },
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            3 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val navController = this.firstArg as NavController

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1250255972,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.notificationsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1189)"
                    )
                }
                notificationSettingsScreen(
                    vm = (this.secondArg as NotificationSettingsViewModel),
                    it = it,
                    canWrite = isAllowedName("notification_settings"),
                    onOpenHelp = { navController.navigate("help") },
                    onBack = { navController.popBackStack() },
                    composer = composer,
                    changed = (dirty shl 0x3) and 0x70
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            4 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        977819685,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.notificationsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1209)"
                    )
                }
                AutomationCenterScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as AutomationViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("automation_center"),
                    composer = composer,
                    changed = ((dirty shl 0x6) and 0x380) or 0x40
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            5 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1237739597,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.remoteAccessNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1125)"
                    )
                }
                RemoteAccessHubScreen(
                    navController = (this.firstArg as NavController),
                    vm = (this.secondArg as DashboardViewModel),
                    it = it,
                    canWrite = isAllowedName("remote_access_hub"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            6 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1463376747,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1062)"
                    )
                }
                RouterOsUpgradeScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as UpgradeViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("routeros_upgrade"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            7 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -514887018,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1087)"
                    )
                }
                AlertsScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as AlertsViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("alerts"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            8 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -762437826,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1101)"
                    )
                }
                UsageReportsScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as UsageReportViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("usage_reports"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            9 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        487129742,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:964)"
                    )
                }
                ExtraSettingsScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as ExtraSettingsViewModel),
                    it = it,
                    canWrite = isAllowedName("extra_settings"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            10 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1435619471,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:978)"
                    )
                }
                ExtraSettingsV7Screen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as ExtraSettingsV7ViewModel),
                    it = it,
                    canWrite = isAllowedName("extra_settings_v7"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            11 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1910858096,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:992)"
                    )
                }
                filesScreen(
                    navController = (this.firstArg as NavController),
                    vm = (this.secondArg as FilesViewModel),
                    it = it,
                    canWrite = isAllowedName("files"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            12 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -962368367,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1006)"
                    )
                }
                BackupScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as AutoBackupViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("backup"),
                    composer = composer,
                    changed = ((dirty shl 0x6) and 0x380) or 0x40
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            13 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -13878638,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1020)"
                    )
                }
                FirewallScreen(
                    navController = (this.firstArg as NavController),
                    vm = (this.secondArg as FirewallViewModel),
                    it = it,
                    canWrite = isAllowedName("firewall"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            14 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        934611091,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1034)"
                    )
                }
                QueueScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as QueueViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("queues"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            15 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1883100820,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.systemToolsNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1048)"
                    )
                }
                logScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as LogsViewModel),
                    it = it,
                    canWrite = isAllowedName("logs"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            16 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -753909955,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:511)"
                    )
                }
                HotspotScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as HotspotViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("hotspot"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            17 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1324715238,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:522)"
                    )
                }
                HotspotServersScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as HostsViewModel2),
                    paddingValues = it,
                    composer = composer,
                    changed = ((dirty shl 0x6) and 0x380) or 0x40
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            18 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1060067748,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:553)"
                    )
                }
                HotspotActiveClientsScreen(
                    navController = (this.firstArg as NavController),
                    vm = (this.secondArg as ClientListViewModel),
                    it = it,
                    canWrite = isAllowedName("hotspot_active_clients"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            19 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        927744003,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:567)"
                    )
                }
                hotspotHostsScreen(
                    navController = (this.firstArg as NavController),
                    vm = (this.secondArg as HostsViewModel),
                    it = it,
                    canWrite = isAllowedName("hotspot_hosts"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            20 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        795420258,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:581)"
                    )
                }
                broadbandScreen(
                    navController = (this.firstArg as NavController),
                    viewModel = (this.secondArg as AddSecretViewModel),
                    paddingValues = it,
                    canWrite = isAllowedName("broadband"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            21 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        2066238728,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous>.<anonymous> (AppNavGraph.kt:600)"
                    )
                }
                UserManagerContent(
                    navController = (this.firstArg as NavController),
                    usersViewModel = (this.secondArg as UsersViewModel),
                    it = it,
                    canWrite = isAllowedName("user_manager"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            22 -> {
                val it = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = changed or if (composer.changed(it)) 0x4 else 0x2
                }
                if (!((dirty and 0x13 != 0x12) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1933914983,
                        dirty,
                        -1,
                        "com.galnemex.mikrotik.ui.userManagementNavGraph.<anonymous>.<anonymous>.<anonymous> (AppNavGraph.kt:620)"
                    )
                }
                UserManagerV7Screen(
                    navController = (this.firstArg as NavController),
                    usersViewModel = (this.secondArg as UserManagerViewModel),
                    it = it,
                    canWrite = isAllowedName("user_manager_v7"),
                    composer = composer,
                    changed = (dirty shl 0x6) and 0x380
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            23 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (!((changed and 0x11 != 0x10) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        747109432,
                        changed,
                        -1,
                        "com.galnemex.mikrotik.ui.login.DirectConnectionForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2515)"
                    )
                }
                val vm = this.firstArg as RouterLoginViewModel
                val showDropdown = this.secondArg as MutableState<Boolean>
                // One menu item is built for each RouterUsageType entry, in declaration order.
                RouterUsageType.entries.forEach { type ->
                    val label = rememberComposableLambda(-111158867, true, { labelComposer: Composer, labelChanged: Int ->
                        if (labelChanged and 0x3 == 0x2 && labelComposer.skipping) {
                            labelComposer.skipToGroupEnd()
                        } else {
                            Text(text = type.label, composer = labelComposer, changed = 0x0)
                        }
                    }, composer, 0x36)
                    DropdownMenuItem(text = label,
                        onClick = SharedUiComponents.rememberDebouncedClick(
                            onClick = {
                                vm.setUsageType(type)
                                showDropdown.value = false
                            },
                            composer = composer,
                            changed = 0
                        ), modifier = null, enabled = false, leadingIcon = null,
                        trailingIcon = null, colors = null, contentPadding = null,
                        interactionSource = null, composer = composer, changed = 0x6,
                        size = 0x1fc
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            24 -> return addSegmentedButtons(p1, p2, p3)
            25 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (!((changed and 0x11 != 0x10) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        614061401,
                        changed,
                        -1,
                        "com.galnemex.mikrotik.ui.login.VpnServiceCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:3121)"
                    )
                }
                AppInfoRow(
                    label = (this.firstArg as VpnEntry).label,
                    value = (this.firstArg.routerLabel ?: this.firstArg.serverAddress),
                    icon = (this.secondArg as ImageVector),
                    monospace = (this.firstArg.routerLabel == null),
                    composer = composer,
                    changed = 0x0,
                    size = 0x24
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }

            26 -> return addTopAppBarActions(p1, p2, p3)
            27 -> return addAdaptiveTopBarActions(p1, p2, p3)
            28 -> return addStartDiscoveryItem(p1, p2, p3)
            else -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                if (!((changed and 0x11 != 0x10) || !composer.skipping)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -538984128,
                        changed,
                        -1,
                        "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:942)"
                    )
                }
                EmptyFilterResultView(
                    totalAvailable = (this.secondArg as State<List<*>>).value.size,
                    onClear = (this.firstArg as ApDiscoveryViewModel)::clearAllFilters,
                    composer = composer,
                    changed = 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                return Unit
            }
        }
    }
}
