/*
 * Composes the start screen as a scrolling column of cards that all render one DashboardUiState
 * snapshot collected from DashboardViewModel. Data goes one way: the view model's state flow
 * drives every card, and taps either call view-model methods (refresh, switchRouter,
 * runDiagnostic, the shortcut picker) or navigate through the NavController, usually after
 * beforeNavigate has cancelled running loads. Two dialogs sit outside the column: the shortcut
 * picker, whose visibility lives in the view model's state, and the traffic interface picker,
 * whose visibility is kept locally here. The top-level functions diagnosticFixLabel and
 * remoteAccessStatusText turn state into string resource ids and are internal rather than private.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * The start route: the active router's status, its shortcut slots, alerts, the health diagnostic and
 * the remote access shortcut. MainScreen shows it inside the workspace shell.
 */
@Composable
fun DashboardScreen(
    navController: NavController,
    viewModel: DashboardViewModel,
    contentPadding: PaddingValues,
    usageType: RouterUsageType?,
) {
    // The State object itself is kept, not only its value, because the navigation actions below
    // receive it and can read it at the moment of a tap instead of the snapshot from when they
    // were remembered.
    val stateHolder = viewModel.uiState.collectAsState()
    val state by stateHolder
    // Every tap that leaves the dashboard goes through DashboardNavigationAction (none while the
    // router is switching); the way to the router login and the reload through HotspotState.
    val openHotspotClients = remember(navController) { DashboardNavigationAction(0, navController, stateHolder) }
    // Each action is remembered per navController, so a new controller builds new actions, while
    // recompositions caused by state changes reuse the same instances.
    val openNeighbors = remember(navController) { DashboardNavigationAction(1, navController, stateHolder) }
    val openTrafficGraph = remember(navController) { DashboardNavigationAction(2, navController, stateHolder) }
    val openAlerts = remember(navController) { DashboardNavigationAction(3, navController, stateHolder) }
    val openNotifications = remember(navController) { DashboardNavigationAction(4, navController, stateHolder) }
    val openSettings = remember(navController) { DashboardNavigationAction(5, navController, stateHolder) }
    val addDevice = remember(navController) { DashboardNavigationAction(8, navController, stateHolder) }
    // signIn and reload are only used by the error card below; addRouter is handed to the header's
    // router menu.
    val signIn = remember(navController) { HotspotState(viewModel, navController, 0) }
    val reload = remember(navController) { HotspotState(viewModel, navController, 1) }
    val addRouter = remember(navController) { HotspotState(viewModel, navController, 2) }
    // Local UI state rather than view-model state, so the interface picker is open only while this
    // composition keeps it remembered.
    val showInterfacePicker = remember { mutableStateOf(false) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
        // At 700dp or more the column gets 20dp side padding instead of 12dp, and the shortcut
        // card is told to use its wide layout.
        val wide = maxWidth >= 700.dp
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = if (wide) 20.dp else 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // addRouter is wrapped in a lambda so the header receives a plain () -> Unit.
            DashboardHeader(state, viewModel, openNotifications, openSettings, { addRouter() })
            val error = state.error
            // The error card shows whatever message the last load or reload left in state.error;
            // load clears it to null at the start of each run.
            if (error != null) {
                DashboardCard {
                    Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                    Row {
                        TextButton(onClick = { reload() }) { Text(stringResource(R.string.action_retry)) }
                        // The login button appears only when sessionExpired is true, which load
                        // sets only when it catches NotConnectedException.
                        if (state.sessionExpired) TextButton(onClick = { signIn() }) { Text(stringResource(R.string.action_login_again)) }
                    }
                }
            }
            // Opening the interface picker also starts loadTrafficInterfaces, so the dialog
            // appears at once and fills in as the list arrives.
            RouterStatusCard(
                state,
                onHotspotClick = openHotspotClients,
                onTrafficClick = openTrafficGraph,
                onChangeInterface = {
                    showInterfacePicker.value = true
                    viewModel.loadTrafficInterfaces()
                },
                onNeighborsClick = openNeighbors,
                onAddDevice = addDevice,
            )
            // routerInfoCardContent returns a ColumnScope extension, which is invoked with the
            // card's own scope so its rows are laid out inside the card's column.
            DashboardCard {
                routerInfoCardContent(
                    daysLeft = state.subscriptionDaysLeft,
                    onRenewClick = { navController.navigate("subscription") },
                    shortcuts = state.dashboardShortcuts,
                    wideLayout = wide,
                    onShortcutClick = { route -> viewModel.beforeNavigate(); navController.navigate(route) },
                    onShortcutToggle = { index -> viewModel.openShortcutPicker(index) },
                    onShortcutAdd = { index -> viewModel.openShortcutPicker(index) },
                )(this)
            }
            // alertsDismissed lasts until resetState builds a fresh state, which happens when
            // another router becomes active.
            if (!state.alertsDismissed) {
                AlertsCard(state, onOpen = openAlerts, onDismiss = { viewModel.dismissAlerts() })
            }
            DiagnosticCard(state, viewModel)
            RemoteAccessCard(state, onOpen = { viewModel.beforeNavigate(); navController.navigate("remote_access_hub") })
        }
    }
    // getOrNull yields null when the stored slot index is outside the slot list, so the picker
    // then opens with nothing pinned. usesV7Url is true only when the package flag is true; null
    // counts as false.
    if (state.showShortcutPicker) {
        ShortcutPickerDialog(
            pinned = state.dashboardShortcuts.getOrNull(state.shortcutPickerSlotIndex),
            firmwareVersion = state.routerVersion,
            usesV7Url = state.isUserManagerPackageInstalled == true,
            onSelect = { route -> viewModel.setShortcut(route) },
            onDismiss = { viewModel.closeShortcutPicker() },
        )
    }
    // Selecting an interface closes the picker right away while selectTrafficInterface clears the
    // chart and reads the new interface in the background.
    if (showInterfacePicker.value) {
        // The picker's two middle parameters carry the loading flag and the load error.
        TrafficInterfacePickerDialog(
            current = state.trafficInterfaceName,
            interfaces = state.trafficInterfaces,
            usesV7Url = state.isTrafficInterfacesLoading,
            baseUrl = state.trafficInterfacesError,
            onRefresh = { viewModel.loadTrafficInterfaces() },
            onSelect = { name ->
                viewModel.selectTrafficInterface(name)
                showInterfacePicker.value = false
            },
            onDismiss = { showInterfacePicker.value = false },
        )
    }
}

