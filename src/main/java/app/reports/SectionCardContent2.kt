/*
 * Renders the report's service and period pickers inside a column: a grid of service chips, a row
 * of period filter chips that scrolls sideways, and start and end text fields that appear only
 * while the CUSTOM period is selected. Every read goes through periodState, so a change to the
 * UiState recomposes the chips and fields. Clicks and edits reach the view model through handler
 * objects that are remembered across recompositions. The caller's invalidRange flag marks both
 * date fields as errors and adds a message below them.
 */
package app.reports

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.ChipLabelLambda
import app.dashboard.ScreenLambda
import app.dashboard.SwitchLambda
import com.galnemex.mikrotik.R

/**
 * invalidRange is a fixed val, so showing a different value takes a new instance; the period
 * itself is read live from periodState.
 */
internal class SectionCardContent2(
    private val viewModel: UsageReportViewModel,
    private val periodState: State<UiState>,
    private val invalidRange: Boolean,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            stringResource(R.string.report_service_title),
            style = MaterialTheme.typography.labelLarge,
        )

        // Service chips come from ScreenLambda with the view model and period state; a font scale
        // of 1.3 gives two chips per row, and 1.5 or more gives one.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            // One chip per row at large font scales
            maxItemsInEachRow = if (LocalDensity.current.fontScale >= 1.5f) 1 else 2,
            content = ScreenLambda(3, viewModel, periodState),
        )
        Text(
            stringResource(R.string.report_period_title),
            style = MaterialTheme.typography.labelLarge,
        )

        // The period chips scroll sideways instead of wrapping, so all entries stay on a single
        // line.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(
                    state =
                        rememberScrollState(),
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // One chip for each ReportPeriod entry, in declaration order; at most one is selected,
            // the one equal to the current period.
            for (period in ReportPeriod.entries) {
                val selected = periodState.value.period == period
                // Keyed on view model and period, so the same click object is reused on
                // recomposition instead of being rebuilt on every state change.
                val onClick = remember(viewModel, period) {
                    SwitchLambda(13, viewModel, period)
                }
                // Keyed only on period, so each chip's label object is created once.
                val label =
                    remember(period) {
                        ChipLabelLambda(
                            period,
                            5
                        )
                    }
                FilterChip(
                    selected = selected,
                    onClick = { onClick() },
                    label = label,
                )
            }
        }
        if (periodState.value.period == ReportPeriod.CUSTOM) {
            val start = periodState.value.start
            // Keyed on the State holder rather than its value, so typing does not recreate the
            // handler; 0 is the start field's handler and 1 the end field's.
            val startChange = remember(viewModel, periodState) {
                TextChangeHandler(viewModel, periodState, 0)
            }
            OutlinedTextField(
                value = start,
                onValueChange = startChange,
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(stringResource(R.string.um_session_start)) },
                isError = invalidRange,
                singleLine = true,
            )
            val end = periodState.value.end
            val endChange = remember(viewModel, periodState) {
                TextChangeHandler(viewModel, periodState, 1)
            }
            OutlinedTextField(
                value = end,
                onValueChange = endChange,
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(stringResource(R.string.um_session_end)) },
                isError = invalidRange,
                singleLine = true,
            )
            // Both fields already show error styling through isError; this adds the explanatory
            // message only for an invalid range.
            if (invalidRange) {
                Text(
                    stringResource(R.string.report_invalid_range),
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}
