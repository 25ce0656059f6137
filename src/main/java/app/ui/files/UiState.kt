package app.ui.files

import app.network2.MikroTikFile
import app.ui.common.ToastType

/**
 * Immutable snapshot of the files screen; every change goes through copy() so collectors of the
 * StateFlow see a new value rather than a mutated one.
 */
data class UiState(
    val allFiles: List<MikroTikFile>,
    val isLoading: Boolean,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val searchQuery: String,
    val sortMode: SortMode,
    val sortAscending: Boolean,
    val filterMode: FilterMode,
    val showCharts: Boolean,
    val autoRefresh: Boolean,
    val currentPath: String,
    val pathStack: List<String>,
    val transferringFile: String?,
    val showNewFolderDialog: Boolean,
    val newFolderName: String,
    // File queued for deletion, awaiting the confirmation dialog
    val confirmDeleteFile: MikroTikFile?,
    // Set when the router session is no longer valid
    val sessionExpired: Boolean,
) {
    /** What the list footer shows: the number of files loaded. */
    val footerState: Int get() = allFiles.size
}

/** The orders of the file list. */
enum class SortMode { NAME, SIZE, TYPE, DATE }

/** Which files the list shows: all, folders, backups, scripts and exports, or packages. */
enum class FilterMode {
    ALL, FOLDERS, BACKUPS, SCRIPTS, PACKAGES;

    fun accepts(file: MikroTikFile): Boolean = when (this) {
        ALL -> true
        FOLDERS -> file.isDirectory
        BACKUPS -> file.name.endsWith(".backup")
        SCRIPTS -> file.name.endsWith(".rsc")
        PACKAGES -> file.name.endsWith(".npk")
    }
}
