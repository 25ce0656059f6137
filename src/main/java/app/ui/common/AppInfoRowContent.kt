/*
 * Draws one horizontal row with an optional 14dp icon that has no content description, followed by
 * a label text that takes the remaining width. The icon and text share the onSurfaceVariant color,
 * and the caller's modifier is applied to the row itself rather than to the text.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Row with an optional small leading icon and a weight-filled label text. */
@Composable
fun AppInfoRowContent(
    icon: ImageVector?,
    label: String,
    labelModifier: Modifier,
) {
    Row(
        modifier = labelModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon the row holds only the text, so spacedBy adds no 8dp gap in front of
        // it.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // weight(1f) lets the label fill the width left after the icon and gap, so a long label
        // wraps inside the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
