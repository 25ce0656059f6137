package app.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class UsageSummaryItem(
    private val report: CardReport,
    private val expandAll: Boolean,
    private val selectAll: Boolean,
    private val uiState: State<UiState>
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Passes the loading flag from the current state, so the card redraws whenever the state value
     * changes.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // expandAll controls coverage expansion and selectAll controls missing expansion; swapping
        // them changes which sections can open.
        CardHistorySummary(
            summary = report,
            loading = uiState.value.isLoading,
            hasStats = expandAll,
            hasTotals = selectAll,
        )
    }
}
