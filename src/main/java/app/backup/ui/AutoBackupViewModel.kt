/*
 * Keeps the whole backup screen in one MutableStateFlow, exposed read-only as uiState. Each user
 * action either copies new fields into that state or launches a task in viewModelScope that
 * receives this ViewModel. Auto-backup settings are read from private SharedPreferences when the
 * object is built. scheduleAutoBackup turns interval, time and weekday into a single named
 * periodic WorkManager job. Failures pass through handleError, which either sets an error message
 * or raises sessionExpired.
 */
package app.backup.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.mikrotik.api.ApiAuthException
import app.network2.BackupFile
import app.mikrotik.api.MikroTikService
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.monitoring.AutoBackupWorker
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AutoBackupViewModel(
    internal val context: Context,
    internal val repo: MikroTikService
) : ViewModel() {

    /**
     * The keys auto_backup_enabled, auto_backup_interval_days, auto_backup_time_minutes and
     * auto_backup_week_day are read from this file in init.
     */
    internal val prefs = context.getSharedPreferences("backup_prefs", Context.MODE_PRIVATE)
    /**
     * The values 7, 3 * 60 and today's weekday match the fallbacks used in init. The state
     * therefore stays the same after init when no settings were saved.
     */
    @JvmField internal val state = MutableStateFlow(
        BackupUiState(
            false,
            emptyList(),
            "",
            "",
            false,
            false,
            false,
            "",
            "",
            null,
            null,
            ToastType.INFO,
            false,
            null,
            false,
            false,
            7,
            3 * 60,
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
            false
        )
    )

    val uiState = state.asStateFlow()

    /**
     * The weekday follows Calendar numbering, 1 for Sunday through 7 for Saturday. It defaults to
     * the day the ViewModel is created.
     */
    init {
        val enabled = prefs.getBoolean("auto_backup_enabled", false)
        val intervalDays = prefs.getInt("auto_backup_interval_days", 7)
        val timeMinutes = prefs.getInt("auto_backup_time_minutes", 3 * 60)
        val weekDay = prefs.getInt(
            "auto_backup_week_day",
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        )
        state.update {
            it.copy(
                autoBackupEnabled = enabled,
                autoBackupIntervalDays = intervalDays,
                autoBackupTimeMinutes = timeMinutes,
                autoBackupWeekDay = weekDay
            )
        }
    }

    fun resetState() {
        state.update { it.copy(sessionExpired = false) }
    }
    /**
     * clearSuccess and clearWorking only close dialogs. markCompleted closes just the export
     * dialog and its config text.
     */
    fun clearSuccess() {
        dismissDialogs()
    }
    fun clearFailure() {
        state.update { it.copy(toastMessage = null, toastType = ToastType.INFO) }
    }
    fun clearWorking() {
        dismissDialogs()
    }
    fun markCompleted() {
        state.update { it.copy(showExportDialog = false, exportedConfig = null) }
    }
    /**
     * No guard here: every call starts another load. loadBackupFiles is the guarded entry point.
     */
    fun runBackupCheck() {
        viewModelScope.launch {
            loadBackupFilesTask(this@AutoBackupViewModel)
        }
    }

    fun handleError(e: Throwable, defaultMessage: String) {
        // Cancellation is rethrown so coroutine cancellation goes on propagating and is never
        // shown as an error.
        if (e is CancellationException) {
            throw e
        }
        // An auth failure clears both messages and raises sessionExpired; resetState lowers it
        // again.
        if (e is ApiAuthException) {
            state.update { it.copy(toastMessage = null, error = null, isLoading = false, isProcessing = false, sessionExpired = true) }
        } else {
            // A message that is null or only whitespace, such as "  ", falls back to
            // defaultMessage.
            state.update { it.copy(error = messageOrDefault(e.message, defaultMessage), isLoading = false, isProcessing = false) }
        }
    }

    /** Reloads the router's backup files; a load already running is not started twice unless forced. */
    fun loadBackupFiles(force: Boolean = false) {
        // While isLoading is true, an unforced call returns without launching anything.
        if (!force && state.value.isLoading) return
        runBackupCheck()
    }

    fun reloadFiles() = loadBackupFiles(true)

    fun setSessionExpired(expired: Boolean) {
        state.update { it.copy(sessionExpired = expired) }
    }

    fun clearToast() {
        state.update { it.copy(toastMessage = null, toastType = ToastType.INFO) }
    }

    fun dismissDialogs() {
        state.update {
            it.copy(showCreateDialog = false, showRestoreDialog = false, showExportDialog = false, exportedConfig = null)
        }
    }

    /**
     * Input from an earlier attempt is cleared so the dialog always opens empty and with
     * encryption on.
     */
    fun openCreatePicker() {
        state.update { it.copy(showCreateDialog = true, backupName = "", backupPassword = "", dontEncrypt = false) }
    }

    /** Opens the restore dialog for [fileName], or for the newest listed file when none is given. */
    fun openRestorePicker(fileName: String? = null) {
        // Picks the first listed file whose name ends in ".backup". For [a.rsc, b.backup] this is
        // "b.backup". With no match the name is "", which restoreBackup rejects.
        val name = fileName ?: state.value.backupFiles.firstOrNull { it.name.endsWith(".backup") }?.name.orEmpty()
        state.update { it.copy(showRestoreDialog = true, restoreFileName = name, restorePassword = "") }
    }

    fun createBackup() {
        if (state.value.isProcessing) return
        viewModelScope.launch { createBackupTask(this@AutoBackupViewModel) }
    }

    fun restoreBackup() {
        val fileName = state.value.restoreFileName
        // A blank name shows a toast instead of starting work. A restore requested while
        // processing is dropped without a message.
        if (fileName.isBlank()) {
            state.update { it.copy(toastMessage = context.getString(R.string.backup_select_file)) }
        } else if (!state.value.isProcessing) {
            viewModelScope.launch { restoreBackupTask(this@AutoBackupViewModel, fileName) }
        }
    }

    fun exportConfig() {
        if (state.value.isProcessing) return
        viewModelScope.launch { exportConfigTask(this@AutoBackupViewModel) }
    }

    /**
     * Unlike create, restore and export, deletion is launched even while isProcessing is true.
     */
    fun deleteBackup(file: BackupFile) {
        viewModelScope.launch { deleteBackupFileTask(this@AutoBackupViewModel, file.name) }
    }

    /**
     * Each settings handler passes the new value to BackupSettingsCallback with its own fixed
     * number.
     */
    fun onAutoEnabledChange(enabled: Boolean) = BackupSettingsCallback(this, 4).invoke(enabled)
    fun onAutoIntervalChange(days: Int) = BackupSettingsCallback(this, 5).invoke(days)
    fun onAutoTimeChange(minutes: Int) = BackupSettingsCallback(this, 6).invoke(minutes)
    fun onAutoWeekDayChange(weekDay: Int) = BackupSettingsCallback(this, 7).invoke(weekDay)

    fun scheduleAutoBackup(intervalDays: Int, timeMinutes: Int, weekDay: Int) {
        val workRequest = PeriodicWorkRequest.Builder(
            AutoBackupWorker::class.java,
            intervalDays.toLong(),
            TimeUnit.DAYS
        )
        val now = Calendar.getInstance()
        // Example: at Wednesday 10:00 with timeMinutes 180 and a 1-day interval, the target is
        // today at 03:00. That time has passed, so it moves to Thursday 03:00, giving a 17-hour
        // delay. The hour wraps modulo 24, so 1500 minutes gives 01:00.
        val target = Calendar.getInstance().apply {
            timeInMillis = now.timeInMillis
            set(Calendar.HOUR_OF_DAY, (timeMinutes / 60) % 24)
            set(Calendar.MINUTE, timeMinutes % 60)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (intervalDays == 7) {
                set(Calendar.DAY_OF_WEEK, weekDay)
                if (!after(now)) {
                    add(Calendar.DAY_OF_YEAR, 7)
                }
            } else {
                if (!after(now)) {
                    // For the 30-day interval, a time already past today pushes the first run 30
                    // days ahead, not to tomorrow.
                    add(Calendar.DAY_OF_YEAR, intervalDays)
                }
            }
        }
        // Clamped so the initial delay is never negative.
        val delay = (target.timeInMillis - now.timeInMillis).coerceAtLeast(0)
        workRequest.setInitialDelay(delay, TimeUnit.MILLISECONDS)
        workRequest.addTag("auto_backup_periodic")
        // The unique name with UPDATE changes the existing job in place, so rescheduling never
        // adds a second periodic job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "auto_backup_periodic",
            ExistingPeriodicWorkPolicy.UPDATE,
            workRequest.build()
        )
    }

        /**
         * Trims the message before checking it, so " timeout " becomes "timeout".
         */
        fun messageOrDefault(message: String?, defaultMessage: String): String =
            message?.trim()?.takeIf { it.isNotBlank() } ?: defaultMessage
    
}
