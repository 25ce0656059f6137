/*
 * Shows a warning line: an error-coloured warning icon followed by the message in bold, vertically
 * centred in one row.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

class HeavyLoadWarningContent(val message: String) {
    @Composable
    operator fun invoke() {
        // spacedBy(8.dp) puts the gap between children, so nothing is added after the text.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, with a null content description; the message text carries
            // the meaning.
            Icon(AppIcons.warningIcon(), null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.error)
            Text(message, fontWeight = FontWeight.Bold)
        }
    }
}
