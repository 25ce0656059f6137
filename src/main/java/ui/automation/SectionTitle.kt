/*
 * Draws a section heading as two stacked texts: a bold title in the theme's medium title style,
 * and a subtitle in small body text and the muted variant colour.
 */
package ui.automation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The heading of a list section on the automation screen: a bold title over a muted hint. */
@Composable
internal fun SectionTitle(title: String, subtitle: String) {
    // The larger top padding separates the heading from the section above, and the small bottom
    // padding keeps it close to its own entries.
    Column(modifier = Modifier.padding(top = 8.dp, bottom = 2.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
