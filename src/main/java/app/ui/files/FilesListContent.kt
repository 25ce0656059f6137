/*
 * Builds the files screen's lazy list in a fixed order: header summary, optional status label,
 * search, panel, navigation, filter and menu rows, then an optional error row, an empty
 * placeholder, one row per entry, an optional load-more toggle and a closing item. Every condition
 * reads uiState.value when the list is built, so a state change rebuilds which items appear.
 */
package app.ui.files

import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor
import app.ui.PermissionLauncher
import app.ui.components.ExpandToggle
import app.ui.lists.KeySelectorLambda
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class FilesListContent(
    private val selectedCount: Int, private val pendingCount: Int, private val failedCount: Int,
    private val sortKey: Int, private val filterKey: Int, private val totalSize: Long,
    private val context: Context, private val selection: MutableState<Boolean>, private val sortOrder: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>, private val errorState: MutableState<Boolean>,
    private val uiState: State<FilesUiState>, private val actions: PermissionLauncher,
    private val viewModel: FilesViewModel, private val query: String, private val entries: List<FileEntryDto>,
    private val loading: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = FilesListItemContent(selectedCount, pendingCount, failedCount, totalSize, loading, uiState))
        // The status label shows while loading and also whenever a status message is set.
        if (uiState.value.loading || uiState.value.statusMessage != null) {
            scope.item(content = PathLabelItem(uiState))
        }
        scope.item(content = AnimatedSearchItem(selection, viewModel, uiState))
        scope.item(content = AnimatedPanelItem(sortOrder, viewModel, uiState))
        scope.item(content = NavigationItem(query, viewModel, 0))
        scope.item(content = FilterModeItem(sortKey, filterKey, viewModel, uiState))
        scope.item(content = ComposeMenuLambda(viewModel, entries, uiState, dialogState, 0))
        val error = uiState.value.error
        if (error != null) {
            scope.item(content = NavigationItem(error, viewModel, 1))
        }
        // The placeholder appears only when nothing is loading and there is no error, so it never
        // shows next to the error row.
        if (entries.isEmpty() && !uiState.value.loading && uiState.value.error == null) {
            scope.item(content = FilesComposables.filesPreviewLambda)
        }
        val keySelector = KeySelectorLambda(19)
        // LazyColumn rejects duplicate keys, so whatever IndexedInvoker returns for each index
        // must be unique across entries.
        scope.items(
            count = entries.size,
            key = IndexedInvoker(keySelector, entries, 5),
            contentType = ListItemAccessor(6, entries, false),
            itemContent = LazyItemLambda(entries, viewModel, context, errorState, actions, uiState, 0)
        )
        // The toggle needs more pages reported, at least one file already loaded and an empty
        // query, so it stays hidden while a query is typed.
        if (uiState.value.hasMore && !uiState.value.files.isEmpty() && query.isEmpty()) {
            scope.item(content = ExpandToggle(1, uiState))
        }
        scope.item(content = FilesComposables.filesCopyLambda)
    }
}
