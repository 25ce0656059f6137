/*
 * Shows a card with a tinted header and two on/off setting rows read from HostsUiState. The panel
 * keeps no state of its own. It passes a boolean from state and a callback to each HostSettingRow,
 * so a change shows only after the caller updates state and the panel recomposes.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun HostsSettingsPanel(
    state: HostsUiState,
    onLimitChanged: () -> Unit,
    onTimeChanged: () -> Unit
) {
    Card {
        // The 10.dp spacing evenly separates the header and both rows inside the 14.dp padding.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon has a null content description because the bold title next to it
                // carries the meaning.
                Icon(
                    imageVector = AppIcons.hostsSettingsIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.tertiary
                )
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.bridge_hosts_11), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            }

            // onLimitChanged is wired to the state.showCharts row, so callers must pass the
            // handler meant for that row.
            HostSettingRow(stringResource(R.string.bridge_hosts_12), state.showCharts, onLimitChanged)
            // In the same way, onTimeChanged is wired to the state.autoRefresh row.
            HostSettingRow(stringResource(R.string.bridge_hosts_14), state.autoRefresh, onTimeChanged)
        }
    }
}