/**
 * Shared frame for every dashboard card: full width, 16dp rounded corners, surface colour and a
 * 14dp padded column whose children are 6dp apart.
 */
@Composable
private fun DashboardCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
    }
}

/**
 * Header card: router name, model and firmware, a connected or offline line, the saved-router
 * menu, the notification bell with its unread badge, settings, and either a refresh button or a
 * spinner.
 */
@Composable
private fun DashboardHeader(
    state: DashboardUiState,
    viewModel: DashboardViewModel,
    onNotifications: () -> Unit,
    onSettings: () -> Unit,
    onAddRouter: () -> Unit,
) {
    // Shown as connected only when the last load left no error and an identity has been read;
    // after resetState the identity is null, so a freshly switched router reads as offline until
    // its first load ends.
    val connected = state.error == null && state.routerIdentity != null
    val routerMenu = remember { mutableStateOf(false) }
    DashboardCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = state.routerIdentity ?: stringResource(R.string.dashboard_title),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Joins only the known parts: with a model but no version the line is just the
                // model, and with neither the list is empty and no subtitle is drawn.
                val subtitle = listOfNotNull(state.routerModel, state.routerVersion?.let { "RouterOS $it" }).joinToString(" \u2022 ")
                if (subtitle.isNotEmpty()) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(
                    text = stringResource(if (connected) R.string.dashboard_v3_header_connected else R.string.dashboard_v3_header_offline),
                    style = MaterialTheme.typography.labelMedium,
                    color = if (connected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                )
            }
            run {
                // The router button is disabled during a switch, so a second switchRouter cannot
                // be started from here while one is running.
                IconButton(onClick = { routerMenu.value = true }, enabled = !state.isSwitchingRouter) {
                    Icon(AppIcons.router(), contentDescription = stringResource(R.string.w5_routers))
                }
                DropdownMenu(expanded = routerMenu.value, onDismissRequest = { routerMenu.value = false }) {
                    // The active router, matched by id against currentRouterId, is drawn in bold;
                    // every item closes the menu before acting.
                    for (router in state.savedRouters) {
                        DropdownMenuItem(
                            text = { Text(router.label, fontWeight = if (router.id == state.currentRouterId) FontWeight.Bold else null) },
                            onClick = {
                                routerMenu.value = false
                                viewModel.switchRouter(router.id)
                            },
                        )
                    }
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.saved_router_add)) },
                        onClick = {
                            routerMenu.value = false
                            onAddRouter()
                        },
                    )
                }
            }
            IconButton(onClick = onNotifications) {
                // The badge is drawn only for a positive unread count, so zero shows a bare bell.
                BadgedBox(badge = {
                    if (state.unreadNotificationCount > 0) Badge { Text(state.unreadNotificationCount.toString()) }
                }) {
                    Icon(AppIcons.GenericEvent, contentDescription = stringResource(R.string.nav_notification_center))
                }
            }
            IconButton(onClick = onSettings) {
                Icon(AppIcons.Settings, contentDescription = stringResource(R.string.settings_title))
            }
            // During a refresh or a router switch the refresh button is replaced by a spinner, so
            // a second manual refresh cannot be started from here.
            if (state.isRefreshing || state.isSwitchingRouter) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                IconButton(onClick = { viewModel.refresh() }) {
                    Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh))
                }
            }
        }
        // switchError is filled by switchRouter when selecting the router fails or throws, and
        // cleared when the next switch starts.
        state.switchError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * Status card: one row per router reading, a clickable traffic row, the interface change button,
 * hotspot and neighbor buttons when those counts are known, and the add-device button.
 */
