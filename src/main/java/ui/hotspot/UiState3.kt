/*
 * Holds the immutable screen state for a hotspot server list: the servers, loaded, loading and
 * busy flags, error and notice messages, selected ids, choice lists for interfaces, pools and
 * profiles, and an optional open form.
 */
package ui.hotspot

import app.network2.HotspotServer

data class UiState3(
    val servers: List<HotspotServer>,
    val loaded: Boolean,
    val loading: Boolean,
    val busy: Boolean,
    val error: String?,
    val notice: String?,
    val selectedIds: Set<String>,
    val interfaces: List<String>,
    val pools: List<String>,
    val profiles: List<String>,
    val form: ServerForm?
) {
    // Printed under the name UiState.
    override fun toString(): String =
        "UiState(servers=$servers, loaded=$loaded, loading=$loading, busy=$busy, error=$error, notice=$notice, " +
            "selectedIds=$selectedIds, interfaces=$interfaces, pools=$pools, profiles=$profiles, form=$form)"
}
