/*
 * Builds the content of the hierarchy health sheet, shown inside a caller's column. It shows a
 * title, then either a not-run notice or the report summary, then a scrollable list of reason
 * groups built with `HealthReasonContent`, and ends with a row of secondary and primary actions
 * plus a full-width dismiss button. The three callbacks are only wired to button clicks. `groups`
 * decides both whether the sheet stretches to most of the screen height and whether the list
 * appears.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import app.topology2.HierarchyReason
import app.topology2.HierarchyScanReport

/**
 * `groups` is a `LinkedHashMap`, so the reason blocks appear in the order the caller inserted
 * them.
 */
class NetworkTreeHealthSheetContent(
    val groups: LinkedHashMap<HierarchyReason, List<*>>,
    val report: HierarchyScanReport?,
    val dismissAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val primaryAction: () -> Unit
) {
    /**
     * The `ColumnScope` receiver means this content can only be invoked inside a column.
     */
    @Composable operator fun ColumnScope.invoke() {
        // With groups present, the sheet takes 88% of the available height, which gives the
        // weighted list a bounded space to scroll in. Without groups, it wraps its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (groups.isNotEmpty()) Modifier.fillMaxHeight(0.88f) else Modifier)
                .navigationBarsPadding()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val title = stringResource(
                R.string.hierarchy_report_title
            )
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            // A null report means no scan data exists, so the summary, groups and result panel are
            // all skipped, while the action buttons below still show.
            if (report == null) {
                Text(
                    text = stringResource(R.string.hierarchy_report_not_run),
                    style = MaterialTheme
                        .typography.bodyMedium
                )
            } else {
                // Values go into the summary in the order checked, total, successful, failed,
                // skipped. For example, 5, 8, 3, 1, 1 fill the format's five slots in that order,
                // so reordering them would mislabel the counts.
                val checked =
                    report.checked
                val total =
                    report.total
                val ok =
                    report.successful
                val failed =
                    report.failed
                val skipped =
                    report.skipped
                val finished =
                    report.finished
                val summary = stringResource(
                    R.string.hierarchy_report_summary,
                    checked,
                    total,
                    ok,
                    failed,
                    skipped
                )
                Text(
                    text = summary,
                    style = MaterialTheme
                        .typography.bodyMedium
                )
                // The running label stays visible while `finished` is false, alongside any groups
                // already collected.
                if (!finished) {
                    Text(
                        text = stringResource(R.string.hierarchy_report_running),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // The highlighted panel appears only for a finished scan with no problem groups. A
                // running scan with no groups shows just the summary and running label.
                if (finished && groups.isEmpty()) {
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.primaryContainer
                    ) {
                        ButtonsRow(report)()
                    }
                }
                // `weight(1f)` resolves against the inner column's scope, so the list fills
                // whatever height the 88% sheet has left after the header and buttons.
                if (groups.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The entries are copied into a list because `items` takes a list, and
                        // each entry becomes one block keyed by its reason and its group list.
                        items(groups.entries.toList()) { entry ->
                            HealthReasonContent(entry.key, entry.value)()
                        }
                    }
                }
            }
            // The divider and button rows render in every state, including when no report exists.
            HorizontalDivider()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons are weighted equally, so they split the row width in half
                // regardless of label length.
                OutlinedButton(
                    onClick = secondaryAction,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(
                            healthReportActionMessages()
                                .secondaryAction
                        )
                    )
                }
                Button(
                    onClick = primaryAction,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(
                            healthReportActionMessages()
                                .primaryAction
                        )
                    )
                }
            }
            // Dismiss sits below the action row at full width, and its label comes from the common
            // message set, not the health-report set.
            OutlinedButton(
                onClick = dismissAction,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(
                        commonActionMessages()
                            .dismiss
                    )
                )
            }
            // This spacer leaves a gap under the dismiss button, above the navigation bar inset.
            Spacer(Modifier.height(8.dp))
        }
    }
}
