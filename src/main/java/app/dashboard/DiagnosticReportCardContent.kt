/*
 * Renders one SystemLogEntry as a compact card body, with its time shown in small muted text above
 * its message.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network2.SystemLogEntry

@Composable
fun DiagnosticReportCardContent(item: SystemLogEntry) {
    Column(
        modifier = Modifier.padding(6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The explicit 9.sp overrides the size from labelSmall but keeps its other style settings,
        // so the time is one step smaller than the message.
        Text(item.time, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall, fontSize = 9.sp)
        // Long messages stop at two lines and end in an ellipsis, which keeps the card's height
        // bounded.
        Text(item.message, color = MaterialTheme.colorScheme.onTertiaryContainer, style = MaterialTheme.typography.labelSmall, fontSize = 10.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
