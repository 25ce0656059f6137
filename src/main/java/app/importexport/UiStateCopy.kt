/*
 * Lets Java build a changed UiState with Kotlin's copy defaults. The caller passes every field
 * plus a bitmask, and copyDefault picks, field by field, whether to keep the current value or take
 * the argument. The file-level JvmName makes it callable from Java as UiStateCopy.copyDefault.
 * Bits 0 to 16 follow the parameter order, so adding or reordering a UiState field means
 * renumbering the bits here and in every mask a caller builds.
 */
@file:JvmName("UiStateCopy")

package app.importexport

import android.net.Uri

/**
 * UiState.copy as Java calls it, with the defaults mask of Kotlin's copy: a set bit i keeps field i
 * of state, a clear bit takes the value passed in its place.
 */
fun copyDefault(
    state: UiState,
    savedRouterCount: Int,
    activeRouterLabel: String?,
    isExporting: Boolean,
    isImporting: Boolean,
    exportShareUri: Uri?,
    snackbarMessage: String?,
    importPreview: ImportPreview?,
    showImportConfirm: Boolean,
    pendingImportUri: Uri?,
    pendingImportJson: String?,
    pendingEncryptedImport: String?,
    importWasEncrypted: Boolean,
    showImportPasswordDialog: Boolean,
    showExportWarning: Boolean,
    showExportPasswordDialog: Boolean,
    backupPasswordError: String?,
    exportOptions: ExportOptions?,
    mask: Int,
): UiState {
    // Infix and and shl bind tighter than !=, so this reads (mask and (1 shl bit)) != 0. Example:
    // mask 5 (binary 101) keeps savedRouterCount and isExporting from state and takes
    // activeRouterLabel from the argument.
    fun keep(bit: Int) = mask and (1 shl bit) != 0
    // With bit 16 clear, exportOptions must be non-null, because !! throws NullPointerException on
    // null. With bit 16 set, the argument is ignored and may be null.
    return state.copy(
        savedRouterCount = if (keep(0)) state.savedRouterCount else savedRouterCount,
        activeRouterLabel = if (keep(1)) state.activeRouterLabel else activeRouterLabel,
        isExporting = if (keep(2)) state.isExporting else isExporting,
        isImporting = if (keep(3)) state.isImporting else isImporting,
        exportShareUri = if (keep(4)) state.exportShareUri else exportShareUri,
        snackbarMessage = if (keep(5)) state.snackbarMessage else snackbarMessage,
        importPreview = if (keep(6)) state.importPreview else importPreview,
        showImportConfirm = if (keep(7)) state.showImportConfirm else showImportConfirm,
        pendingImportUri = if (keep(8)) state.pendingImportUri else pendingImportUri,
        pendingImportJson = if (keep(9)) state.pendingImportJson else pendingImportJson,
        pendingEncryptedImport = if (keep(10)) state.pendingEncryptedImport else pendingEncryptedImport,
        importWasEncrypted = if (keep(11)) state.importWasEncrypted else importWasEncrypted,
        showImportPasswordDialog = if (keep(12)) state.showImportPasswordDialog else showImportPasswordDialog,
        showExportWarning = if (keep(13)) state.showExportWarning else showExportWarning,
        showExportPasswordDialog = if (keep(14)) state.showExportPasswordDialog else showExportPasswordDialog,
        backupPasswordError = if (keep(15)) state.backupPasswordError else backupPasswordError,
        exportOptions = if (keep(16)) state.exportOptions else exportOptions!!,
    )
}
