/*
 * Draws two small report pieces: a section heading and a single labelled count. SectionTitle puts
 * a 20 dp primary-coloured icon beside a bold titleMedium text. ReportStat stacks a bold coloured
 * number over a muted label and takes the caller's modifier, so a Row can give several stats equal
 * weight.
 */
package app.reports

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The heading of a report section: its icon in the primary colour, then the bold title. */
@Composable
internal fun SectionTitle(icon: ImageVector, title: String) {
    // An 8 dp gap separates icon and title, and vertical centring keeps the 20 dp icon level with
    // the text line.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the title.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

/** One figure of a profile report: the count in its colour above a muted label. */
@Composable
internal fun ReportStat(modifier: Modifier, label: String, value: Long, color: androidx.compose.ui.graphics.Color) {
    // The modifier comes from the caller, which is how UsageReportsScreen gives two stats
    // weight(1f) each.
    androidx.compose.foundation.layout.Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // The count is printed unformatted, so 1234 shows as "1234" with no grouping.
        Text(value.toString(), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = color)
        Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