@Composable
private fun RouterStatusCard(
    state: DashboardUiState,
    onHotspotClick: () -> Unit,
    onTrafficClick: () -> Unit,
    onChangeInterface: () -> Unit,
    onNeighborsClick: () -> Unit,
    onAddDevice: () -> Unit,
) {
    DashboardCard {
        // A null CPU load is passed on as null; a value of 37 is shown as "37%".
        statusRow(stringResource(R.string.label_cpu), state.cpuLoadPercent?.let { "$it%" })
        statusRow(stringResource(R.string.label_uptime), state.uptime)
        statusRow(stringResource(R.string.dashboard_72), state.voltage)
        // Unlike the other readings, temperature has no row at all while it is unknown.
        if (state.temperature != null) statusRow(stringResource(R.string.label_temp), "${state.temperature}\u00b0C")
        statusRow(
            stringResource(R.string.label_storage),
            state.diskUsedPercent?.let { percent -> "$percent%" },
        )
        statusRow(stringResource(R.string.dashboard_100), state.routerDate)
        statusRow(stringResource(R.string.dashboard_101), state.routerTime)
        // The whole traffic row is clickable and opens the traffic graph, not only its text.
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onTrafficClick)) {
            // The interface name is appended in parentheses when set, so ether1 gives the label
            // plus " (ether1)"; the value is null only when both rates are null, otherwise each
            // direction is formatted on its own, even if one of them is null.
            statusRow(
                stringResource(R.string.dashboard_23) + (state.trafficInterfaceName.takeIf { it.isNotEmpty() }?.let { " ($it)" } ?: ""),
                if (state.rxBitsPerSecond == null && state.txBitsPerSecond == null) null
                else "\u2b07 ${formatBandwidth(state.rxBitsPerSecond)}  \u2b06 ${formatBandwidth(state.txBitsPerSecond)}",
            )
        }
        TextButton(onClick = onChangeInterface) { Text(stringResource(R.string.dashboard_v3_change_interface_short)) }
        val hotspot = state.hotspotActiveCount
        // The hotspot button appears only once a count has been read; load leaves it null when
        // counting the active users fails.
        if (hotspot != null) {
            TextButton(onClick = onHotspotClick) {
                Text(stringResource(R.string.dashboard_hotspot_active_clients_count, hotspot))
            }
        }
        val neighbors = state.neighborsCount
        if (neighbors != null) {
            TextButton(onClick = onNeighborsClick) { Text("${stringResource(R.string.neighbors_title)} ($neighbors)") }
        }
        // The button's RowScope is passed on so AddDeviceButtonContent can lay out its content
        // inside the button's row.
        ElevatedButton(onClick = onAddDevice) { AddDeviceButtonContent(this) }
    }
}

/**
 * Alerts card: the title with the alert count opens the alerts route, the close icon hides the
 * card through dismissAlerts, and the list shows at most three entries until expanded.
 */
@Composable
private fun AlertsCard(state: DashboardUiState, onOpen: () -> Unit, onDismiss: () -> Unit) {
    val showAll = remember { mutableStateOf(false) }
    DashboardCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.dashboard_18, state.systemAlerts.size),
                modifier = Modifier.weight(1f).clickable(onClick = onOpen),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
            )
            IconButton(onClick = onDismiss) { Icon(AppIcons.close(), contentDescription = null) }
        }
        // With five alerts the first three are shown until the toggle flips showAll; the toggle
        // appears only with more than three, so with exactly three none is offered.
        val shown = if (showAll.value) state.systemAlerts else state.systemAlerts.take(3)
        for (alert in shown) {
            Text("${alert.time}  ${alert.message}", style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        if (state.systemAlerts.size > 3) {
            TextButton(onClick = { showAll.value = !showAll.value }) {
                Text(stringResource(if (showAll.value) R.string.dashboard_20 else R.string.dashboard_19))
            }
        }
    }
}

