/*
 * Fills the parent box with a lazy column whose item content is built by HostsListContent. It
 * builds that content from the paging numbers, the host and bridge lists, the shared mutable
 * states and the view model. The content lambda is remembered, so the column reuses it until one
 * of the keyed inputs changes.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.BridgeHostsList(uiState: State<UiState>, viewModel: BridgeHostsViewModel,
                             pendingEdit: MutableState<HostProfile?>,
                             filters: List<HostProfile>,
                             startIndex: Int, endIndex: Int,
                             pagedHosts: List<HostProfile>, hostCount: Int, filterCount: Int,
                             refreshing: MutableState<Boolean>   ,
                             bridges: List<BridgeCompat>, showFilter: MutableState<Boolean>,
                             pendingDelete: MutableState<HostProfile?>, filterExpanded: MutableState<Boolean>,
                             expandedHost: MutableState<String?>) {
    // The 16dp bottom content padding leaves space under the last item when the list is scrolled
    // to the end.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
        content = remember(uiState, startIndex, endIndex, hostCount, filterCount, filters, pagedHosts, viewModel, bridges) {
            // uiState is keyed as the State object, not its value, so a new UiState alone does not
            // rebuild this lambda. The MutableState holders are not keys either; the same holder
            // objects stay in place while their values change.
            HostsListContent(startIndex, endIndex, hostCount, filterCount,
                pendingEdit, refreshing, showFilter, pendingDelete, filterExpanded, expandedHost,
                uiState, bridges, filters, pagedHosts, viewModel)
        }
    )
}
