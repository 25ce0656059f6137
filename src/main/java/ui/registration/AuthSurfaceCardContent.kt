/*
 * Draws a loading header: a small primary-colored spinner beside a bold title, then, when asked, a
 * fixed secondary subtitle taken from string resources. It is a ColumnScope extension, so the
 * caller's Column stacks the row and the optional subtitle vertically.
 */
package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.AuthSurfaceCardContent(title: String, showSubtitle: Boolean) {
        // The 12dp spacing separates spinner and title, and vertical centering lines up the 22dp
        // spinner with the single line of title text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.5.dp,
            )
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // With showSubtitle false no second Text is emitted at all, so no blank space remains
        // under the row.
        if (showSubtitle) {
            Text(
                text = stringResource(R.string.splash_status_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
}
