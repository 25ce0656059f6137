/*
 * Renders the access point discovery list as one vertically scrolling Compose list. A private
 * class captures the screen's state handles and layout values once in its constructor. Calling the
 * instance with the scaffold padding builds a LazyColumn. That column uses two of the fields,
 * contentPadding and listState, itself. Everything else goes to DiscoveryListContent unchanged,
 * which fills the list body.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.model.AccessPointDevice

/**
 * State and MutableState fields are handles, so DiscoveryListContent reads and writes the same
 * values the caller holds. The plain fields (card sizes, showFavorites, showAll, finishedScan,
 * accessPoints) are fixed for the life of this instance.
 */
private class AccessPointsContent(
    private val contentPadding: PaddingValues,
    private val listState: LazyListState,
    private val selectedFilterState: MutableState<StatusFilter>,
    private val scanProgress: State<FinishedScanState?>,
    private val viewModel: ApDiscoveryViewModel,
    private val uiState: State<UiState>,
    private val groups: DeviceListPresentation,
    private val cardWidth: Int,
    private val cardHeight: Int,
    private val cardSpacing: Int,
    private val showFavorites: Boolean,
    private val showAll: Boolean,
    private val finishedScan: FinishedScanState,
    private val selectedItems: ArrayList<String>,
    private val accessPoints: List<AccessPointDevice>,
    private val query: State<String>,
    private val filter: State<FilterCriteria>,
    private val showDialog: MutableState<Boolean>,
    private val selectedDevice: MutableState<AccessPointDevice?>,
    private val sortMenuOpen: MutableState<Boolean>,
    private val editMode: MutableState<Boolean>,
    private val confirmDelete: MutableState<Boolean>,
    private val searchActive: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val emptyStateVisible: MutableState<Boolean>,
) {
    /**
     * The invoke operator lets callers use the instance like a composable function, passing the
     * padding a surrounding scaffold supplies.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The two padding modifiers stack, scaffold padding first and then contentPadding. For
        // example, 16dp of top padding plus 8dp gives 24dp. The 88dp bottom content padding sits
        // inside the scroll area, so the last item can scroll 88dp clear of the bottom edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(contentPadding),
            state = listState,
            contentPadding = PaddingValues(
                bottom = 88.dp,
            ),
        ) {
            // This is called inside the LazyColumn content lambda, so whatever it emits becomes
            // the list's items.
            DiscoveryListContent(
                viewModel = viewModel,
                groups = groups,
                cardWidth = cardWidth,
                cardHeight = cardHeight,
                cardSpacing = cardSpacing,
                showFavorites = showFavorites,
                showAll = showAll,
                finishedScan = finishedScan,
                selectedItems = selectedItems,
                accessPoints = accessPoints,
                query = query,
                filter = filter,
                emptyStateVisible = emptyStateVisible,
                editMode = editMode,
                selectedDevice = selectedDevice,
                showDialog = showDialog,
                sortMenuOpen = sortMenuOpen,
                confirmDelete = confirmDelete,
                searchActive = searchActive,
                refreshing = refreshing,
                errorMessage = errorMessage,
                scanProgress = scanProgress,
                selectedFilterState = selectedFilterState,
                uiState = uiState,
            )
        }
    }
}
