package app.ui.queue

import app.network2.SimpleQueue
import app.ui.common.ToastType

/**
 * Single immutable screen state for the queue list, the add sheet, the edit form, the detail view
 * and delete flows. Add and edit form values are held as raw strings so partially typed input
 * survives until submit. A non-null editingQueue, detailQueue or pendingDeleteQueue marks that
 * view as open. bulkDeleteProgress counts toward bulkDeleteTotal.
 */
data class UiState(
    val isLoading: Boolean,
    val queues: List<SimpleQueue>,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val searchQuery: String,
    val sortMode: QueueSortField,
    val sessionExpired: Boolean,
    val showAddSheet: Boolean,
    val addName: String,
    val addTarget: String,
    val addUpload: String,
    val addDownload: String,
    val addBurstUpload: String,
    val addBurstDownload: String,
    val addBurstThresholdUp: String,
    val addBurstThresholdDown: String,
    val addBurstTimeUp: String,
    val addBurstTimeDown: String,
    val addLimitAtUp: String,
    val addLimitAtDown: String,
    val addPriority: String,
    val addParent: String,
    val addComment: String,
    val addDisabled: Boolean,
    val isAdding: Boolean,
    val editingQueue: SimpleQueue?,
    val editName: String,
    val editTarget: String,
    val editUpload: String,
    val editDownload: String,
    val editBurstUpload: String,
    val editBurstDownload: String,
    val editBurstThresholdUp: String,
    val editBurstThresholdDown: String,
    val editBurstTimeUp: String,
    val editBurstTimeDown: String,
    val editLimitAtUp: String,
    val editLimitAtDown: String,
    val editPriority: String,
    val editParent: String,
    val editComment: String,
    val isEditing: Boolean,
    val detailQueue: SimpleQueue?,
    val lastUpdatedMillis: Long,
    val pendingDeleteQueue: SimpleQueue?,
    val selectedQueueIds: Set<String>,
    val bulkDeletePending: Boolean,
    val isBulkDeleting: Boolean,
    val bulkDeleteProgress: Int,
    val bulkDeleteTotal: Int,
) {
    /** What the list footer shows: the number of queues loaded. */
    val footerState: Int get() = queues.size

    /** This state with its pending message shown and cleared. */
    fun withoutToast() = copy(toastMessage = null)

    /** This state with its pending error shown and cleared. */
    fun withoutError() = copy(error = null)

    /** This state with [queue] on its way out: its detail sheet closed, it pending deletion. */
    fun deleting(queue: SimpleQueue) = copy(detailQueue = null, pendingDeleteQueue = queue)
}

/** The list orders of the queue screen: by name, by target, or by max-limit rate either way. */
enum class QueueSortField { NAME, TARGET, RATE_DESC, RATE_ASC }

/** The state a fresh queue screen starts from: nothing loaded, empty forms, priority 8. */
fun initialQueueUiState(): UiState = UiState(
    false, emptyList(), null, null, ToastType.INFO, "", QueueSortField.NAME, false, false,
    "", "", "", "", "", "", "", "", "", "", "", "", "8", "", "", false, false,
    null, "", "", "", "", "", "", "", "", "", "", "", "", "8", "", "", false,
    null, 0L, null, emptySet(), false, false, 0, 0,
)
