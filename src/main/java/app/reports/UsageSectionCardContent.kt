/*
 * Draws the live-counts section of a usage card as an invoke extension on ColumnScope, so it
 * stacks into the caller's column. It shows a note, a stale notice, the sample time, three account
 * metrics and, for the hotspot service only, a session metric. Service is read from uiState.value
 * during composition.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import java.text.DateFormat

class UsageSectionCardContent(val data: ServiceData, val uiState: State<UiState>) {
    @Composable
   operator fun ColumnScope.invoke() {
        Text(
            stringResource(R.string.report_live_note),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The stale notice waits for isComplete, so the default liveStale of true shows nothing
        // before loading finishes.
        if (data.isComplete && data.liveStale) ReportNotice(stringResource(R.string.report_live_unavailable), true)
        // A zero liveUpdatedAt, the default, means no sample and hides the time, which uses the
        // default locale's short date and time styles.
        if (data.liveUpdatedAt > 0) Text(
            stringResource(
                R.string.card_live_sample_time, DateFormat.getDateTimeInstance(
                    DateFormat.SHORT, DateFormat.SHORT
                ).format(java.util.Date(data.liveUpdatedAt))
            ), style = MaterialTheme.typography.labelSmall
        )
        // When live is null, every metric below receives null.
        val live = data.live
        // Each metric gets weight 1f, so the three split the row width equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            CompactMetric(
                Modifier.weight(1f),
                stringResource(R.string.report_accounts),
                live?.users
            )
            CompactMetric(
                Modifier.weight(1f),
                stringResource(R.string.report_enabled),
                live?.enabled
            )
            CompactMetric(
                Modifier.weight(1f),
                stringResource(R.string.report_disabled),
                live?.disabled
            )
        }
        // Full width; sessions can be null even when live counts exist.
        if (uiState.value.service == ReportService.HOTSPOT) CompactMetric(
            Modifier.fillMaxWidth(), stringResource(R.string.report_sessions), live?.sessions
        )
    }
}
