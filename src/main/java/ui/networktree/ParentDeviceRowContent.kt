/*
 * Renders one device row: a single-line title that ends with an ellipsis when too long, and a
 * subtitle built from the device's IP address and network role name.
 */
package ui.networktree

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.topology2.FlatNode

@Composable
fun ParentDeviceRowContent(title: String, deviceState: FlatNode) {
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 9.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Blank parts are filtered out before joining, so no stray " • " appears. For example, a
        // blank IP and role name "X" gives just "X", and two blank parts give empty text.
        Text(
            listOf(deviceState.device.ipAddress, deviceState.device.networkRole.name)
                .filter { !it.isBlank() }
                .joinToString(" • "),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
