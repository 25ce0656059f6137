/*
 * Draws the ping tool screen as a scrolling column of controls, live statistics and a terminal.
 * Every value it shows is read from uiState.value on each composition. Every edit, chip tap,
 * start, stop, export and clear goes back through viewModel, so the view itself holds only the
 * remembered sideways scroll of the quick-target row. Top to bottom, the column shows the source
 * choice, the target and quick targets, the continuous switch, an optional details panel, any
 * error and the start/stop button. Packet statistics appear once something has been sent, and the
 * output terminal always comes last.
 */
package ui.networktools

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Takes everything it needs through the constructor except the scaffold padding, so an instance
 * can be handed over wherever a composable content lambda taking PaddingValues is expected.
 * scrollState and showDetails belong to whoever builds this object, so the scroll position and the
 * details panel flag live with that caller rather than here.
 */
internal class PingScreenBody(
    private val contentPadding: PaddingValues,
    private val scrollState: ScrollState,
    private val viewModel: NetworkToolsViewModel,
    private val enabled: Boolean,
    private val uiState: State<NetworkToolState>,
    private val context: Context,
    private val showDetails: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Each read of uiState.value inside this body subscribes it to that State, so every new
     * snapshot the view model publishes redraws the screen from scratch.
     */
    @Composable
    override fun invoke(
        scaffoldPadding: PaddingValues,
    ) {
        // The order of padding modifiers matters. Scaffold insets and caller padding come before
        // verticalScroll and stay fixed around the viewport. The 16/8 dp padding after it belongs
        // to the scrolled content and moves with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
                .padding(contentPadding)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.ping_intro),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The two source chips act as a single choice: each is selected only when source
                // equals its own value. Both are disabled while running, so the source cannot
                // change during an active run.
                FilterChip(
                    selected = uiState.value.source == ToolSource.PHONE,
                    onClick = { viewModel.setSource(ToolSource.PHONE) },
                    label = { Text(stringResource(R.string.source_phone)) },
                    modifier = Modifier.weight(1f),
                    enabled = !uiState.value.running,
                )
                FilterChip(
                    selected = uiState.value.source == ToolSource.ROUTER,
                    onClick = { viewModel.setSource(ToolSource.ROUTER) },
                    label = { Text(stringResource(R.string.source_router)) },
                    modifier = Modifier.weight(1f),
                    enabled = !uiState.value.running,
                )
            }
            // The hint follows the current source: PHONE shows the phone hint and any other source
            // shows the router hint.
            Text(
                text = if (uiState.value.source == ToolSource.PHONE) {
                    stringResource(R.string.ping_from_phone_hint)
                } else {
                    stringResource(R.string.ping_from_router_hint)
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // The field displays uiState's target, not the raw keystroke, so typed text appears
            // only after setTarget puts it into the state. The Uri keyboard suits host names and
            // addresses.
            OutlinedTextField(
                value = uiState.value.target,
                onValueChange = viewModel::setTarget,
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.value.running,
                label = { Text(stringResource(R.string.ping_target)) },
                placeholder = { Text(stringResource(R.string.ping_target_hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                singleLine = true,
            )
            // This row scrolls sideways with its own remembered state, so the quick-target chips
            // stay on one line instead of wrapping or shrinking.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // These are three fixed targets. A chip is highlighted only when target equals its
                // text exactly, so typing the same text by hand also selects it, while a trailing
                // space does not. Tapping a chip replaces whatever target was typed.
                listOf("1.1.1.1", "8.8.8.8", "mikrotik.com").forEach { quickTarget ->
                    FilterChip(
                        selected = uiState.value.target == quickTarget,
                        onClick = { viewModel.setTarget(quickTarget) },
                        label = { Text(quickTarget) },
                        enabled = !uiState.value.running,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ping_continuous),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelLarge,
                )
                // The switch writes through setContinuous. Its checked value also locks the count
                // field in the details panel, besides locking itself during a run.
                Switch(
                    checked = uiState.value.continuous,
                    onCheckedChange = viewModel::setContinuous,
                    enabled = !uiState.value.running,
                )
                Spacer(Modifier.width(8.dp))
                // Flips the caller-held showDetails flag, and the button label switches between
                // two fixed strings to match the new value.
                TextButton(onClick = { showDetails.value = !showDetails.value }, content = { Text(if (showDetails.value) "إخفاء التفاصيل" else "إظهار التفاصيل") })
            }
            // The panel is composed only while open. Its three fields keep their values in
            // uiState, not in the panel, so closing and reopening it loses nothing.
            if (showDetails.value) {
                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLow,
                    content = {
                        Column(
                            modifier = Modifier.padding(12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Count is editable only when no run is active and continuous is off;
                            // turning continuous on greys it out even while idle.
                            OutlinedTextField(
                                value = uiState.value.count,
                                onValueChange = viewModel::setCount,
                                modifier = Modifier.width(112.dp),
                                enabled = !uiState.value.running && !uiState.value.continuous,
                                label = { Text(stringResource(R.string.ping_count)) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                OutlinedTextField(
                                    value = uiState.value.size,
                                    onValueChange = viewModel::setSize,
                                    modifier = Modifier.weight(1f),
                                    enabled = !uiState.value.running,
                                    label = { Text(stringResource(R.string.packet_size)) },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    singleLine = true,
                                )
                                // Interval gets the Decimal keyboard so fractional values can be
                                // typed, while count and size use the plain Number keyboard.
                                OutlinedTextField(
                                    value = uiState.value.interval,
                                    onValueChange = viewModel::setInterval,
                                    modifier = Modifier.weight(1f),
                                    enabled = !uiState.value.running,
                                    label = { Text(stringResource(R.string.packet_interval)) },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                    singleLine = true,
                                )
                            }
                        }
                    },
                )
            }
            // The error box is shown only while error is non-null, and its text is displayed
            // exactly as the state holds it.
            uiState.value.error?.let { error ->
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.errorContainer,
                    content = {
                        Text(
                            text = error,
                            modifier = Modifier.padding(12.dp),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                        )
                    },
                )
            }
            // While running, the Start button is replaced by an outlined Stop button. Stop has no
            // enabled gate, so a running ping can always be stopped. Start additionally depends on
            // the constructor's enabled flag.
            if (uiState.value.running) {
                OutlinedButton(
                    onClick = viewModel::stop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    content = { Text(stringResource(R.string.stop_ping)) },
                )
            } else {
                Button(
                    onClick = viewModel::start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = enabled,
                    content = { Text(stringResource(R.string.start_ping)) },
                )
            }
            // Statistics appear only after at least one packet has been sent, which also keeps the
            // loss and average divisions below from dividing by a zero sent count.
            if (uiState.value.sent > 0) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Metric(
                        title = stringResource(R.string.ping_received),
                        value = "${uiState.value.received}/${uiState.value.sent}",
                        modifier = Modifier.weight(1f),
                    )
                    // Loss is an integer percentage, so it is truncated rather than rounded. For
                    // example, sent 7 and received 5 give (2 × 100) / 7 = 28, not 29.
                    Metric(
                        title = stringResource(R.string.ping_loss),
                        value = "${
                            if (uiState.value.sent == 0) {
                                0
                            } else {
                                (uiState.value.sent - uiState.value.received) * 100 / uiState.value.sent
                            }
                        }%",
                        modifier = Modifier.weight(1f),
                    )
                    // Average is totalMs divided by received; for example, three replies totalling
                    // 300 ms give 100. When nothing was received, null is passed instead, so no
                    // division by zero happens.
                    Metric(
                        title = stringResource(R.string.ping_average),
                        value = formatLatency(if (uiState.value.received == 0) null else uiState.value.totalMs / uiState.value.received),
                        modifier = Modifier.weight(1f),
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(
                        text = stringResource(R.string.ping_min),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // Latency values are forced left-to-right so their digits and units keep their
                    // order inside a right-to-left layout.
                    Text(
                        text = formatLatency(uiState.value.minMs),
                        style = MaterialTheme.typography.labelSmall.copy(
                            textDirection = TextDirection.Ltr,
                        ),
                    )
                    Text(
                        text = stringResource(R.string.ping_max),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        text = formatLatency(uiState.value.maxMs),
                        style = MaterialTheme.typography.labelSmall.copy(
                            textDirection = TextDirection.Ltr,
                        ),
                    )
                }
            }
            // The terminal receives the whole state snapshot. Export and report both choose PING
            // for the phone source and ROUTER_PING for any other. Report asks for ping data only,
            // without trace. The copy action is built from the current output on every
            // composition.
            PingTerminal(
                state = uiState.value,
                onExport = {
                    viewModel.export(
                        kind = if (uiState.value.source == ToolSource.PHONE) ExportKind.PING else ExportKind.ROUTER_PING,
                        chartKind = null,
                    )
                },
                onReport = {
                    viewModel.report(
                        kind = if (uiState.value.source == ToolSource.PHONE) ExportKind.PING else ExportKind.ROUTER_PING,
                        chartKind = null,
                        includePing = true,
                        includeTrace = false,
                    )
                },
                onClear = viewModel::clearOutput,
                onCopy = uiState.value.output.copyAction(context, "نتائج ping"),
            )
            // This bottom spacer keeps the terminal from sitting flush against the edge when the
            // column is scrolled to its end.
            Spacer(Modifier.height(8.dp))
        }
    }
}
