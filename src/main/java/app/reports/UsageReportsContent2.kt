/*
 * Builds the usage report's lazy list in a fixed top-to-bottom order, so moving a call moves its
 * row on screen. Each optional row is gated on fields of the current UiState, the CardReport or
 * the boolean flags passed in. Because uiState.value is read each time invoke runs, the rows match
 * the state at that run.
 */
package app.reports

import app.dashboard.IndexedInvoker
import app.dashboard.ScreenItemContent
import app.dashboard.LazyListItemContent
import app.dashboard.ListItemAccessor
import app.dashboard.ScreenLambda

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.a_2

internal class UsageReportsContent2(
    private val count: Int,
    private val uiState: State<UiState>,
    private val report: CardReport,
    private val filter: ServiceData,
    private val viewModel: UsageReportViewModel,
    private val showSummary: Boolean,
    private val showAlert: Boolean,
    private val busy: Boolean,
    private val expandAll: Boolean,
    private val selectAll: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // True when any aggregated counter is positive: 0 + 0 + 2 gives true, and all zeros give
        // false.
        val deletedHasEvents =
            report.aggregatedGenerated + report.aggregatedDeleted + report.aggregatedPruned > 0L
        // Needs the summary shown, not busy, and at least one event. Only then is the second
        // UndatedOrSummaryItem row added.
        val missingSelection = showSummary && !busy && report.events.isNotEmpty()

        listScope.item(content = ScreenItemContent(filter, uiState, showSummary, 1))

        // The loading and error checks are independent, so both rows can appear together.
        if (uiState.value.isLoading) {
            listScope.item(content = ReportSections.loadingItem)
        }

        if (uiState.value.error != null) {
            listScope.item(content = ScreenSectionLambda(0, uiState))
        }

        listScope.item(content = ScreenItemContent(viewModel, uiState, busy, 2))

        if (showSummary && showAlert) {
            listScope.item(content = ReportSections.alertItem)
        }

        if (count > 0) {
            listScope.item(content = ReportSections.countItem)
        }

        if (report.undated > 0) {
            listScope.item(content = UndatedOrSummaryItem(report, 0))
        }

        if (deletedHasEvents) {
            listScope.item(content = ReportSections.aggregatedItem)
        }

        listScope.item(content = SummaryItem(expandAll, busy, report, selectAll, showSummary))

        if (missingSelection) {
            listScope.item(content = UndatedOrSummaryItem(report, 1))
        }

        listScope.item(content = ScreenLambda(4, filter, uiState))
        listScope.item(content = ReportSections.listHeaderItem)

        // Requires summary mode and not busy, so an empty profile list shows no empty-state row
        // while busy.
        if (showSummary && report.profiles.isEmpty() && !busy) {
            listScope.item(content = ReportSections.emptyProfilesItem)
        }

        // One row per profile. Count, key, content type and content all come from the same
        // profiles list, so they agree on indices.
        listScope.items(
            count = report.profiles.size,
            key = IndexedInvoker(a_2(11), report.profiles, 2),
            contentType = ListItemAccessor(3, report.profiles, false),
            itemContent = LazyListItemContent(report.profiles, report, 1)
        )

        // Always added last, after the profile rows, even when there are no profiles.
        listScope.item(content = UsageSummaryItem(report, expandAll, selectAll, uiState))
    }
}
