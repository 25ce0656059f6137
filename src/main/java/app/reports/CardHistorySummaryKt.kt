/*
 * Wraps the summary content in a full-width card and owns its UI state: whether the filter panel
 * is open, initially closed, and which filter chip is selected, initially index 0 for all
 * operations. Both are kept across recompositions with remember and handed down as MutableState so
 * the content can change them.
 */
@file:JvmName("CardHistorySummaryKt")

package app.reports

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun CardHistorySummary(
    summary: CardReport,
    loading: Boolean,
    hasStats: Boolean,
    hasTotals: Boolean,
    onReset: (() -> Unit)? = null
) {
    val filtersExpanded = remember { mutableStateOf(false) }
    val selectedFilter = remember { mutableStateOf(0) }

    Card(Modifier.fillMaxWidth()) {
        CardHistorySummaryContent(
            loading,
            hasStats,
            summary,
            hasTotals,
            onReset,
            filtersExpanded,
            selectedFilter
        )
    }
}
