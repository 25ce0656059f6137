/*
 * Renders a card-history summary block inside a column: a title, an optional progress bar,
 * generated and deleted totals, a note when aggregated counts exist, a toggle for a filter panel
 * and an optional reset button. When the panel is open, chips store an index in selectedFilter
 * that decides which summary events are listed, capped at fifty rows. Both the expanded flag and
 * the filter index are MutableState owned by the caller, so this function reads and writes them
 * directly and the caller's remembered values persist across recompositions.
 */
package app.reports

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashboard.TextButtonContent
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.CardHistorySummaryContent(
    loading: Boolean,
    hasStats: Boolean,
    summary: CardReport,
    hasTotals: Boolean,
    onReset: (() -> Unit)?,
    filtersExpanded: MutableState<Boolean>,
    selectedFilter: MutableState<Int>
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.card_history_combined_title), fontWeight = FontWeight.Bold)
        if (loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        // A dash is shown while stats are unavailable, so a zero count is never presented as a
        // real figure.
        val totalGenerated = if (hasStats) summary.generated.toString() else "—"
        // Deleted total adds verified and unverified deletions, e.g. 3 deleted plus 2 unverified
        // shows 5; it is gated by hasTotals, not hasStats.
        val totalDeleted = if (hasTotals) (summary.deleted + summary.unverifiedDeleted).toString() else "—"
        Text(stringResource(R.string.card_history_combined_totals, totalGenerated, totalDeleted))
        val aggregateTotal =
            summary.aggregatedGenerated + summary.aggregatedDeleted + summary.aggregatedUnverifiedDeleted
        // The note appears only if the three aggregated counters sum above zero, e.g. 0, 0 and 4
        // give 4 and show it.
        if (aggregateTotal > 0L) {
            Text(stringResource(R.string.card_history_aggregate_note), style = MaterialTheme.typography.bodySmall)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            TextButton(onClick = { filtersExpanded.value = !filtersExpanded.value }) {
                TextButtonContent(filtersExpanded, 6)(this)
            }
            // The reset button exists only when a callback is supplied, and it is disabled while
            // loading.
            onReset?.let {
                TextButton(onClick = it, enabled = !loading, content = { Icon(AppIcons.refreshIcon(), contentDescription = null) })
            }
        }
        if (filtersExpanded.value) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A chip's position in this list is the index stored in selectedFilter, so
                // reordering these entries changes which branch of the filter below each chip
                // selects.
                listOf(
                    R.string.report_filter_all_operations,
                    R.string.report_generated,
                    R.string.report_deleted
                ).forEachIndexed { i, labelRes ->
                    FilterChip(selectedFilter.value == i, { selectedFilter.value = i }, label = { Text(stringResource(labelRes)) })
                }
            }
            // The empty message needs both stats and totals, so an empty event list while either
            // flag is false shows nothing here.
            if (summary.events.isEmpty() && hasStats && hasTotals) Text(stringResource(R.string.report_no_events))
            // Index 0 keeps every event, 1 keeps only non-deleted ones, 2 only deleted ones; any
            // other stored index yields an empty list.
            val filteredEvents = summary.events.filter { event ->
                when (selectedFilter.value) {
                    0 -> true
                    1 -> !event.deleted
                    2 -> event.deleted
                    else -> false
                }
            }
            // Only the first 50 filtered events are drawn, in the order summary.events already
            // holds them, each preceded by a divider.
            filteredEvents.take(50).forEach { event ->
                HorizontalDivider()
                val verb = if (event.deleted) R.string.report_deleted else R.string.report_generated
                val entry = event.entry
                // Each row reads as the action label, the entry count and its date, e.g. a label,
                // then 20, then the date.
                Text("${stringResource(verb)}: ${entry.count} · ${entry.date}", style = MaterialTheme.typography.bodySmall)
                if (entry.profile.isNotBlank()) Text(entry.profile, style = MaterialTheme.typography.bodySmall)
            }
            // Shown only when the filter matched more than 50 events, e.g. 73 matches draw 50 rows
            // plus this line.
            if (filteredEvents.size > 50) Text(stringResource(R.string.card_history_latest_fifty), style = MaterialTheme.typography.bodySmall)
        }
    }
}
