/*
 * Builds the interface traffic screen from TrafficViewModel's uiState and sends every user action
 * back to the view model. Entering the screen, or a new initialInterface, selects that interface
 * and loads the web services; leaving it stops monitoring. The REALTIME period charts the live
 * buffer and other periods the stored history, which TrafficChart draws as two lines on one scale.
 */
package app.fendevia

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.foundation.layout.PaddingValues
import app.icons.AppIcons
import app.network2.FilterOption
import app.network2.TrafficSnapshot
import app.network2.UserManagerClient
import com.galnemex.mikrotik.R
import ui.diagnostics.formatRate

internal val uploadColor: Color
    @Composable get() = MaterialTheme.colorScheme.primary

internal val downloadColor: Color
    @Composable get() = MaterialTheme.colorScheme.tertiary

internal fun formatBytes(value: Long): String = UserManagerClient.formatBytes(value)

/** One labelled counter of the router readout, marked with the colour of its direction. */
@Composable
internal fun CounterValue(color: Color, modifier: Modifier, label: String, value: String) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(label, color = color, style = MaterialTheme.typography.labelMedium)
        Text(value, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Picks the theme's primary colour when online and its outline colour when not; the flag itself is
 * passed on too.
 */
@Composable
fun liveStatePill(online: Boolean) {
    LiveStatePillContent(if (online) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline, online)
}

/**
 * Interface traffic graph (route interface_graph): picks an interface, follows its live rate or a
 * stored history period, and shows the router's byte counters and web services.
 */
@Composable
fun FendeViaScreen(navController: NavController, viewModel: TrafficViewModel, initialInterface: String?, padding: PaddingValues) {
    // Each new value of uiState recomposes the screen; everything below reads this one snapshot.
    val state by viewModel.uiState.collectAsState()
    // Keyed on initialInterface, so it runs on first composition and again only when that argument
    // changes, not on ordinary recompositions.
    LaunchedEffect(initialInterface) {
        viewModel.selectInterface(initialInterface)
        viewModel.loadGraphWebServices()
    }
    // onDispose runs when the screen leaves composition or viewModel changes; without it,
    // stopMonitoring would never be called on leaving.
    DisposableEffect(viewModel) { onDispose { viewModel.stopMonitoring() } }
    // Remembered so the picker's open flag survives recomposition; it starts closed each time the
    // screen enters composition.
    val pickerOpen = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.graph_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(state.selectedInterface, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            liveStatePill(state.isMonitoring)
        }
        Box {
            // Disabled while isInterfacesLoading, so the picker cannot open on a list still being
            // fetched.
            OutlinedButton(onClick = { pickerOpen.value = true }, enabled = !state.isInterfacesLoading) {
                Text(stringResource(R.string.graph_v2_change_interface))
            }
            DropdownMenu(expanded = pickerOpen.value, onDismissRequest = { pickerOpen.value = false }) {
                // One item per available interface; a pick closes the menu first and then hands
                // the name to selectInterface, and an empty list gives an empty menu.
                state.availableInterfaces.forEach { iface ->
                    DropdownMenuItem(
                        text = { Text(iface.name) },
                        onClick = {
                            pickerOpen.value = false
                            viewModel.selectInterface(iface.name)
                        }
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // One chip per FilterOption entry, in declaration order, labelled with the raw enum
            // name; only the one equal to selectedPeriod shows selected.
            FilterOption.entries.forEach { period ->
                FilterChip(selected = state.selectedPeriod == period, onClick = { viewModel.selectPeriod(period) }, label = { Text(period.name) })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Card(modifier = Modifier.weight(1f)) {
                RateMetricContent(formatRate(state.currentRx), formatRate(state.maxRx), AppIcons.arrowBack(), uploadColor, stringResource(R.string.graph_upload))
            }
            Card(modifier = Modifier.weight(1f)) {
                RateMetricContent(formatRate(state.currentTx), formatRate(state.maxTx), AppIcons.arrowForward(), downloadColor, stringResource(R.string.graph_download))
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            // REALTIME charts the live buffer and every other period the stored history; the
            // sample count below uses the same list.
            val points = if (state.selectedPeriod == FilterOption.REALTIME) state.realtimeBuffer else state.historicalData
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.graph_current_speed), fontWeight = FontWeight.SemiBold)
                if (state.isLoading) CircularProgressIndicator()
                TrafficChart(points, uploadColor, downloadColor, Modifier.fillMaxWidth().height(180.dp))
                Text(stringResource(R.string.graph_v2_sample_count, points.size), style = MaterialTheme.typography.labelSmall)
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) { LiveReadoutContent(state) }
        // Handed over as the MutableState itself, so the card can both read and flip its
        // expansion.
        val webServicesExpanded = remember { mutableStateOf(false) }
        Card(modifier = Modifier.fillMaxWidth()) {
            // The first lambda reloads the services; the trailing one passes the chosen service's
            // name and the new enabled flag to the view model.
            GraphWebServicesCardContent(
                webServicesExpanded,
                { viewModel.loadGraphWebServices() },
                state.isGraphWebServicesLoading,
                state.updatingGraphWebService,
                state.graphWebServiceError,
                state.graphWebServices,
            ) { service, enabled -> viewModel.toggleGraphWebService(service.name, enabled) }
        }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

/** Receive and transmit rates as two lines, scaled to the highest rate shown. */
@Composable
private fun TrafficChart(points: List<TrafficSnapshot>, rxColor: Color, txColor: Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // With fewer than two points there is no segment, and with one point the step below would
        // divide by zero, so nothing is drawn.
        if (points.size < 2) return@Canvas
        // Both directions share one scale from the highest rate of either; coerceAtLeast(1) keeps
        // an all-zero series from dividing by zero.
        val peak = points.maxOf { maxOf(it.rxBitsPerSecond, it.txBitsPerSecond) }.coerceAtLeast(1L).toFloat()
        // Points are spaced evenly whatever their timestamps: width 300 with 4 points gives step
        // 100 and x at 0, 100, 200 and 300.
        val step = size.width / (points.size - 1)
        // Canvas y grows downward, so the value is subtracted from the height: height 180, peak
        // 1000 and value 250 give y = 135, and the peak lands at the top.
        fun y(value: Long) = size.height - value / peak * size.height
        // Each pass joins point i-1 to point i, receive before transmit, so transmit is drawn over
        // receive where they cross.
        for (i in 1 until points.size) {
            val x0 = step * (i - 1)
            val x1 = step * i
            drawLine(rxColor, Offset(x0, y(points[i - 1].rxBitsPerSecond)), Offset(x1, y(points[i].rxBitsPerSecond)), strokeWidth = 3f)
            drawLine(txColor, Offset(x0, y(points[i - 1].txBitsPerSecond)), Offset(x1, y(points[i].txBitsPerSecond)), strokeWidth = 3f)
        }
    }
}
