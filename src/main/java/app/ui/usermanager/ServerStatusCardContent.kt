/*
 * Shows one hotspot server as a row: its name and a coloured enabled or disabled line on the left,
 * and a switch on the right. The switch is checked when the server is not disabled. Any change
 * calls toggleServer on the view model with the whole server. The row keeps no state of its own,
 * so the switch and the status text only change when a new server with a different disabled flag
 * is passed in.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R

import app.network2.HotspotServer
import app.theme.LocalExtendedColors
import app.ui.common.ltrText

@Composable
fun ColumnScope.ServerStatusCardContent(server: HotspotServer, onToggle: UsersViewModel) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the text column take all the width the switch does not need, which keeps
        // the switch at the end of the row.
        Column(Modifier.weight(1f)) {
            val isDisabled = server.disabled
            ltrText(
                text = server.name,
                style = TextStyle(fontSize = 14.sp),
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = if (isDisabled) stringResource(R.string.um_server_disabled) else stringResource(R.string.um_server_enabled),
                fontSize = 12.sp,
                color = if (isDisabled) MaterialTheme.colorScheme.error else LocalExtendedColors.current.success
            )
        }
        Switch(
            checked = !server.disabled,
            onCheckedChange = { onToggle.toggleServer(server) }
        )
    }
}
