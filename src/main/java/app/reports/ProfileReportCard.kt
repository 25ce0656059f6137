/*
 * Renders one profile's usage as a card: a header with the profile name and its percentage share,
 * a full-width bar filled to that share, and two stats for generated and deleted counts. The
 * single share fraction drives both the percentage label and the bar, so the two always agree.
 */
@file:JvmName("UsageReportsScreenKt")
@file:JvmMultifileClass

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

@Composable
fun ProfileReportCard(share: Float, report: ReportProfile) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // An empty or whitespace-only name falls back to a localized placeholder label.
                val name = if (report.name.isBlank()) stringResource(R.string.label_unspecified) else report.name
                // Weight 1 takes the spare row width, which pushes the share label to the right
                // edge.
                Text(
                    name,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // The share is scaled to a whole percent by truncating, so 0.456 becomes 45.6 and
                // then 45.
                Text(
                    stringResource(R.string.report_profile_share, (100 * share).toInt()),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Remembering the lambda keyed on share keeps the same instance across recompositions
            // until share changes.
            val progress = remember(share) { { share } }
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth().height(7.dp)
            )
            // Both stats take weight 1, so they split the row width equally.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Generated counts use the theme's extended success colour, while deleted counts
                // below use the error colour.
                ReportStat(
                    Modifier.weight(1f),
                    stringResource(R.string.report_generated),
                    report.generated,
                    LocalExtColors.current.success
                )
                // Deleted total counts unverified deletions too
                ReportStat(
                    Modifier.weight(1f),
                    stringResource(R.string.report_deleted),
                    report.deleted + report.unverifiedDeleted,
                    MaterialTheme.colorScheme.error
                )
            }
        }
    }
}
