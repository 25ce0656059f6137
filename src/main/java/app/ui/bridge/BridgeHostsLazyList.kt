/*
 * Lays out the whole bridge-hosts screen as one LazyColumn: the summary, search, filter, stats and
 * sort sections, then loading, error, ports and empty-state items when they apply, one card per
 * host, and finally charts and bottom spacing. Which items appear is decided from uiState.value
 * during composition, so the list is rebuilt as that state changes. The hoisted MutableState
 * parameters are passed down so the child sections and the details sheet can read and write
 * search, filter, sort, grouping and selection. monitoringHostKey(host) is the one identity used
 * for item keys, expansion lookup and selection matching.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.BridgeHost

@Composable
fun BridgeHostsLazyList(
    allHosts: List<BridgeHost>,
    uiState: State<BridgeHostsState>,
    viewModel: BridgeHostsViewModel,
    totalCount: Int,
    localCount: Int,
    dynamicCount: Int,
    vlanCount: Int,
    chartLabels: List<String>,
    chartValues: List<Int>,
    searchQuery: MutableState<String>,
    selectedFilter: MutableState<String?>,
    sortField: MutableState<String>,
    sortAscending: MutableState<Boolean>,
    groupByInterface: MutableState<Boolean>,
    selectedHost: MutableState<BridgeHost?>
) {
    // The 10dp spacing applies between every item, including the conditional ones.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {

        item { BridgeSortSection(totalCount, localCount, dynamicCount, vlanCount, chartLabels, chartValues, uiState) }

        // Loading or Error (minimal)
        if (uiState.value.isLoading) {
            // The spinner sits above the search bar, so the header sections stay in place while
            // loading.
            item { LoadingIndicator() }
        }

        item { BridgeSearchBar(searchQuery, viewModel, uiState) }

        item { BridgeFilterRow(selectedFilter, viewModel, uiState) }

        item { BridgeStatsRow(totalCount, localCount, dynamicCount, vlanCount, viewModel, uiState) }

        // The sort controls get allHosts as passed in, together with the shared sort and grouping
        // states.
        item { BridgeSortControls(chartLabels, chartValues, viewModel, allHosts, uiState, sortField, sortAscending, groupByInterface) }

        // Error banner (compact)
        uiState.value.error?.let { error ->
            item { ErrorBanner(error, viewModel) }
        }

        // Ports
        if (uiState.value.showPorts && uiState.value.ports.isNotEmpty()) {
            // The ports section needs both the showPorts flag and at least one port.
            item { BridgePortsSection(uiState) }
        }

        // Empty state
        if (allHosts.isEmpty() && !uiState.value.isLoading && uiState.value.error == null) {
            // The empty state appears only when there are no hosts, nothing is loading and there
            // is no error, so a failed load shows the error banner alone.
            item { EmptyState() }
        }

        // Host cards
        items(allHosts, key = { host -> monitoringHostKey(host) }) { host ->
            val isExpanded = uiState.value.expandedHosts.contains(monitoringHostKey(host))

            // The sheet and the card share one lazy item, so the sheet appears directly above the
            // card it belongs to.
            Column{
                // When a host is selected, the details sheet is composed only inside the host item
                // whose key matches the selected host.
                selectedHost.value?.takeIf { monitoringHostKey(it) == monitoringHostKey(host) }?.let {
                    // The first callback clears the selection, which removes this sheet on the
                    // next composition.
                    ui.hosts.UserDetailsSheet(
                        it,
                        uiState,
                        viewModel,
                        host,
                        { selectedHost.value = null },
                        { selectedHost.value = it })
                }
                // Expansion is toggled by key in the view model, and isExpanded above is read back
                // from expandedHosts by the same key.
                BridgeHostCard(
                    host = host,
                    isExpanded = isExpanded,
                    onToggle = { viewModel.toggleHostExpanded(monitoringHostKey(host)) },
                    showDetails = uiState.value.showDetails,
                    showActions = uiState.value.showActions,
                    showBadge = uiState.value.showBadge,
                )
            }
        }

        // Charts
        if (uiState.value.showCharts && uiState.value.hosts.isNotEmpty()) {
            // The charts use uiState.value.hosts rather than allHosts and appear only when
            // showCharts is set and that list is non-empty.
            item {
                BridgeChartsSection(uiState.value.hosts, totalCount, localCount, chartLabels, chartValues)
            }
        }

        // Adds 24dp of scroll room after the last item, on top of the 8dp bottom content padding.
        item { Spacer(modifier = Modifier.height(24.dp)) }
    }
}
