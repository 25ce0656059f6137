/*
 * Immutable screen state for import and export: the saved router count and active label, busy
 * flags, dialog visibility flags, the pending import held until it is confirmed or a password is
 * given, and the chosen export options.
 */
package app.importexport

import android.net.Uri

data class UiState(
    val savedRouterCount: Int,
    val activeRouterLabel: String?,
    val isExporting: Boolean,
    val isImporting: Boolean,
    val exportShareUri: Uri?,
    val snackbarMessage: String?,
    val importPreview: app.importexport.ImportPreview?,
    val showImportConfirm: Boolean,
    val pendingImportUri: Uri?,
    val pendingImportJson: String?,
    val pendingEncryptedImport: String?,
    val importWasEncrypted: Boolean,
    val showImportPasswordDialog: Boolean,
    val showExportWarning: Boolean,
    val showExportPasswordDialog: Boolean,
    val backupPasswordError: String?,
    val exportOptions: ExportOptions,
)
