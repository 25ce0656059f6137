/*
 * Holds one immutable snapshot of the client list screen: loaded sessions, loading and error
 * state, a pending toast, and the search, sort, server filter, view mode and display toggles.
 * Changes are made by copying, since every field is a val.
 */
package ui.hotspot

import app.network2.ActiveSession
import app.ui.common.ToastType

/**
 * Only showSettings has a default, so every other field must be given when an instance is built.
 */
data class ClientListUiState(
    val isLoading: Boolean,
    val clients: List<ActiveSession>,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val sessionExpired: Boolean,
    val searchQuery: String,
    val sortMode: ClientSortKey,
    val sortAscending: Boolean,
    val filterServer: String?,
    val viewMode: ViewMode,
    val showCharts: Boolean,
    val autoRefresh: Boolean,
    val showDetailedCards: Boolean,
    val expandedClientId: String?,
    val showSettings: Boolean = false
) {
    /** What the list footer shows: the number of clients loaded. */
    val footerState: Int get() = clients.size

    /**
     * Prints under the name UiState rather than the class name and lists every field except
     * showSettings; clients is printed in full, so large lists give long strings.
     */
    override fun toString(): String =
        "UiState(isLoading=$isLoading, clients=$clients, error=$error, toastMessage=$toastMessage, " +
            "toastType=$toastType, sessionExpired=$sessionExpired, searchQuery=$searchQuery, " +
            "sortMode=$sortMode, sortAscending=$sortAscending, filterServer=$filterServer, " +
            "viewMode=$viewMode, showCharts=$showCharts, autoRefresh=$autoRefresh, " +
            "showDetailedCards=$showDetailedCards, expandedClientId=$expandedClientId)"
}
