/*
 * Runs two router backup actions, deleting a file and restoring a backup, as suspend tasks that
 * take the view model as input. Each task writes its result into the shared vm.state flow as a
 * toast and passes any thrown error to vm.handleError with a fallback text for that action. Delete
 * runs the backup check again after it succeeds. Restore sets isProcessing first and clears the
 * restore dialog fields only when the repository reports success.
 */
package app.backup.ui

import app.mikrotik.api.RouterOsApiSession.Companion.buildCommand
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

internal suspend fun deleteBackupFileTask(vm: AutoBackupViewModel, fileName: String) {
    try {
        // The file name itself is sent as the .id argument of /file/remove.
        vm.repo.api.runCommands(
            buildCommand("/file/remove", mapOf(".id" to fileName))
        )
        vm.state.update { it.copy(toastMessage = vm.context.getString(R.string.backup_deleted)) }
        // Reached only when runCommands did not throw, so the check runs after the removal.
        vm.runBackupCheck()
    } catch (e: Throwable) {
        vm.handleError(e, vm.context.getString(R.string.backup_error_delete))
    }
}

internal suspend fun restoreBackupTask(vm: AutoBackupViewModel, fileName: String) {
    val state = vm.state
    state.update { it.copy(error = null, isProcessing = true) }
    try {
        // A blank entry such as "  " becomes null, so the repository gets no password instead of
        // whitespace.
        val password = state.value.restorePassword.ifBlank { null }
        val result = vm.repo.restoreBackup(fileName, password)
        if (result.success) {
            state.update {
                it.copy(
                    showRestoreDialog = false,
                    restoreFileName = "",
                    restorePassword = "",
                    isProcessing = false,
                    toastMessage = vm.context.getString(R.string.backup_restored_with_reboot)
                )
            }
        } else {
            // On failure the dialog and its typed password stay in state for a retry, and
            // messageOrDefault chooses between result.message and the restore error text.
            state.update {
                it.copy(
                    isProcessing = false,
                    toastMessage = vm.messageOrDefault(result.message, vm.context.getString(R.string.backup_error_restore))
                )
            }
        }
    } catch (e: Throwable) {
        vm.handleError(e, vm.context.getString(R.string.backup_error_restore))
    }
}
