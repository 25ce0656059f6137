package app.dashboard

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
    val state by viewModel.uiState.collectAsState()
    BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
        val wide = maxWidth >= 700.dp
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = if (wide) 20.dp else 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DashboardHeader(state, viewModel)
            val error = state.error
            if (error != null) {
                DashboardCard {
                    Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = { viewModel.retry() }) { Text(stringResource(R.string.action_retry)) }
                }
            }
            RouterStatusCard(state, onHotspotClick = { navController.navigate("hotspot_active_clients") })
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
            if (!state.alertsDismissed && state.systemAlerts.isNotEmpty()) {
                AlertsCard(state, onDismiss = { viewModel.dismissAlerts() })
            }
            DiagnosticCard(state, viewModel)
            RemoteAccessCard(state, onOpen = { viewModel.beforeNavigate(); navController.navigate("remote_access_hub") })
        }
    }
    if (state.showShortcutPicker) {
        val capabilities = RouterOsCapabilities.resolve(state.routerVersion, state.isUserManagerPackageInstalled)
        val pinned = state.dashboardShortcuts.getOrNull(state.shortcutPickerSlotIndex)
        AlertDialog(
            onDismissRequest = { viewModel.closeShortcutPicker() },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { viewModel.closeShortcutPicker() }) { Text(stringResource(R.string.dashboard_card_renew_cancel)) } },
            title = { Text(stringResource(R.string.shortcut_picker_title), fontWeight = FontWeight.Bold) },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    if (pinned != null) {
                        TextButton(onClick = { viewModel.setShortcut(null) }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.shortcut_remove))
                        }
                    }
                    for (definition in ShortcutRegistry.availableFor(capabilities)) {
                        TextButton(onClick = { viewModel.setShortcut(definition.route) }, modifier = Modifier.fillMaxWidth()) {
                            Icon(definition.icon, contentDescription = null, modifier = Modifier.size(18.dp))
                            Spacer(Modifier.width(8.dp))
                            Text(stringResource(definition.titleResId), modifier = Modifier.weight(1f))
                        }
                    }
                }
            },
        )
    }
}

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

@Composable
private fun DashboardHeader(state: DashboardUiState, viewModel: DashboardViewModel) {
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
            if (state.savedRouters.size > 1) {
                IconButton(onClick = { routerMenu.value = true }, enabled = !state.isSwitchingRouter) {
                    Icon(AppIcons.router(), contentDescription = stringResource(R.string.w5_routers))
                }
                DropdownMenu(expanded = routerMenu.value, onDismissRequest = { routerMenu.value = false }) {
                    for (router in state.savedRouters) {
                        DropdownMenuItem(
                            text = { Text(router.label, fontWeight = if (router.id == state.currentRouterId) FontWeight.Bold else null) },
                            onClick = {
                                routerMenu.value = false
                                viewModel.switchRouter(router.id)
                            },
                        )
                    }
                }
            }
            if (state.isRefreshing || state.isSwitchingRouter) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                IconButton(onClick = { viewModel.refresh() }) {
                    Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh))
                }
            }
        }
        state.switchError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
private fun RouterStatusCard(state: DashboardUiState, onHotspotClick: () -> Unit) {
    DashboardCard {
        statusRow(stringResource(R.string.label_cpu), state.cpuLoadPercent?.let { "$it%" })
        statusRow(stringResource(R.string.label_uptime), state.uptime)
        statusRow(stringResource(R.string.dashboard_72), state.voltage)
        if (state.temperature != null) statusRow(stringResource(R.string.label_temp), "${state.temperature}\u00b0C")
        statusRow(
            stringResource(R.string.label_storage),
            state.diskUsedPercent?.let { percent -> "$percent%" },
        )
        statusRow(stringResource(R.string.dashboard_100), state.routerDate)
        statusRow(stringResource(R.string.dashboard_101), state.routerTime)
        statusRow(
            stringResource(R.string.dashboard_23) + (state.trafficInterfaceName.takeIf { it.isNotEmpty() }?.let { " ($it)" } ?: ""),
            if (state.rxBitsPerSecond == null && state.txBitsPerSecond == null) null
            else "\u2b07 ${formatBandwidth(state.rxBitsPerSecond)}  \u2b06 ${formatBandwidth(state.txBitsPerSecond)}",
        )
        val hotspot = state.hotspotActiveCount
        if (hotspot != null) {
            TextButton(onClick = onHotspotClick) {
                Text(stringResource(R.string.dashboard_hotspot_active_clients_count, hotspot))
            }
        }
    }
}

