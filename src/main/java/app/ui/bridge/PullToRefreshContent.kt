/*
 * Wraps the hosts list in a pull-to-refresh box that fills the available space. The two paddings
 * stack, so a 8dp top in padding plus a 4dp top in extraPadding insets the content by 12dp.
 * Pulling down calls a callback built on the view model. All list inputs pass straight through to
 * BridgeHostsList.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * PullToRefreshBox is an experimental Material 3 API, so the opt-in is required to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BridgeHostsPager(padding: PaddingValues,
                     uiState: State<UiState>, viewModel: BridgeHostsViewModel,
                     filters: List<HostProfile>,
                     pagedHosts: List<HostProfile>,
                     extraPadding: PaddingValues,
                     startIndex: Int, endIndex: Int, hostCount: Int, filterCount: Int,
                     bridges: List<BridgeCompat>,
                     pendingEdit: MutableState<HostProfile?>, refreshing: MutableState<Boolean>,
                     showFilter: MutableState<Boolean>, pendingDelete: MutableState<HostProfile?>,
                     filterExpanded: MutableState<Boolean>, expandedHost: MutableState<String?>) {
    // The refresh indicator follows the view model's loading flag, not the local refreshing
    // state passed in.
    PullToRefreshBox(
        isRefreshing = uiState.value.isLoading,
        onRefresh = remember(viewModel) { NavigationCallback(viewModel, 1) },
        modifier = Modifier.fillMaxSize().padding(padding).padding(extraPadding)
    ) {
        // The list is the box's content, so it runs in BoxScope, which BridgeHostsList requires as
        // a BoxScope extension.
        BridgeHostsList(uiState, viewModel, pendingEdit, filters, startIndex, endIndex,
            pagedHosts, hostCount, filterCount, refreshing, bridges, showFilter,
            pendingDelete, filterExpanded, expandedHost)
    }
}
