/*
 * Immutable snapshot of one screen's state: loaded secrets, active names and profiles, a toast,
 * the add and edit form inputs, search text, and bulk selection with its progress.
 */
package ui.broadband

import app.network2.PppSecret

/**
 * The defaults give the initial state: loading set to true, empty lists and sets, blank form text
 * with service pppoe and profile default, no toast text with type ERROR, and zero bulk progress
 * out of zero. Because activeNames, profiles and selectedIds are sets, a duplicate entry is stored
 * only once.
 */
data class UiState(
    val isLoading: Boolean = true,
    val secrets: List<PppSecret> = emptyList(),
    val activeNames: Set<String> = emptySet(),
    val pppProfiles: List<String> = emptyList(),
    val profiles: Set<String> = emptySet(),
    val lastUpdatedMillis: Long = 0L,
    val error: String? = null,

    // Toast
    val toastMessage: String? = null,
    val toastType: app.ui.common.ToastType = app.ui.common.ToastType.ERROR,

    // Add form
    val addName:          String = "",
    val addPassword:      String = "",
    val addService:       String = "pppoe",
    val addProfile:       String = "default",
    val addComment:       String = "",
    val addLocalAddress:  String = "",
    val addRemoteAddress: String = "",
    val isAdding:         Boolean = false,
    val formError:        String? = null,

    // Search
    val searchQuery:      String = "",

    // Edit dialog
    val editingSecret:    PppSecret? = null,
    val editName:         String = "",
    val editPassword:     String = "",
    val editService:      String = "pppoe",
    val editProfile:      String = "default",
    val editLocalAddress: String = "",
    val editRemoteAddress:String = "",
    val isEditing:        Boolean = false,

    // Bulk selection
    val selectedIds:      Set<String> = emptySet(),
    val isBulkToggling:   Boolean = false,
    val isBulkDeleting:   Boolean = false,
    val bulkProgress:     Int = 0,
    val bulkTotal:        Int = 0,

    // Secrets removed by the last bulk delete, which undo adds back
    val canUndo:          Boolean = false,
)
