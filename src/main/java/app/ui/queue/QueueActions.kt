/*
 * Sends simple-queue edits and enable or disable toggles to the router through repo, then reports
 * the outcome in _state. Both actions run the repo call inside runCatching. On success they set a
 * toast and call refresh() to reload. On failure they rethrow cancellation, treat ApiException as
 * an expired session with no error text, and show any other error's message or a fallback string.
 */
package app.ui.queue

import com.galnemex.mikrotik.R
import app.mikrotik.api.ApiException
import app.network2.SimpleQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * The finally block clears isEditing on every exit, including a rethrown cancellation or an
 * exception from refresh().
 */
internal suspend fun QueueViewModel.saveQueueEdit(queueId: String, form: UiState) {
    try {
        runCatching {
            // A blank name or parent is sent as null, e.g. "  " trims to "" and becomes null;
            // target, priority and comment are sent trimmed even when empty.
            val name = form.editName.trim()
            val parent = form.editParent.trim()
            repo.updateSimpleQueue(
                queueId,
                if (name.isBlank()) null else name,
                form.editTarget.trim(),
                formatRatePair(form.editUpload, form.editDownload),
                formatRatePair(form.editBurstUpload, form.editBurstDownload),
                formatRatePair(form.editBurstThresholdUp, form.editBurstThresholdDown),
                formatRatePair(form.editBurstTimeUp, form.editBurstTimeDown),
                formatRatePair(form.editLimitAtUp, form.editLimitAtDown),
                form.editPriority.trim(),
                if (parent.isBlank()) null else parent,
                form.editComment.trim()
            )
        }.onSuccess {
            _state.update {
                it.copy(
                    toastMessage = context.getString(R.string.queue_saved),
                    editingQueue = null,
                    isEditing = false
                )
            }
            refresh()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // An ApiException sets sessionExpired and clears error instead of showing its message.
            if (error is ApiException) {
                _state.update {
                    it.copy(error = null, sessionExpired = true, isEditing = false)
                }
            } else {
                _state.update {
                    it.copy(
                        error = error.message ?: context.getString(R.string.queue_error_edit),
                        isEditing = false
                    )
                }
            }
        }
    } finally {
        _state.update { it.copy(isEditing = false) }
    }
}

internal suspend fun QueueViewModel.toggleQueue(queueId: String, queue: SimpleQueue) {
    // The old flag is read before the call so the toast names the new state: disabled true sends
    // false and shows queue_enabled.
    val disabled = queue.disabled
    runCatching {
        repo.setQueueDisabled(queueId, !disabled)
    }.onSuccess {
        _state.update {
            it.copy(
                toastMessage = context.getString(
                    if (disabled) R.string.queue_enabled else R.string.queue_disabled
                )
            )
        }
        refresh()
    }.onFailure { error ->
        if (error is CancellationException) throw error
        // As in saveQueueEdit, an ApiException marks the session expired rather than showing an
        // error.
        if (error is ApiException) {
            _state.update { it.copy(error = null, sessionExpired = true) }
        } else {
            _state.update {
                it.copy(error = error.message ?: context.getString(R.string.queue_error_update))
            }
        }
    }
}
