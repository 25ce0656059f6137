/*
 * Shows CardHistorySummary for the report as a lazy-list item. The report and both flags are fixed
 * when the item is built, but loading is read live from uiState. Note that expandAll feeds
 * hasStats and selectAll feeds hasTotals.
 */
package app.reports

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class UsageSummaryItem(
    private val report: CardReport,
    private val expandAll: Boolean,
    private val selectAll: Boolean,
    private val uiState: State<UiState>
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Reading isLoading here, during composition, lets a loading change recompose this item
        // without rebuilding the list.
        CardHistorySummary(
            summary = report,
            loading = uiState.value.isLoading,
            hasStats = expandAll,
            hasTotals = selectAll,
        )
    }
}
