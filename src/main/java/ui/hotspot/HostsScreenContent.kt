/*
 * Builds the hosts screen body as a pull-to-refresh container around
 * HotspotHostsPullToRefreshContent. The spinner and the pull gesture are tied to the view model:
 * its UI state supplies the loading flag and its refresh function answers the pull. Every other
 * value, including the caller-owned MutableState holders, passes through unchanged by name to the
 * child, which draws the list and dialogs.
 */
package ui.hotspot

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

@Composable
internal fun HostsScreenContent(
    padding: PaddingValues,
    viewModel: HostsViewModel,
    contentPadding: PaddingValues,
    hostsUiState: State<HostsUiState>,
    spacingSmall: Int,
    spacingMedium: Int,
    spacingLarge: Int,
    borderColor: Long,
    textColor: Long,
    isCompact: Boolean,
    hosts: List<Host>,
    selectedHosts: List<Host>,
    context: Context,
    listState: NavController,
    isLoading: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    selectedItem: MutableState<Host?>,
    refreshTrigger: MutableState<Int>,
) {
    // Reading the State value during composition makes this function recompose whenever the view
    // model publishes a new HostsUiState.
    val actionState = hostsUiState.value
    // Keyed on viewModel, the bound refresh reference stays the same object across recompositions
    // and is rebuilt only when a different view model is passed.
    val pullRefreshState = remember(viewModel) {
        viewModel::refresh
    }

    // The indicator follows actionState.isLoading from the view model, not the isLoading holder,
    // which is only handed down to the child.
    PullToRefreshBox(
        isRefreshing = actionState.isLoading,
        onRefresh = pullRefreshState,
        modifier = Modifier.fillMaxSize().padding(padding).padding(contentPadding),
    ) {
        HotspotHostsPullToRefreshContent(
            spacingSmall = spacingSmall,
            spacingMedium = spacingMedium,
            spacingLarge = spacingLarge,
            borderColor = borderColor,
            textColor = textColor,
            context = context,
            isLoading = isLoading,
            showDialog = showDialog,
            searchQuery = searchQuery,
            selectedItem = selectedItem,
            refreshTrigger = refreshTrigger,
            hostsUiState = hostsUiState,
            viewModel = viewModel,
            hosts = hosts,
            selectedHosts = selectedHosts,
            listState = listState,
            isCompact = isCompact,
        )
    }
}
