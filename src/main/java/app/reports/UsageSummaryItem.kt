package app.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class UsageSummaryItem(
    private val report: CardReport,
    private val expandAll: Boolean,
    private val selectAll: Boolean,
    private val uiState: State<UiState>
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * Passes the loading flag from the current state, so the card redraws whenever the state value
     * changes.
     */
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // expandAll controls coverage expansion and selectAll controls missing expansion; swapping
        // them changes which sections can open.
        CardHistorySummary(
            report = report,
            initializing = uiState.value.isLoading,
            expandCoverageAllowed = expandAll,
            expandMissingAllowed = selectAll,
            modifier = null,
            composer = composer,
            changed = 8,
            changed1 = 16
        )
    }
}
