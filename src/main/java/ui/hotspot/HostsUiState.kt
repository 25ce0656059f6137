/*
 * Holds one immutable UI snapshot of hosts, load, error and toast status, search, sort and filter
 * settings, and which host is expanded or having its comment edited.
 */
package ui.hotspot

import app.network2.HotspotHost
import app.ui.common.ToastType

/**
 * No field has a default, so each construction supplies all sixteen values; changed states come
 * from the data-class copy().
 */
data class HostsUiState(
    val isLoading: Boolean,
    val hosts: List<HotspotHost>,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val sessionExpired: Boolean,
    val searchQuery: String,
    val sortMode: HostSortField,
    val sortAscending: Boolean,
    val filterMode: HostFilter,
    val filterServer: String?,
    val showCharts: Boolean,
    val autoRefresh: Boolean,
    val expandedHostId: String?,
    val editingCommentHostId: String?,
    val editingCommentText: String
)
