/*
 * Shows the live automation feed as a lazy column. Its items come from a FeedLazyContent built
 * from the filter, dialog and selection states plus the current lists, UI state and view model.
 * The builder is remembered, so the same instance is reused across recompositions until one of its
 * keys changes.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import vlan.ui.FeedLazyContent

class LiveAutomationContent(
    val refreshing: MutableState<Boolean>,
    val searchFilter: MutableState<String>,
    val statusFilter: MutableState<String>,
    val sortOrder: MutableState<String>,
    val isEditing: MutableState<Boolean>,
    val showDialog: MutableState<Boolean>,
    val selectedId: MutableState<String>,
    val items: List<Any>,
    val rules: List<Any>,
    val uiState: AutomationUiState,
    val viewModel: AutomationViewModel
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Only uiState, refreshing, items, rules and viewModel are keys. A change to searchFilter,
        // statusFilter, sortOrder, isEditing, showDialog or selectedId alone does not rebuild the
        // builder, since the same state objects are passed in.
        val storeLocalState = remember(uiState, refreshing, items, rules, viewModel) {
            @Suppress("UNCHECKED_CAST")
            FeedLazyContent(refreshing as MutableState<Any?>, searchFilter as MutableState<Any?>, statusFilter as MutableState<Any?>, sortOrder as MutableState<Any?>, isEditing as MutableState<Any>, showDialog as MutableState<String>, selectedId as MutableState<Any?>, items, rules, uiState, viewModel)
        }

        LazyColumn(
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = { storeLocalState(this) }
        )
    }
}
