/*
 * Applies one UI edit to the view model's backup state, and the id passed at construction picks
 * the field. Ids 0 to 3 only copy the value into state through the MutableStateFlow update
 * function. The auto-backup ids also store the value in prefs. While auto backup is on, they
 * reschedule through scheduleAutoBackup with the current interval, time and weekday. The value is
 * cast to the field's type, so a value of the wrong type throws ClassCastException.
 */
package app.backup.ui

import androidx.work.WorkManager
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

/**
 * arity is used only to choose a branch in invoke. Any value other than 0 to 6 falls through to
 * the weekday branch.
 */
internal class BackupSettingsCallback(
    val viewModel: AutoBackupViewModel,
    val arity: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit {
        val state = viewModel.state
        // Each id updates one setting of the backup UI state.
        when (this.arity) {
            // A null value, or any value that is not a String, fails this cast and throws.
            0 -> state.update { it.copy(backupName = (value as String)) }
            1 -> state.update { it.copy(backupPassword = (value as String)) }
            2 -> state.update { it.copy(dontEncrypt = (value as Boolean)) }
            3 -> state.update { it.copy(restorePassword = (value as String)) }
            4 -> {
                val enabled = value as Boolean
                val context = viewModel.context
                // The preference is written with apply, which returns before the write reaches
                // storage. The in-memory state is then updated so the switch follows at once.
                viewModel.prefs.edit().putBoolean("auto_backup_enabled", enabled).apply()
                state.update { it.copy(autoBackupEnabled = enabled) }
                // Enabling schedules work from the interval, time and weekday now in state.
                // Disabling cancels the unique work named auto_backup_periodic.
                if (enabled) {
                    viewModel.scheduleAutoBackup(
                        state.value.autoBackupIntervalDays,
                        state.value.autoBackupTimeMinutes,
                        state.value.autoBackupWeekDay,
                    )
                } else {
                    WorkManager.getInstance(context).cancelUniqueWork("auto_backup_periodic")
                }
                // The toast is set in its own update after scheduling or cancelling. Both outcomes
                // report SUCCESS and differ only in the message string.
                state.update {
                    val message = if (enabled) {
                        context.getString(R.string.backup_auto_scheduled)
                    } else {
                        context.getString(R.string.backup_auto_cancelled)
                    }
                    it.copy(toastMessage = message, toastType = ToastType.SUCCESS)
                }
            }
            5 -> {
                val days = value as Int
                viewModel.prefs.edit().putInt("auto_backup_interval_days", days).apply()
                state.update { it.copy(autoBackupIntervalDays = days) }
                // While auto backup is off, only the preference and state change. The stored days
                // are used later when case 4 turns it on.
                if (state.value.autoBackupEnabled) {
                    viewModel.scheduleAutoBackup(days, state.value.autoBackupTimeMinutes, state.value.autoBackupWeekDay)
                }
            }
            6 -> {
                val minutes = value as Int
                viewModel.prefs.edit().putInt("auto_backup_time_minutes", minutes).apply()
                state.update { it.copy(autoBackupTimeMinutes = minutes) }
                if (state.value.autoBackupEnabled) {
                    viewModel.scheduleAutoBackup(state.value.autoBackupIntervalDays, minutes, state.value.autoBackupWeekDay)
                }
            }
            else -> {
                val weekday = value as Int
                viewModel.prefs.edit().putInt("auto_backup_week_day", weekday).apply()
                state.update { it.copy(autoBackupWeekDay = weekday) }
                // A weekday change reschedules only when auto backup is on and the interval is 7
                // days. For example, with interval 1 the weekday is only stored, and it takes
                // effect the next time a 7-day schedule is set.
                if (state.value.autoBackupEnabled && state.value.autoBackupIntervalDays == 7) {
                    viewModel.scheduleAutoBackup(
                        state.value.autoBackupIntervalDays,
                        state.value.autoBackupTimeMinutes,
                        weekday,
                    )
                }
            }
        }
        return Unit
    }
}
