/*
 * Holds the immutable state of the backup screen. The tasks change it only by calling copy inside
 * state.update on vm.state.
 */
package app.backup.ui

import app.network2.BackupFile
import app.ui.common.ToastType

/**
 * No field has a default, so every value must be given when the state is built. Load failures go
 * to error, while results of user actions go to toastMessage.
 */
data class BackupUiState(
    val isLoading: Boolean,
    val backupFiles: List<BackupFile>,
    val backupName: String,
    val backupPassword: String,
    val dontEncrypt: Boolean,
    val showCreateDialog: Boolean,
    val showRestoreDialog: Boolean,
    val restoreFileName: String,
    val restorePassword: String,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val isProcessing: Boolean,
    val exportedConfig: String?,
    val showExportDialog: Boolean,
    val autoBackupEnabled: Boolean,
    val autoBackupIntervalDays: Int,
    val autoBackupTimeMinutes: Int,
    val autoBackupWeekDay: Int,
    val sessionExpired: Boolean
)
