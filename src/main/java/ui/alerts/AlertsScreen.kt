/*
 * Renders the alerts screen from the AlertsViewModel's state and adds small helpers for health
 * rows, badges, threshold editing, CSV export and load colouring. The screen collects the view
 * model's uiState once and shares that State holder with the top bar and the body. Toasts go to
 * the notification queue through a keyed effect. Polling starts when the screen enters
 * composition. The session-expired and threshold dialogs appear only while their state flags are
 * set.
 */
package ui.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dashboard.ComposeContentLambda4
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.ui.common.LocalNotificationText
import app.ui.common.NotificationQueue
import com.galnemex.mikrotik.R
import app.ui.composables.ComposeLambda
import ui.accesspoints.ButtonContentLambda

@Composable
fun AlertsScreen(
    navController: NavController,
    viewModel: AlertsViewModel,
    outerPadding: PaddingValues,
    isVip: Boolean
) {
    val context = LocalContext.current
    // The State holder is kept alongside the delegated value so it can be handed to the top bar
    // and the refresh content as is.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    val errorMessage = LocalNotificationText.current
    // Export progress is held here so the top bar lambda can share it; remember keeps it across
    // recompositions only.
    val exportLoading = remember { mutableStateOf(false) }

    // Keyed on the toast text, so the effect reruns only when the message changes. A repeated
    // identical message that was never cleared does not restart it.
    LaunchedEffect(state.toastMessage) { ExtraSettingsEffect(state, errorMessage, viewModel) }

    // The Unit key runs startPolling once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startPolling()
    }

    if (state.sessionExpired) {
        // Keyed on both the view model and the nav controller, so the dismiss action is rebuilt
        // only if either of them changes.
        val onDismiss = remember(viewModel, navController) { DeferredAction(viewModel, navController, 1) }
        AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = { ComposeLambda(22, viewModel, navController).invoke(currentComposer, 0) },
            title = { Text(stringResource(R.string.session_expired_title)) },
            text = { Text(stringResource(R.string.session_expired_login)) }
        )
    }

    if (state.showThresholdDialog) {
        val onDismiss = remember(viewModel) { StateUpdater(viewModel, 0) }
        // Confirmed thresholds go straight to updateThresholds; this screen does no validation of
        // its own.
        val onConfirm = remember(viewModel) { { thresholds: AlertThresholds -> viewModel.updateThresholds(thresholds) } }
        ThresholdDialog(state.thresholds, onDismiss, onConfirm)
    }

    Scaffold(
        topBar = { ui.registration.ComposeLambda(uiState, isVip, navController, viewModel, exportLoading, context).invoke(currentComposer, 0) }
    ) { innerPadding ->
        ui.alerts.AlertsRefreshContent(viewModel, outerPadding, uiState, innerPadding)
    }
}

/**
 * A row with a weighted label and a bold value; Color.Unspecified lets the value keep the text
 * style's colour.
 */
@Composable
internal fun HealthRow(label: String, value: String, valueColor: Color = Color.Unspecified) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives the label all leftover width, which pushes the value to the row's end
        // edge.
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            color = valueColor
        )
    }
}

@Composable
internal fun SeverityBadge(text: String, bg: Color, fg: Color) {
    Box(
        modifier = Modifier
            .background(bg, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(
            text = text,
            color = fg,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
internal fun ThresholdDialog(
    thresholds: AlertThresholds,
    onDismiss: () -> Unit,
    onConfirm: (AlertThresholds) -> Unit
) {
    // Without a key, the fields are seeded from thresholds only on first composition. New
    // thresholds arriving while the dialog is open do not reset what the user typed. The values
    // are kept as strings so the user can edit partial input.
    val cpu = remember { mutableStateOf(thresholds.cpuThreshold.toString()) }
    val mem = remember { mutableStateOf(thresholds.memoryThreshold.toString()) }
    val disk = remember { mutableStateOf(thresholds.diskThreshold.toString()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ComposeContentLambda4(onConfirm, thresholds, cpu, mem, disk).invoke(currentComposer, 0) },
        dismissButton = { ButtonContentLambda(7, onDismiss)() },
        title = { Text(stringResource(R.string.alerts_thresholds_title)) },
        text = { ThresholdDialogContent(cpu, mem, disk) }
    )
}

/**
 * Every row has six fields matching the header, and each field is quoted. A message like CPU "hot"
 * becomes "CPU ""hot""", so commas and quotes never split columns.
 */
internal fun buildCsvReport(u: AlertsUiState): String {
    // Quotes a CSV field, doubling any embedded quotes
    fun esc(s: String): String = "\"${s.replace("\"", "\"\"")}\""
    val sb = StringBuilder()
    sb.appendLine("section,name,value,severity,type,timestamp")
    // When health is null the health rows are skipped. A null metric is written as an empty value.
    u.health?.let { h ->
        val rows = arrayOf(
            "cpu_load" to h.cpuLoad?.toString(),
            "free_memory" to h.freeMemory?.toString(),
            "total_memory" to h.totalMemory?.toString(),
            "free_hdd_space" to h.freeHddSpace?.toString(),
            "total_hdd_space" to h.totalHddSpace?.toString(),
            "uptime" to h.uptime,
            "version" to h.version,
            "board_name" to h.boardName,
            "temperature" to h.temperature?.toString(),
            "voltage" to h.voltage
        )
        rows.forEach { (k, v) ->
            sb.appendLine(listOf("health", k, v ?: "", "", "", "").joinToString(",") { esc(it) })
        }
    }
    sb.appendLine(listOf("sessions", "active_hotspot", u.activeHotspotCount.toString(), "", "", "").joinToString(",") { esc(it) })
    sb.appendLine(listOf("sessions", "active_pppoe", u.activePppoeCount.toString(), "", "", "").joinToString(",") { esc(it) })
    // All interface state is packed into one value field. For example: running=true |
    // disabled=false | type=ether | rx=0 | tx=0, where a null rate is written as 0.
    u.interfaces.forEach { iface ->
        val value = listOf("running=${iface.running}", "disabled=${iface.disabled}", "type=${iface.type ?: ""}", "rx=${iface.rxRate ?: 0L}", "tx=${iface.txRate ?: 0L}").joinToString(" | ")
        sb.appendLine(listOf("interface", iface.name, value, "", "", "").joinToString(",") { esc(it) })
    }
    u.alerts.forEach { a ->
        sb.appendLine(listOf("alert", a.message, "", a.severity.name, a.type.name, a.timestamp.toString()).joinToString(",") { esc(it) })
    }
    return sb.toString()
}

@Composable
internal fun getLoadColor(load: Int): Color = when {
    load >= 90 -> androidx.compose.material3.MaterialTheme.colorScheme.error
    load >= 70 -> app.theme.LocalExtColors.current.warning
    else       -> app.theme.LocalExtColors.current.success
}

/** Hands a pending toast message to the notification queue once, then clears it. */
private fun ExtraSettingsEffect(
    state: AlertsUiState,
    notificationQueue: NotificationQueue,
    viewModel: AlertsViewModel
) {
    val message = state.toastMessage ?: return
    notificationQueue.post(message, state.toastType)
    // Clearing the toast changes the effect's key, and the rerun then returns early instead of
    // posting again.
    viewModel.clearToast()
}
