/*
 * Bundles ten rendering inputs into an object that, when invoked as a composable with the caller's
 * padding, draws a scrolling lazy column whose items come from UsageReportsContent2. The
 * item-building lambda is remembered against all ten inputs, so it is built again only when one of
 * them changes.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class UsageReportsBody(
    columnCount: Int,
    uiState: State<UiState>,
    onAction: CardReport,
    data: ServiceData,
    actions: UsageReportViewModel,
    showHeader: Boolean,
    isCompact: Boolean,
    isWide: Boolean,
    showSessions: Boolean,
    showTotals: Boolean
) {
    val uiState: State<UiState>
    val data: ServiceData
    val showHeader: Boolean
    val actions: UsageReportViewModel
    val isCompact: Boolean
    val isWide: Boolean
    val columnCount: Int
    val onAction: CardReport
    val showSessions: Boolean
    val showTotals: Boolean

    /**
     * Copies each constructor parameter into the property of the same name.
     */
    init {
        this.uiState = uiState
        this.data = data
        this.showHeader = showHeader
        this.actions = actions
        this.isCompact = isCompact
        this.isWide = isWide
        this.columnCount = columnCount
        this.onAction = onAction
        this.showSessions = showSessions
        this.showTotals = showTotals
    }

    @Composable
   operator fun invoke(padding: PaddingValues) {
        // The caller's padding, such as scaffold insets, is applied outside the scroll area;
        // contentPadding adds 16dp at the sides, 12dp at the top and 32dp at the bottom inside it,
        // and items sit 14dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 32.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = remember(
                columnCount,
                uiState,
                onAction,
                data,
                actions,
                showHeader,
                isCompact,
                isWide,
                showSessions,
                showTotals
            ) {
                // Runs only when a key changes, and its result becomes the list content; uiState
                // is keyed as the State holder, not its value, so a new UiState value alone does
                // not rebuild it.
                UsageReportsContent2(
                    columnCount, uiState, onAction, data, actions, showHeader, isWide,
                    isCompact, showSessions, showTotals
                )
            },
        )
    }
}
