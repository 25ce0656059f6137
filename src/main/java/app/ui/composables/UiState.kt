/*
 * Holds one snapshot of the scan screen; ScanViewModel replaces it through copy on each change
 * instead of editing fields.
 */
package app.ui.composables

data class UiState(
    val interfaces: List<String>,
    val isScanning: Boolean,
    val totalCount: Int,
    val error: String?,
    val sortOption: SortOption,
    val interfaceName: String,
    val addressRange: String,
    val savedRanges: List<String>,
    val searchQuery: String,
    val filterOption: FilterOption,
    val sessionExpired: Boolean
)
