/*
 * Draws one compact status line for a lab workflow step: a leading marker followed by a small
 * single-line label read from a string resource. The marker is either a check icon or the count in
 * bold, chosen by showIcon, so the count is not shown whenever the icon is.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun LabWorkflowStatusRow(showIcon: Boolean, count: Int, labelResId: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
    ) {
        if (showIcon) {
            // With contentDescription null the icon is decorative, and accessibility services
            // announce only the label text beside it.
            Icon(AppIcons.checkIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        } else {
            Text(count.toString(), style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
        }
        Text(stringResource(labelResId), style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}
