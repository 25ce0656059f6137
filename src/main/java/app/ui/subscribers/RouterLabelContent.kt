/*
 * Draws a compact router label: a small down-arrow icon followed by single-line text, padded and
 * vertically centered.
 */
package app.ui.subscribers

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
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
private fun RouterLabelContent(label: String) {
    // spacedBy puts the 5 dp gap only between the icon and the text, not at the row edges.
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null description keeps the icon out of accessibility output, since the text beside it
        // carries the meaning.
        Icon(
            imageVector = AppIcons.keyboardArrowDown(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Text(label, maxLines = 1, style = MaterialTheme.typography.labelMedium)
    }
}
