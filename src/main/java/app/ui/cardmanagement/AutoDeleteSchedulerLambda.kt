/*
 * Runs one of two suspend actions on the router scheduler entry named auto_delete_expired_cards,
 * picked by variant: 0 disables the entry, and any other value reads its status. Each action first
 * pushes a state update through the shared CardHistoryViewModel and does its API calls inside
 * runCatching. On failure it waits in awaitSettle, rethrows cancellation, then sends either a
 * quiet update or an error-state update depending on isSilentFailure.
 */
package app.ui.cardmanagement

import app.dashboard.ListContentBuilder
import app.mikrotik.api.RouterOsApiSession
import app.network2.ResultMapper
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import ui.accesspoints.awaitSettle
import ui.accesspoints.normalizeTime
import ui.cardgenerator.ActionLambda

class AutoDeleteSchedulerLambda(
    private val viewModel: CardHistoryViewModel,
    private val variant: Int,
) : SuspendActionLambda {

    override suspend fun invoke() =
        when (variant) {
            0 -> disableExpiredCardsScheduler()
            else -> loadSchedulerStatus()
        }

    /**
     * An empty print result is not an error: nothing is changed and the success path still runs.
     */
    private suspend fun disableExpiredCardsScheduler() {
        viewModel.runWithState(ActionLambda(19))
        runCatching {
            val existing = viewModel.apiClient.sendWord("/system/scheduler/print ?name=auto_delete_expired_cards")
            if (existing.isNotEmpty()) {
                // Only the first matching row is used; a row with no .id throws, which runCatching
                // turns into the failure path.
                val id = existing.first()?.get(".id")
                if (id == null) {
                    throw IllegalStateException(viewModel.context.getString(R.string.error_task_not_found))
                }
                viewModel.apiClient.runCommands(
                    RouterOsApiSession.buildCommand(
                        "/system/scheduler/set",
                        mapOf(".id" to id, "disabled" to "yes"),
                    ),
                )
            }
        }
            .onSuccess {
                awaitSettle()
                viewModel.runWithState(ResultMapper(viewModel, 7))
            }
            .onFailure { throwable ->
                awaitSettle()
                // runCatching also catches cancellation, so it is rethrown here rather than shown
                // as an error.
                if (throwable is CancellationException) throw throwable
                if (viewModel.isSilentFailure(throwable)) {
                    viewModel.updateState(ActionLambda(20))
                } else {
                    viewModel.runWithState(ErrorStateUpdate(throwable, 1))
                }
            }
    }

    /**
     * Unlike the disable path, success here skips awaitSettle; only the failure branch waits.
     */
    private suspend fun loadSchedulerStatus() {
        viewModel.runWithState(ActionLambda(23))
        runCatching {
            val result = viewModel.apiClient.sendWord("/system/scheduler/print ?name=auto_delete_expired_cards")
            // Two rows with the same name fail the load instead of picking one.
            if (result.size > 1) {
                throw IllegalStateException("Scheduler identity is ambiguous")
            }
            val scheduler = result.firstOrNull()
            if (scheduler != null) {
                val intervalStr = scheduler["interval"] ?: "1d"
                val startTimeStr = normalizeTime(scheduler["start-time"])
                // The match ignores case, so "Yes" gives true and "FALSE" gives false; a missing
                // or any other value throws and reaches the failure branch.
                val disabled = when (scheduler["disabled"]?.lowercase()) {
                    "1", "yes", "true" -> true
                    "0", "no", "false" -> false
                    else -> throw IllegalStateException("Scheduler status unavailable")
                }
                viewModel.runWithState(ListContentBuilder(disabled, scheduler, intervalStr, startTimeStr))
            } else {
                viewModel.runWithState(ActionLambda(24))
            }
        }.onFailure { throwable ->
            awaitSettle()
            if (throwable is CancellationException) throw throwable
            if (viewModel.isSilentFailure(throwable)) {
                viewModel.updateState(ActionLambda(25))
            } else {
                viewModel.runWithState(LoadErrorStateUpdate(throwable, viewModel, 0))
            }
        }
    }
}
