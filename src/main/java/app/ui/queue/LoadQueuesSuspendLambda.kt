package app.ui.queue

import app.mikrotik.api.ApiException
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

// Loads the queue list into the view model's state, reporting loading and errors.
internal class LoadQueuesSuspendLambda(
    val viewModel: QueueViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val state = viewModel._state

        // Clears any earlier error before the new attempt so a stale message is not shown.
        state.update { it.copy(isLoading = true, error = null) }

        // runCatching also catches cancellation, so it is rethrown below to keep coroutine
        // cancellation working.
        runCatching { viewModel.repo.getSimpleQueues() }
            .onSuccess { list ->
                state.update {
                    it.copy(
                        isLoading = false,
                        queues = list,
                        lastUpdatedMillis = System.currentTimeMillis(),
                    )
                }
            }
            .onFailure { e ->
                if (e is CancellationException) {
                    throw e
                }
                if (e is ApiException) {
                    // A lost session sets the expired flag instead of an error message,
                    // and keeps the previous queue list.
                    state.update { it.copy(isLoading = false, sessionExpired = true) }
                } else {
                    state.update {
                        it.copy(
                            isLoading = false,
                            error = e.message ?: viewModel.context.getString(R.string.queue_error_load),
                        )
                    }
                }
            }
    }
}
