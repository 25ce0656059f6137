/*
 * Draws a card with a titled header and three setting rows for charts, ports and auto refresh,
 * reading each current value from the passed UiState. The panel keeps no state of its own: every
 * row hands its flag and a no-argument callback to SettingRow, so the row can change only after
 * the caller flips the value in its own state.
 */
package app.ui.bridge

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
import ui.hotspot.SettingRow
import app.icons.AppIcons

/** لوحة الإعدادات — إظهار المخططات/المنافذ + تنشيط تحديث تلقائي. */
@Composable
internal fun BridgeSettingsPanel(
    bridgeState: UiState,
    onToggleCharts: () -> Unit,
    onTogglePorts: () -> Unit,
    onToggleAutoRefresh: () -> Unit,
) {
    Card {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null content description marks the icon as decorative for accessibility, and
                // the title beside it carries the meaning.
                Icon(AppIcons.Settings(), null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.bridge_hosts_11), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            }
            // The callbacks receive no new value, so the caller must work out the next flag from
            // its own state.
            SettingRow(stringResource(R.string.bridge_hosts_12), bridgeState.showCharts, onToggleCharts)
            SettingRow(stringResource(R.string.bridge_hosts_13), bridgeState.showPorts, onTogglePorts)
            SettingRow(stringResource(R.string.bridge_hosts_14), bridgeState.autoRefresh, onToggleAutoRefresh)
        }
    }
}
