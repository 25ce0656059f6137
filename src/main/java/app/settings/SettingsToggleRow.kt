/*
 * Shows the VPN auto-reconnect setting as a row with an enabled or disabled label and a switch,
 * both read from uiState. Each flip of the switch is saved through SecurityActionHandler.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun SettingsToggleRow(
    updater: SettingsViewModel,
    handleDisconnect: () -> Unit,
    uiState: State<UiState>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The label and the switch both read uiState.value, so they change only when a new UiState
        // arrives, not at the moment of the tap.
        Text(
            text = if (uiState.value.vpnAutoReconnect) stringResource(R.string.settings_enabled) else stringResource(
                R.string.settings_disabled
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )

        // The arguments match the primary constructor's order, so 3 is the handler's own variant,
        // the Boolean write. handleDisconnect runs after every toggle, on or off. remember keeps
        // one handler while updater and handleDisconnect stay the same.
        Switch(
            checked = uiState.value.vpnAutoReconnect,
            onCheckedChange = remember(updater, handleDisconnect) { SecurityActionHandler(3, updater, handleDisconnect) }
        )
    }
}
