/*
 * Draws an inline error message inside a Column as one padded row: an error icon beside small body
 * text.
 */
package app.dashboard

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
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun ColumnScope.ErrorIconTextContent(text: String) {
    Row(
        Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description leaves the icon out of accessibility output, so only the
        // text is announced; icon and text both use onErrorContainer, the color meant for the
        // theme's errorContainer surface.
        Icon(AppIcons.errorIcon(), null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onErrorContainer)
        Text(text, color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodySmall)
    }
}
