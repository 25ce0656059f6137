/*
 * Shows the details of one card session as a column of small text lines. A 1-based ordinal heading
 * comes first, then one line per non-blank field and a combined traffic line. The lines are
 * collected into a list before drawing, so a missing or blank value leaves no gap.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.CardSession2
import com.galnemex.mikrotik.R

internal class DashboardCardDetails(
    private val index: Int,
    private val details: CardSession2
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index is zero-based, so index 0 is shown as "1#".
            Text(text = "${index + 1}#", color = MaterialTheme.colorScheme.tertiary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
            val lines = buildList {
                // Each optional field is added only when it is non-null and not blank, and the
                // order of these calls is the display order.
                details.start?.takeIf { it.isNotBlank() }?.let { add(stringResource(R.string.dashboard_55, it)) }
                details.end?.takeIf { it.isNotBlank() }?.let { add(stringResource(R.string.dashboard_56, it)) }
                details.uptime?.takeIf { it.isNotBlank() }?.let { add(stringResource(R.string.label_duration_value, it)) }
                details.ip?.takeIf { it.isNotBlank() }?.let { add("IP: $it") }
                details.mac?.takeIf { it.isNotBlank() }?.let { add("MAC: $it") }
                
                val dl = CardShareUtils.formatNullableBytes(details.downloadBytes)
                val ul = CardShareUtils.formatNullableBytes(details.uploadBytes)
                // The traffic line is dropped only when both sides format to "-". If only one side
                // has a value, for example upload alone, the line still shows, with "-" on the
                // download side.
                if (dl != "-" || ul != "-") {
                    add("⬇ $dl  •  ⬆ $ul")
                }
            }
            lines.forEach { line ->
                Text(text = line, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
