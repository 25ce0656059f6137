/*
 * Shows one traffic reading as an icon next to a small label stacked over a bold value, with the
 * icon and value drawn in the same tint colour.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun DashboardTrafficMetric(
    icon: ImageVector,
    tint: Color,
    label: String,
    value: String,
) {
    // There is 10.dp of padding on every side, and a 6.dp gap separates the icon from the text
    // column.
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers announce only the label and value
        // text.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The label uses onSurfaceVariant, so it reads as secondary to the tinted value below
            // it.
            Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            // With maxLines = 1, a long value stays on one line and is cut off instead of
            // wrapping.
            Text(text = value, color = tint, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, maxLines = 1)
        }
    }
}
