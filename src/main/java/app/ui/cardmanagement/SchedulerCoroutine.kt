/*
 * Disables or reloads the router's auto_delete_expired_cards scheduler entry over the RouterOS API
 * and reflects the outcome in the view model's UI state. Both functions first set isSchedulerBusy
 * and clear operationError. They hold any throwable instead of letting it propagate, then choose
 * the state update. Cancellation is rethrown only after requestSchedulerRefresh has run. Failures
 * that hasApiError reports only clear the busy flag through updateState; other failures put their
 * message into the state.
 */
package app.ui.cardmanagement

import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException

/**
 * Looks the entry up by name and sets disabled=yes on the first match. When nothing matches, no
 * set command is sent and the run counts as a success.
 */
internal suspend fun CardManagementViewModel.disableAutoDeleteScheduler() {
    runStateUpdate { state ->
        state.copy(isSchedulerBusy = true, operationError = null)
    }

    var failure: Throwable? = null
    try {
        val ids = apiClient.sendWord("/system/scheduler/print ?name=auto_delete_expired_cards")
        if (ids.isNotEmpty()) {
            val id = ids.firstOrNull()?.get(".id")
                ?: throw IllegalStateException(context.getString(R.string.error_task_not_found))
            val command = RouterOsApiSession.buildCommand(
                verb = "/system/scheduler/set",
                parameters = mapOf(
                    ".id" to id,
                    "disabled" to "yes"
                )
            )
            apiClient.runCommands(command)
        }
    } catch (throwable: Throwable) {
        // Catching Throwable also catches coroutine cancellation, which is rethrown below once a
        // refresh has been requested.
        failure = throwable
    }

    if (failure == null) {
        requestSchedulerRefresh()
        runStateUpdate { state ->
            state.copy(
                deletionHistoryWarning = null
            )
        }
    } else {
        requestSchedulerRefresh()
        // The kotlinx.coroutines CancellationException is a typealias of this java.util.concurrent
        // class, so coroutine cancellation matches here.
        if (failure is CancellationException) throw failure
        if (failure.hasApiError()) {
            updateState { state -> state.copy(isSchedulerBusy = false) }
        } else {
            runStateUpdate { state -> state.copy(operationError = failure.message, isSchedulerBusy = false) }
        }
    }
}

/**
 * Reads the entry's settings into the scheduler form inputs, or marks the scheduler as absent when
 * no entry has that name.
 */
internal suspend fun CardManagementViewModel.refreshAutoDeleteScheduler() {
    runStateUpdate { state -> state.copy(isSchedulerBusy = true, operationError = null) }
    var failure: Throwable? = null
    try {
        val descriptor = apiClient.runCommands(
            listOf(
                "/system/scheduler/print",
                "=.proplist=.id,name,interval,start-time,disabled,on-event",
                "?name=auto_delete_expired_cards"
            )
        )
        // Two entries with the same name would leave it unclear which one to show, so this fails
        // rather than picking one.
        if (descriptor.size > 1) throw IllegalStateException("Scheduler identity is ambiguous")
        val scheduler = descriptor.singleOrNull()
        if (scheduler != null) {
            val interval = scheduler["interval"] ?: "1d"
            val startTime = scheduler["start-time"].parseTimeOfDay()
            // The value is lowercased before matching, so "Yes" gives enabled = false. A missing
            // or unrecognized value throws instead of guessing.
            val enabled = when (scheduler["disabled"]?.lowercase()) {
                "0", "no", "false" -> true
                "1", "yes", "true" -> false
                else -> throw IllegalStateException("Scheduler status unavailable")
            }
            // The on-event script text is parsed back into the delete and preserve prefix inputs.
            val schedule = AutoDeleteScript.parseConfig(scheduler["on-event"])
            runStateUpdate { state ->
                state.copy(
                    isSchedulerBusy = false,
                    deletionHistoryWarning = null,
                    schedulerExists = true,
                    schedulerEnabled = enabled,
                    schedulerIntervalInput = interval,
                    schedulerStartTimeInput = startTime,
                    schedulerDeletePrefixesInput = schedule.deletePrefixes,
                    schedulerPreservePrefixesInput = schedule.preservePrefixes
                )
            }
        } else {
            runStateUpdate { state ->
                state.copy(
                    isSchedulerBusy = false,
                    deletionHistoryWarning = null,
                    schedulerExists = false,
                    schedulerEnabled = null
                )
            }
        }
    } catch (throwable: Throwable) {
        failure = throwable
    }

    // A successful read returns here without requesting another refresh.
    failure ?: return
    requestSchedulerRefresh()
    if (failure is CancellationException) throw failure
    if (failure.hasApiError()) {
        updateState { state -> state.copy(isSchedulerBusy = false) }
    } else {
        // Variant 0 stores the message, or a fallback, in deletionHistoryWarning and clears the
        // busy flag.
        runStateUpdate(ErrorStateUpdater(failure, this, 0))
    }
}