@Composable
private fun AlertsCard(state: DashboardUiState, onDismiss: () -> Unit) {
    val showAll = remember { mutableStateOf(false) }
    DashboardCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.dashboard_18, state.systemAlerts.size),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
            )
            IconButton(onClick = onDismiss) { Icon(AppIcons.close(), contentDescription = null) }
        }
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

@Composable
private fun DiagnosticCard(state: DashboardUiState, viewModel: DashboardViewModel) {
    val showReport = remember { mutableStateOf(false) }
    DashboardCard {
        Text(stringResource(R.string.dashboard_64), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        val report = state.diagnosticReport
        when {
            state.isDiagnosticRunning -> {
                LinearProgressIndicator(
                    progress = { state.diagnosticProgressPercent.coerceIn(0, 100) / 100f },
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(state.diagnosticProgressLabel ?: stringResource(R.string.dashboard_65), style = MaterialTheme.typography.bodySmall)
            }
            report != null -> {
                val score = computeHealthScore(report)
                Text(
                    stringResource(R.string.dashboard_diag_report_score_line, score.toString(), stringResource(healthLabel(score))),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { showReport.value = true }) { Text(stringResource(R.string.dashboard_43)) }
                    OutlinedButton(onClick = { viewModel.runDiagnostic() }) { Text(stringResource(R.string.dashboard_149)) }
                }
            }
            else -> Button(onClick = { viewModel.runDiagnostic() }) { Text(stringResource(R.string.w3_diagnose)) }
        }
        state.diagnosticError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        state.diagnosticFixError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
    val report = state.diagnosticReport
    if (showReport.value && report != null) {
        val context = LocalContext.current
        val advice = remember(report) { buildDiagRecommendations(context, report) }
        AlertDialog(
            onDismissRequest = { showReport.value = false },
            confirmButton = { TextButton(onClick = { showReport.value = false }) { Text(stringResource(R.string.ok)) } },
            title = { Text(stringResource(R.string.dashboard_64), fontWeight = FontWeight.Bold) },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    statusRow(stringResource(R.string.dashboard_diag_default_route), report.defaultRouteGateway)
                    statusRow(stringResource(R.string.dashboard_diag_wan_interface), report.primaryWanInterface)
                    report.gatewayPing?.let { statusRow(stringResource(R.string.dashboard_diag_ping_gateway), formatPingStats(context, it)) }
                    report.internetPing?.let { statusRow(stringResource(R.string.dashboard_diag_ping_internet), formatPingStats(context, it)) }
                    statusRow(stringResource(R.string.dashboard_96), report.dnsServers)
                    for (line in advice.security + advice.connectivity + advice.maintenance) {
                        Text("\u2022 $line", style = MaterialTheme.typography.bodySmall)
                    }
                    for (fix in availableDiagnosticFixes(report)) {
                        OutlinedButton(
                            onClick = { viewModel.applyDiagnosticFix(fix) },
                            enabled = !state.isDiagnosticFixRunning && !state.isDiagnosticRunning,
                        ) { Text(stringResource(diagnosticFixLabel(fix))) }
                    }
                    if (state.isDiagnosticFixRunning) Text(stringResource(R.string.dashboard_diag_fix_running))
                }
            },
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
    state.remoteAccessOnline == true -> R.string.remote_access_online
    state.remoteAccessPppConnected == true && state.remoteAccessDataPlaneReady != true -> R.string.remote_access_ppp_connected_path_pending
    state.remoteAccessInstalled && state.remoteAccessPppConnected == false -> R.string.remote_access_ppp_disconnected
    state.remoteAccessInstalled -> R.string.remote_access_installed
    else -> R.string.remote_hub_quick_desc
}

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
