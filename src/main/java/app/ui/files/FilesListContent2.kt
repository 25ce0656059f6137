/*
 * Hosts the file list as a full-size lazy column inside a box and fills it by delegating to
 * FilesListContent. The parameters are passed straight through under FilesListContent's own
 * parameter names. The states are shared MutableState holders, so writes made by the list reach
 * every other holder of the same objects.
 */
package app.ui.files

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.PermissionLauncher

@Composable
internal fun BoxScope.FilesListContent2(
    sortMode: Int,
    filterMode: Int,
    viewMode: Int,
    selectedIndex: Int,
    scrollOffset: Int,
    refreshKey: Long,
    context: Context,
    selectedItems: MutableState<Set<FileItem>>,
    dialogState: MutableState<List<String>>,
    sheetState: MutableState<FileItem?>,
    searchState: MutableState<String>,
    uiState: State<FilesUiState>,
    launcher: PermissionLauncher,
    viewModel: FilesViewModel,
    currentPath: String,
    items: List<FileItem>,
    isLoading: Boolean,
) {
      // fillMaxSize takes the bounds of the enclosing box. The 100dp bottom content padding lets
      // the last row scroll that far above the lower edge instead of stopping flush against it.
      LazyColumn(
                      modifier = Modifier.fillMaxSize(),
                      contentPadding = PaddingValues(bottom = 100.dp)
                  ) {
                      // FilesListContent returns a function, which is then invoked with this
                      // LazyListScope as its argument, so its items are added directly into this
                      // column.
                      FilesListContent(
                          uiState = uiState,
                          selectedCount = sortMode,
                          pendingCount = filterMode,
                          failedCount = viewMode,
                          sortKey = selectedIndex,
                          filterKey = scrollOffset,
                          totalSize = refreshKey,
                          context = context,
                          selection = selectedItems,
                          sortOrder = dialogState,
                          dialogState = sheetState,
                          errorState = searchState,
                          actions = launcher,
                          viewModel = viewModel,
                          query = currentPath,
                          entries = items,
                          loading = isLoading
                      )(this)
                  }
}
