/*
 * Holds one immutable snapshot of the bridge host screen: loaded data, loading and error flags, a
 * pending toast, the search, sort and filter choices, panel toggles and the expanded host.
 */
package app.ui.bridge

import app.network2.BridgeHost
import app.network2.BridgePortInfo
import app.ui.common.ToastType

/**
 * As a data class, a new state is made with copy().
 */
data class UiState(
    val hosts: List<BridgeHost>,
    val bridgePorts: List<BridgePortInfo>,
    val bridges: List<String>,
    val isLoading: Boolean,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val searchQuery: String,
    val sortMode: HostSortKey,
    val sortAscending: Boolean,
    val filterMode: HostFilter,
    val filterBridge: String?,
    val filterInterface: String?,
    val showCharts: Boolean,
    val showPorts: Boolean,
    val autoRefresh: Boolean,
    val expandedHostId: String?,
    val sessionExpired: Boolean,
) {
    /** What the list footer shows: the number of hosts loaded. */
    val footerState: Int get() = hosts.size
}
