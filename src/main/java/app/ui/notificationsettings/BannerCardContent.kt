/*
 * Lays out a banner row with a tinted 20 dp icon beside a label in the same tint, padded by 12 dp
 * with 8 dp between the two.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.BannerCardContent(
    icon: ImageVector,
    tint: Color,
    label: String,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon has no content description, which leaves the label as the only part that
        // accessibility services read.
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
        // weight(1f) gives the label all the width left after the icon, so long text wraps inside
        // the row instead of pushing past it.
        Text(label, style = MaterialTheme.typography.bodySmall, color = tint, modifier = Modifier.weight(1f))
    }
}
