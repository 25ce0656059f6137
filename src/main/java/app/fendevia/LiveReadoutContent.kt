/*
 * Renders the router's cumulative byte counters from a UiState as a heading, two counters side by
 * side, and a scope note below them. Of the state it reads only totalRxBytes and totalTxBytes,
 * which TrafficViewModel.fetchCounters fills; each value is formatted by formatBytes and drawn by
 * CounterValue.
 */
package app.fendevia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun LiveReadoutContent(state: UiState) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(stringResource(R.string.graph_v2_router_counters), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
        // Both counters take weight 1f, so the row's width is split evenly between them, with a 10
        // dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            CounterValue(uploadColor, Modifier.weight(1f), stringResource(R.string.graph_upload), formatBytes(state.totalRxBytes))
            CounterValue(downloadColor, Modifier.weight(1f), stringResource(R.string.graph_download), formatBytes(state.totalTxBytes))
        }
        // The scope note uses onSurfaceVariant and labelSmall, so it reads as secondary to the
        // values above it.
        Text(stringResource(R.string.graph_v2_counter_scope), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}
