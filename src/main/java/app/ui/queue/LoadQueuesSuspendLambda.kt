package app.ui.queue

import api.ConnectionException
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

// Loads the queue list into the view model's state, reporting loading and errors.
internal class LoadQueuesSuspendLambda(
    val viewModel: QueueViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val state = viewModel.state

        // Clears any earlier error before the new attempt so a stale message is not shown.
        state.update { it.copy(isLoading = true, error = null) }

        // runCatching also catches cancellation, so it is rethrown below to keep coroutine
        // cancellation working.
        runCatching { viewModel.repository.fetchQueues() }
            .onSuccess { list ->
                state.update {
                    it.copy(
                        isLoading = false,
                        queues = list,
                        lastUpdated = System.currentTimeMillis(),
                    )
                }
            }
            .onFailure { e ->
                if (e is CancellationException) {
                    throw e
                }
                if (e is ConnectionException) {
                    // A lost connection sets the disconnected flag instead of an error message,
                    // and keeps the previous queue list.
                    state.update { it.copy(isLoading = false, isDisconnected = true) }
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
