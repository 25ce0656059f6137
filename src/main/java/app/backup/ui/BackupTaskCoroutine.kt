/*
 * Runs three suspend tasks that create a backup, export the config and load the backup file list
 * through vm.repo. Each task sets a busy flag in vm.state before the repository call, isProcessing
 * for create and export and isLoading for loading, and then writes the result back. Create and
 * export pass any throwable to vm.handleError. Loading handles its own errors: it rethrows
 * cancellation, marks the session as expired on an auth failure and otherwise stores a message in
 * error.
 */
package app.backup.ui

import app.mikrotik.api.ApiAuthException
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun createBackupTask(vm: AutoBackupViewModel) {
    val state = vm.state
    state.update { it.copy(error = null, isProcessing = true) }
    try {
        // Blank name and password fields become null, so "  " counts as not given.
        val name = state.value.backupName.ifBlank { null }
        val password = state.value.backupPassword.ifBlank { null }
        // dontEncrypt is read from the same state snapshot as the typed inputs.
        val result =
            vm.repo.createBackup(name, password, state.value.dontEncrypt)
        // A success closes the create dialog and resets its inputs, including dontEncrypt, so the
        // next dialog opens empty.
        if (result.success) {
            state.update {
                it.copy(
                    showCreateDialog = false,
                    backupName = "",
                    backupPassword = "",
                    dontEncrypt = false,
                    isProcessing = false,
                    toastMessage = vm.context.getString(R.string.backup_created)
                )
            }
            // The check runs after the state is cleared, so its updates build on the reset state.
            vm.runBackupCheck()
        } else {
            // A failure keeps the dialog inputs and reports through a toast, not through error.
            state.update {
                it.copy(
                    isProcessing = false,
                    toastMessage = vm.messageOrDefault(result.message, vm.context.getString(R.string.backup_error_create))
                )
            }
        }
    } catch (e: Throwable) {
        vm.handleError(e, vm.context.getString(R.string.backup_error_create))
    }
}

internal suspend fun exportConfigTask(vm: AutoBackupViewModel) {
    val state = vm.state
    // Unlike create, this step does not clear error.
    state.update { it.copy(isProcessing = true) }
    try {
        val config = vm.repo.exportConfig()
        state.update {
            it.copy(
                isProcessing = false,
                exportedConfig = config,
                showExportDialog = true
            )
        }
    } catch (e: Throwable) {
        vm.handleError(e, vm.context.getString(R.string.backup_error_export))
    }
}

internal suspend fun loadBackupFilesTask(vm: AutoBackupViewModel) {
    val state = vm.state
    state.update { it.copy(isLoading = true, error = null) }
    try {
        val files = vm.repo.getBackupFiles()
        state.update { it.copy(isLoading = false, backupFiles = files) }
    } catch (e: Throwable) {
        val defaultMessage = vm.context.getString(R.string.backup_error_load)
        // Cancellation has to reach the coroutine machinery untouched
        if (e is CancellationException) throw e
        // An auth failure sets error to null, so sessionExpired is the only signal and no load
        // message is shown.
        if (e is ApiAuthException) {
            state.update { it.copy(isLoading = false, error = null, sessionExpired = true) }
        } else {
            // Other failures end loading and put the exception message, or the load error text,
            // into error.
            state.update {
                it.copy(
                    isLoading = false,
                    error = vm.messageOrDefault(e.message, defaultMessage)
                )
            }
        }
    }
}
