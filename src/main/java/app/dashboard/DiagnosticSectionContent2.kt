/*
 * Renders a diagnostic report's critical log lines as a stack of full-width, tinted cards inside
 * the caller's column.
 */
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.DiagnosticReport

/** Shows up to ten critical log lines of the report, each in its own card. */
@Composable
fun ColumnScope.DiagnosticSectionContent2(report: DiagnosticReport) {
    // take(10) keeps list order and caps the output, so a report with 25 critical logs shows only
    // its first ten, and an empty list draws nothing.
    report.criticalLogs.take(10).forEach { entry ->
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer)
        ) {
            // onTertiaryContainer is the text color paired with the card's tertiaryContainer
            // background.
            Text(entry, modifier = Modifier.padding(8.dp), color = MaterialTheme.colorScheme.onTertiaryContainer, style = MaterialTheme.typography.bodySmall)
        }
    }
}
