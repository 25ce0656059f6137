package app.ui.queue

import com.galnemex.mikrotik.R
import app.mikrotik.api.ApiException
import app.network2.SimpleQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * A blank name or parent is sent as null. All other fields are sent trimmed, even when empty.
 */
internal suspend fun QueueViewModel.saveQueueEdit(queueId: String, form: UiState) {
    try {
        // runCatching also catches CancellationException. onFailure rethrows it so cancellation
        // still propagates.
        runCatching {
            val name = form.editName.trim()
            val parent = form.editParent.trim()
            api.updateSimpleQueue(
                queueId,
                if (name.isBlank()) null else name,
                form.editTarget.trim(),
                combineLimits(form.editMaxLimitUpload, form.editMaxLimitDownload),
                combineLimits(form.editBurstLimitUpload, form.editBurstLimitDownload),
                combineLimits(form.editBurstThresholdUpload, form.editBurstThresholdDownload),
                combineLimits(form.editBurstTimeUpload, form.editBurstTimeDownload),
                combineLimits(form.editLimitAtUpload, form.editLimitAtDownload),
                if (parent.isBlank()) null else parent,
                form.editPriority.trim(),
                form.editComment.trim()
            )
        }.onSuccess {
            _uiState.update {
                it.copy(
                    successMessage = context.getString(R.string.queue_saved),
                    editingQueue = null,
                    isSavingEdit = false
                )
            }
            // Runs after the state update so the list reflects the saved queue.
            refreshQueues()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // An ApiException is treated as a lost router connection: the error text is cleared
            // and the disconnected state is shown instead.
            if (error is ApiException) {
                _uiState.update {
                    it.copy(errorMessage = null, routerDisconnected = true, isSavingEdit = false)
                }
            } else {
                _uiState.update {
                    it.copy(
                        errorMessage = error.message ?: context.getString(R.string.queue_error_edit),
                        isSavingEdit = false
                    )
                }
            }
        }
    } finally {
        // Clears the saving flag even when onFailure rethrows cancellation.
        _uiState.update { it.copy(isSavingEdit = false) }
    }
}

internal suspend fun QueueViewModel.toggleQueue(queueId: String, queue: SimpleQueue) {
    // Captured before the call because the message reports the new state: a queue that was
    // disabled reads as enabled.
    val disabled = queue.disabled
    runCatching {
        api.setSimpleQueueEnabled(queueId, !disabled)
    }.onSuccess {
        _uiState.update {
            it.copy(
                successMessage = context.getString(
                    if (disabled) R.string.queue_enabled else R.string.queue_disabled
                )
            )
        }
        refreshQueues()
    }.onFailure { error ->
        if (error is CancellationException) throw error
        if (error is ApiException) {
            _uiState.update { it.copy(errorMessage = null, routerDisconnected = true) }
        } else {
            _uiState.update {
                it.copy(errorMessage = error.message ?: context.getString(R.string.queue_error_update))
            }
        }
    }
}
