/*
 * Holds one snapshot of the IP bindings screen: the full list next to a visible list with separate
 * counts, the query, filter and sort choices, the add-dialog form fields, the ids currently busy,
 * a pending delete target, and error, toast and session flags.
 */
package ui.ipbindings

import app.network2.BindingMode
import app.network2.IpBinding
import app.ui.common.ToastType

/**
 * No field has a default, so every construction must supply all 24 values.
 */
data class IpBindingsUiState(
    val isLoading: Boolean,
    val all: List<IpBinding>,
    val visible: List<IpBinding>,
    val totalCount: Int,
    val visibleCount: Int,
    val query: String,
    val filter: BindingsFilter,
    val sort: BindingSort,
    val showCharts: Boolean,
    val autoRefresh: Boolean,
    val servers: List<String>,
    val isAddDialogOpen: Boolean,
    val addAddress: String,
    val addMac: String,
    val addServer: String,
    val addComment: String,
    val addType: BindingMode,
    val isAdding: Boolean,
    val busyIds: Set<String>,
    val deleteTarget: IpBinding?,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val sessionExpired: Boolean,
)
