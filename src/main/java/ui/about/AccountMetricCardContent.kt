/*
 * Draws the body of a metric card: a 20dp icon tinted with the primary colour, then a bold title,
 * then a smaller subtitle, stacked in a 16dp-padded column with 10dp between items.
 */
package ui.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Declared on ColumnScope, so it can only be called inside a Column. The receiver itself is not
 * used; the inner Column lays out all three children.
 */
@Composable
fun ColumnScope.AccountMetricCardContent(
    icon: ImageVector,
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // A null contentDescription makes accessibility services skip the icon, so the title and
        // subtitle text carry the meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        // headlineSmall with onSurface makes the title the strongest element, while the subtitle
        // below uses bodySmall with onSurfaceVariant.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
