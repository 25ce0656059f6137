/*
 * Provides the card and highlighted-figure building blocks of the usage report. SectionCard wraps
 * a full-width Card around SectionCardContent, which takes the icon, the title and the caller's
 * column content. InsightRow lays a tinted badge beside three stacked texts. JvmName and
 * JvmMultifileClass merge this file's top-level functions with those of UsageReportsScreen.kt into
 * one UsageReportsScreenKt class on the JVM. Both files must therefore keep the same two
 * annotations, or the build rejects the shared class name.
 */
@file:JvmName("UsageReportsScreenKt")
@file:JvmMultifileClass

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A report section: a full-width card whose body is [SectionCardContent], the titled column. */
@Composable
fun SectionCard(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) {
    // The card always spans the full width, so sections stack evenly in the screen's column.
    Card(modifier = Modifier.fillMaxWidth()) {
        // The content lambda runs inside SectionCardContent's scope, so callers get ColumnScope
        // modifiers such as weight.
        with(SectionCardContent(icon, content, title)) { Content() }
    }
}

/**
 * One highlighted figure of the report: the icon in a tinted badge (drawn by [InsightRow]'s icon
 * body), then the heading, the value and a muted subtitle.
 */
@Composable
fun InsightRow(icon: ImageVector, heading: String, value: String, subtitle: String) {
    // The 12 dp gap separates the badge from the text, and the vertical centring keeps the badge
    // level with the three-line column.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The suppression covers only the cast of the badge content below.
        @Suppress("UNCHECKED_CAST")
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.secondaryContainer,
            content = InsightRow(icon) as @Composable () -> Unit,
        )
        // A 2 dp gap keeps heading, value and subtitle visually grouped as one figure.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(heading, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The value is the only bold line, so it stands out between the muted heading and
            // subtitle.
            Text(value, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
