/*
 * Renders one connection entry as a column of text lines with 12 dp padding: a bold header of
 * protocol, source and destination, then optional lines for TCP state and timeout. Null header
 * fields print as "?", while a null TCP state or timeout drops its whole line, so the card shows
 * one to three lines.
 */
package firewall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.network2.ConnectionEntry
import app.ui.common.SharedUiComponents.ltrText
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.ConnectionCard(connection: ConnectionEntry) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ltrText(
            text = "${connection.protocol ?: "?"} | ${connection.srcAddress ?: "?"} → ${connection.dstAddress ?: "?"}",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        connection.tcpState?.let {
            Text(stringResource(R.string.dashboard_card_status_value, it), style = MaterialTheme.typography.bodySmall)
        }
        connection.timeout?.let {
            Text(stringResource(R.string.firewall_10, it), style = MaterialTheme.typography.bodySmall)
        }
    }
}
