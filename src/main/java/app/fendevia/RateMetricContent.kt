/*
 * Renders one metric card: a row pairing a small tinted icon with a label, then the value in large
 * bold type, then a subtitle, stacked top to bottom with 16dp padding and 12dp gaps. Every string
 * arrives already formatted from the caller, and the composable holds no state of its own.
 */
package app.fendevia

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
fun RateMetricContent(
    value: String,
    subtitle: String,
    icon: ImageVector,
    tint: Color,
    label: String,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null contentDescription makes screen readers skip the icon, so the label text
            // beside it carries the meaning.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp),
                tint = tint,
            )
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // softWrap false together with maxLines 1 keeps the value on a single line, so a long
        // figure is clipped at the card edge instead of wrapping.
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            softWrap = false,
            maxLines = 1,
        )
        // The subtitle is limited to one line, and any extra text is cut off.
        Text(
            text = subtitle,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
    }
}
