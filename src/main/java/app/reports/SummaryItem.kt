/*
 * Draws the report summary as a lazy-list item: a titled column with two rows of two equal-width
 * metric cards and a closing note. Each card's value comes from the CardReport passed in. A value
 * is replaced by an em dash when its availability flag is false or when undated is true. The flags
 * are checked independently, so the card that combines generated and deleted counts needs both
 * hasData and hasDeleted.
 */
package app.reports

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * All constructor values are read-only, so the shown numbers change only when a new item is built.
 */
class SummaryItem(
    private val hasData: Boolean,
    private val undated: Boolean,
    private val summary: CardReport,
    private val hasDeleted: Boolean,
    private val hasOperations: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle(
                AppIcons.summaryIcon(),
                stringResource(R.string.report_summary_title),
            )

            // Each metric shows a dash when its data is unavailable
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                val generatedColor = LocalExtColors.current.success
                // The generated count shows only when data is present and the report is dated; for
                // example, hasData true, undated false and generated 12 show 12.
                MetricCard(
                    generatedColor,
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.generatedIcon(),
                    title = stringResource(R.string.report_generated),
                    value = if (hasData && !undated) summary.generated.toString() else "\u2014",
                )
                // Adds confirmed and unverified deletions, so 3 and 2 show 5; this card depends on
                // hasDeleted, not hasData.
                MetricCard(
                    MaterialTheme.colorScheme.error,
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.deletedIcon(),
                    title = stringResource(R.string.report_deleted),
                    value = if (hasDeleted && !undated) {
                        (summary.deleted + summary.unverifiedDeleted).toString()
                    } else {
                        "\u2014"
                    },
                )
            }
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Subtracts all deletions from generated, for example 12 − 5 = 7; the result goes
                // negative when deletions exceed generated cards.
                MetricCard(
                    MaterialTheme.colorScheme.primary,
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.networkHistoryIcon(),
                    title = stringResource(R.string.report_net_history),
                    value = if (hasData && hasDeleted && !undated) {
                        (summary.generated - (summary.deleted + summary.unverifiedDeleted)).toString()
                    } else {
                        "\u2014"
                    },
                )
                // The operation count is the size of summary.events and shows only while
                // hasOperations holds.
                MetricCard(
                    MaterialTheme.colorScheme.tertiary,
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.operationsIcon(),
                    title = stringResource(R.string.report_operation_count),
                    value = if (hasOperations && !undated) summary.events.size.toString() else "\u2014",
                )
            }
            // The note is shown whatever the flags say.
            Text(
                stringResource(R.string.report_history_note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
