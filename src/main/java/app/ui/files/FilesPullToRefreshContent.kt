/*
 * Wraps the file list in a pull-to-refresh container that fills the available area minus two
 * layers of padding. A pull calls viewModel.refresh(), and the spinner follows the loading flag in
 * the view model's UI state. Every other argument is handed unchanged to FilesListContent2.
 */
package app.ui.files

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.PermissionLauncher

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilesPullToRefreshContent(
    padding: PaddingValues,
    viewModel: FilesViewModel,
    contentPadding: PaddingValues,
    uiState: State<FilesUiState>,
    sortMode: Int,
    filterMode: Int,
    viewMode: Int,
    refreshKey: Long,
    isLoading: Boolean,
    currentPath: String,
    selectedIndex: Int,
    scrollOffset: Int,
    items: List<FileItem>,
    context: Context,
    selectedItems: MutableState<Set<FileItem>>,
    launcher: PermissionLauncher,
    dialogState: MutableState<List<String>>,
    sheetState: MutableState<FileItem?>,
    searchState: MutableState<String>,
) {
        // Reading uiState.value here subscribes this composable to the state, so the indicator
        // appears and disappears as loading changes. It does not depend on the isLoading
        // parameter, which only reaches the list.
        val refreshing = uiState.value.loading
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(contentPadding)
        ) {
            FilesListContent2(
                sortMode = sortMode,
                filterMode = filterMode,
                viewMode = viewMode,
                selectedIndex = selectedIndex,
                scrollOffset = scrollOffset,
                refreshKey = refreshKey,
                context = context,
                selectedItems = selectedItems,
                dialogState = dialogState,
                sheetState = sheetState,
                searchState = searchState,
                uiState = uiState,
                launcher = launcher,
                viewModel = viewModel,
                currentPath = currentPath,
                items = items,
                isLoading = isLoading,
            )
        }
}
