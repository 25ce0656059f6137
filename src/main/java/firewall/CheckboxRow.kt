/*
 * Draws a checkbox and a text label side by side on one row, both centred vertically.
 */
package firewall

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CheckboxRow(checked: Boolean, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With onCheckedChange null this checkbox does not react to taps, so any toggling has to
        // be handled by a parent element.
        Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(label)
    }
}