/**
 * Diagnostic card with three states: a progress bar while the diagnostic runs, the health score
 * with view and run-again buttons once a report exists, otherwise a single run button.
 */
@Composable
private fun DiagnosticCard(state: DashboardUiState, viewModel: DashboardViewModel) {
    val showReport = remember { mutableStateOf(false) }
    DashboardCard {
        Text(stringResource(R.string.dashboard_64), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        val report = state.diagnosticReport
        when {
            state.isDiagnosticRunning -> {
                // The percent is clamped before dividing, so a reported 150 draws a full bar
                // (1.0f) and a negative value draws an empty one.
                LinearProgressIndicator(
                    progress = { state.diagnosticProgressPercent.coerceIn(0, 100) / 100f },
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(state.diagnosticProgressLabel ?: stringResource(R.string.dashboard_65), style = MaterialTheme.typography.bodySmall)
            }
            report != null -> {
                // The score is recomputed from the report on every recomposition and shown with
                // the label that healthLabel picks for it.
                val score = computeHealthScore(report)
                Text(
                    stringResource(R.string.dashboard_diag_report_score_line, score.toString(), stringResource(healthLabel(score))),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { showReport.value = true }) { Text(stringResource(R.string.dashboard_64)) }
                    OutlinedButton(onClick = { viewModel.runDiagnostic() }) { Text(stringResource(R.string.dashboard_149)) }
                }
            }
            else -> Button(onClick = { viewModel.runDiagnostic() }) { Text(stringResource(R.string.w3_diagnose)) }
        }
        // Both the run error and the fix error can show at once, each in its own line under the
        // card's main content.
        state.diagnosticError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        state.diagnosticFixError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
    // The report dialog needs both the local flag and a report; dismissDiagnostic clearing the
    // report hides the dialog even while the flag is still true.
    if (showReport.value && state.diagnosticReport != null) {
        DiagnosticReportDialog(
            state = state,
            onDismiss = { showReport.value = false },
            onApplyFix = { fix -> viewModel.applyDiagnosticFix(fix) },
        )
    }
}

/** The button text of a diagnostic fix. */
internal fun diagnosticFixLabel(fix: String): Int = when (fix) {
    "ntp" -> R.string.dashboard_diag_action_enable
    "dns_remote" -> R.string.dashboard_diag_action_disable
    "services" -> R.string.dashboard_diag_action_disable_services
    "dns_cache" -> R.string.dashboard_diag_action_flush_cache
    else -> R.string.dashboard_diag_action_auto_fix
}

/** The remote access status line: online, connected without a route, installed, or the offer. */
internal fun remoteAccessStatusText(state: DashboardUiState): Int = when {
    // The checks run in order and the first match wins: an online relay outranks everything, and a
    // connected PPP link whose data plane is not reported ready shows the pending line. Installed
    // with PPP false shows disconnected; installed with PPP true, data plane ready and online not
    // true falls to the plain installed line; anything not installed shows the offer.
    state.remoteAccessOnline == true -> R.string.remote_access_online
    state.remoteAccessPppConnected == true && state.remoteAccessDataPlaneReady != true -> R.string.remote_access_ppp_connected_path_pending
    state.remoteAccessInstalled && state.remoteAccessPppConnected == false -> R.string.remote_access_ppp_disconnected
    state.remoteAccessInstalled -> R.string.remote_access_installed
    else -> R.string.remote_hub_quick_desc
}

/**
 * Remote access card: icon, title, the status line from remoteAccessStatusText and any status
 * error, with the open button swapped for a spinner while the install status is being checked.
 */
@Composable
private fun RemoteAccessCard(state: DashboardUiState, onOpen: () -> Unit) {
    DashboardCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(AppIcons.remoteAccess, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.remote_hub_title), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                Text(stringResource(remoteAccessStatusText(state)), style = MaterialTheme.typography.bodySmall)
                state.remoteAccessStatusError?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
            if (state.isCheckingInstallStatus) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                TextButton(onClick = onOpen) { Text(stringResource(R.string.login_remote_access_title)) }
            }
        }
    }
}
