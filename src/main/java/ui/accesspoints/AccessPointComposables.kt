@file:JvmName("AccessPointComposables")
@file:JvmMultifileClass

package ui.accesspoints

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The list item shown when a discovery run has ended with no device: a run that ran to its end
 * found nothing on the network, any other [outcome] tells that the scan did not finish. The
 * button starts a new run.
 */
@Composable
fun DiscoveryTerminalEmptyView(outcome: DiscoveryOutcome, onStartScan: () -> Unit) {
    val completed = outcome == DiscoveryOutcome.SUCCESS
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            if (completed) AppIcons.searchOff() else AppIcons.wifiOff(),
            null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
        )
        Text(
            stringResource(if (completed) R.string.nt5_empty_network_title else R.string.error_scan_failed),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        if (completed) {
            Text(
                stringResource(R.string.nt5_empty_network_message),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
            )
        }
        Button(onClick = onStartScan) {
            Text(stringResource(if (completed) R.string.ap_v2_action_search else R.string.action_retry))
        }
    }
}

/**
 * The list item shown when the scan found [count] devices but the filters hide them all; the
 * button clears every filter.
 */
@Composable
fun EmptyFilterResultView(count: Int, onClear: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            AppIcons.clearFiltersIcon(),
            null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
        )
        Text(
            stringResource(R.string.global_search_no_results),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            stringResource(R.string.neighbors_showing_filtered, 0, count),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
        )
        OutlinedButton(onClick = onClear) {
            Text(stringResource(R.string.ap_v2_clear_filters))
        }
    }
}

/** Writes of the access-point sheet's remembered toggles (StateResetAction2 kinds 15 and 16). */
internal fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
