/*
 * Holds the queue screen's state in one MutableStateFlow, changed only by copy inside update,
 * while coroutines in viewModelScope reach the router through repo. Loading starts at
 * construction, because init calls refresh. Screen methods either flip flags in the state
 * (dialogs, selection, search, sort) or launch work. On success that work posts a toast text and
 * calls refresh; on failure it writes an error message. Form fields stay raw strings and are
 * joined into "up/down" values only when a queue is added, while loadItem splits an existing queue
 * back into edit fields.
 */
package app.ui.queue

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import app.network2.SimpleQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import com.galnemex.mikrotik.R

public class QueueViewModel(internal val context: Context, internal val repo: MikroTikService) : ViewModel ( ) {
    @JvmField
    internal var job: Job? = null
    /**
     * Internal visibility lets top-level helpers in the module, such as runQueueAction, update
     * this directly; the screen reads the read-only state below.
     */
    @JvmField
    internal val _state: MutableStateFlow<UiState> = MutableStateFlow ( initialQueueUiState ( ) )
    public val state: StateFlow<UiState> = _state . asStateFlow ( )
    init {
        refresh ( )
    }

	/**
	 * Only the session-expired flag is cleared; error and toast stay as they are.
	 */
	fun clearMessage() {
        _state . update { currentState -> currentState . copy ( sessionExpired = false ) }
    }
	fun clearFormErrors() {
        _state . update { currentState -> currentState . copy ( error = null ) }
    }
	fun resetFormDefaults() {
        // Priority goes back to "8" rather than blank; the add sheet is closed and isAdding
        // cleared too, which a successful addQueue relies on.
        _state . update { currentState -> currentState . copy ( showAddSheet = false , addName = "" , addTarget = "" , addUpload = "" , addDownload = "" , addBurstUpload = "" , addBurstDownload = "" , addBurstThresholdUp = "" , addBurstThresholdDown = "" , addBurstTimeUp = "" , addBurstTimeDown = "" , addLimitAtUp = "" , addLimitAtDown = "" , addPriority = "8" , addParent = "" , addComment = "" , isAdding = false ) }
    }
	fun clearErrorState() {
        _state . update { currentState -> currentState . copy ( pendingDeleteQueue = null ) }
    }
	fun refresh() {
        // Each call launches a separate load in viewModelScope, so loading is cancelled along with
        // the view model.
        viewModelScope . launch { LoadQueuesSuspendLambda ( this@QueueViewModel ) ( this ) }
    }

	fun loadItem(item: SimpleQueue) {
        // Each stored combined field is split by SimpleQueue.splitOnSlash into the upload and
        // download halves the form edits separately.
        val ( editUpload , editDownload ) = SimpleQueue . splitOnSlash ( item . maxLimit )
        val ( editBurstUpload , editBurstDownload ) = SimpleQueue . splitOnSlash ( item . burstLimit )
        val ( editBurstThresholdUp , editBurstThresholdDown ) = SimpleQueue . splitOnSlash ( item . burstThreshold )
        val ( editBurstTimeUp , editBurstTimeDown ) = SimpleQueue . splitOnSlash ( item . burstTime )
        val ( editLimitAtUp , editLimitAtDown ) = SimpleQueue . splitOnSlash ( item . limitAt )
        // Priority keeps only the first half; a blank result falls back to "8", the same default
        // the add form uses.
        val ( editPriority , _ ) = SimpleQueue . splitOnSlash ( item . priority )
        _state . update { currentState -> currentState . copy ( editingQueue = item , editName = item . name ?: "" , editTarget = item . target ?: "" , editUpload = editUpload , editDownload = editDownload , editBurstUpload = editBurstUpload , editBurstDownload = editBurstDownload , editBurstThresholdUp = editBurstThresholdUp , editBurstThresholdDown = editBurstThresholdDown , editBurstTimeUp = editBurstTimeUp , editBurstTimeDown = editBurstTimeDown , editLimitAtUp = editLimitAtUp , editLimitAtDown = editLimitAtDown , editPriority = if ( editPriority . isBlank ( ) ) "8" else editPriority , editParent = item . parent ?: "" , editComment = item . comment ?: "" ) }
    }

	fun toggleSelection(id: String) {
        _state . update { currentState ->
            val selectedQueueIds = currentState . selectedQueueIds
            // A present id is removed and an absent one added, building a new set instead of
            // changing the old one.
            val updated = if ( selectedQueueIds . contains ( id ) ) selectedQueueIds - id else selectedQueueIds + id
            currentState . copy ( selectedQueueIds = updated )
        }
    }

    // Joins upload and download as "up/down"; a blank side becomes "0", both blank gives null
	fun formatRatePair(upload: String, download: String): String? {
        val upStr = upload . trim ( )
        val dlStr = download . trim ( )
        if ( upStr . isBlank ( ) && dlStr . isBlank ( ) ) { return null }
        // Example: ("10M", " ") gives "10M/0", and ("", "") gives null, which addQueue passes on
        // for an unset limit.
        return ( if ( upStr . isBlank ( ) ) "0" else upStr ) + "/" + ( if ( dlStr . isBlank ( ) ) "0" else dlStr )
    }

    // Parses values like "10M" or "512k" into bits per second
	fun parseBitrate(value: String): Long {
        val clean = value . trim ( ) . lowercase ( Locale . ROOT )
        if ( clean . isBlank ( ) || clean == "0" ) { return 0L }
        val numPart = clean . filter { c -> c . isDigit ( ) || c == '.' }
        val num = numPart . toDoubleOrNull ( ) ?: return 0L
        // The suffix is checked on the whole lowercased text: "1.5m" gives 1.5 × 1_000_000 =
        // 1500000, while "100" has no known suffix and returns 100 at once.
        val multiplier: Int = when {
            clean . endsWith ( "g" ) -> 1_000_000_000
            clean . endsWith ( "m" ) -> 1_000_000
            clean . endsWith ( "k" ) -> 1_000
            else -> return num . toLong ( )
        }
        return ( num * multiplier ) . toLong ( )
    }

    /** The queues the list shows: those matching the search, in the chosen order. */
    fun visibleQueues(s: UiState = _state.value): List<SimpleQueue> {
        val q = s.searchQuery.trim().lowercase(Locale.ROOT)
        // Matching ignores case and finds the query anywhere in name, target or comment; null
        // fields never match.
        val matching = if (q.isBlank()) s.queues else s.queues.filter { queue ->
            listOf(queue.name, queue.target, queue.comment).any { it?.lowercase(Locale.ROOT)?.contains(q) == true }
        }
        return when (s.sortMode) {
            QueueSortField.NAME -> matching.sortedWith(QueueComparator(0))
            QueueSortField.TARGET -> matching.sortedWith(QueueComparator(1))
            // Rate sorts use only the upload half of maxLimit, parsed by parseBitrate, so a queue
            // whose limit doesn't parse sorts as 0.
            QueueSortField.RATE_ASC -> matching.sortedBy { parseBitrate(SimpleQueue.splitOnSlash(it.maxLimit).first) }
            QueueSortField.RATE_DESC -> matching.sortedByDescending { parseBitrate(SimpleQueue.splitOnSlash(it.maxLimit).first) }
        }
    }

    fun onSearch(query: String) { _state.update { it.copy(searchQuery = query) } }

    fun onSort(mode: QueueSortField) { _state.update { it.copy(sortMode = mode) } }

    fun toggleQueueSelection(queue: SimpleQueue) { queue.id?.let { toggleSelection(it) } }

    fun clearQueueSelection() { _state.update { it.copy(selectedQueueIds = emptySet(), bulkDeletePending = false) } }

    /** Asks for confirmation before the selected queues are deleted. */
    fun requestBulkDeleteQueues() { _state.update { it.copy(bulkDeletePending = it.selectedQueueIds.isNotEmpty()) } }

    fun cancelBulkDeleteQueues() { _state.update { it.copy(bulkDeletePending = false) } }

    /** Deletes the selected queues one by one, counting progress, then reloads the list. */
    fun confirmBulkDeleteQueues() {
        // The ids are copied before launching, so selection changes during the deletion don't
        // change which queues are removed.
        val ids = _state.value.selectedQueueIds.toList()
        if (ids.isEmpty()) return
        _state.update { it.copy(bulkDeletePending = false, isBulkDeleting = true, bulkDeleteProgress = 0, bulkDeleteTotal = ids.size) }
        viewModelScope.launch {
            for (id in ids) {
                // runQueueAction catches its own failures, so a failed removal doesn't stop the
                // loop and progress still advances; each success also sets its own toast and calls
                // refresh.
                runQueueAction(this@QueueViewModel, 0, id)
                _state.update { it.copy(bulkDeleteProgress = it.bulkDeleteProgress + 1) }
            }
            // Selection is cleared at the end whatever each removal did, and the bulk toast
            // replaces any per-queue one.
            _state.update { it.copy(isBulkDeleting = false, selectedQueueIds = emptySet(), toastMessage = context.getString(R.string.bulk_deleted)) }
            refresh()
        }
    }

    fun showDetails(queue: SimpleQueue?) { _state.update { it.copy(detailQueue = queue) } }

    fun requestDelete(queue: SimpleQueue?) { _state.update { it.copy(pendingDeleteQueue = queue) } }

    /** Removes the queue from the router (a queue without an id is left alone); the job does it. */
    fun deleteQueue(queue: SimpleQueue): Job? = queue.id?.let { id -> viewModelScope.launch { runQueueAction(this@QueueViewModel, 0, id) } }

    /**
     * Action code 1 makes runQueueAction reset counters instead of removing.
     */
    fun resetCounters(queue: SimpleQueue) { queue.id?.let { id -> viewModelScope.launch { runQueueAction(this@QueueViewModel, 1, id) } } }

    fun toggleQueueEnabled(queue: SimpleQueue) { queue.id?.let { id -> viewModelScope.launch { toggleQueue(id, queue) } } }

    fun saveEdit() {
        val s = _state.value
        // With no queue being edited there is nothing to save.
        val id = s.editingQueue?.id ?: return
        _state.update { it.copy(isEditing = true) }
        // saveQueueEdit receives the snapshot taken before isEditing was set, which carries the
        // edit form values.
        viewModelScope.launch { saveQueueEdit(id, s) }
    }

    fun cancelEdit() { _state.update { it.copy(editingQueue = null) } }

    fun openAddSheet() { _state.update { it.copy(showAddSheet = true) } }

    /** Adds the queue the add form describes; a blank name or target is refused by the form. */
    fun addQueue() {
        // The form is read once here, so edits made while the request runs are not sent.
        val s = _state.value
        _state.update { it.copy(isAdding = true) }
        viewModelScope.launch {
            runCatching {
                repo.addSimpleQueue(
                    s.addName.trim(), s.addTarget.trim(), formatRatePair(s.addUpload, s.addDownload),
                    formatRatePair(s.addBurstUpload, s.addBurstDownload), formatRatePair(s.addBurstThresholdUp, s.addBurstThresholdDown),
                    formatRatePair(s.addBurstTimeUp, s.addBurstTimeDown), formatRatePair(s.addLimitAtUp, s.addLimitAtDown),
                    s.addPriority.trim().ifBlank { null }, s.addParent.trim().ifBlank { null }, s.addComment.trim().ifBlank { null }, s.addDisabled,
                )
            }.onSuccess {
                resetFormDefaults()
                _state.update { it.copy(toastMessage = context.getString(R.string.queue_added)) }
                refresh()
            }.onFailure { e ->
                if (e is kotlinx.coroutines.CancellationException) throw e
                // runCatching catches cancellation too, hence the rethrow above; other failures
                // clear isAdding so the form can be sent again, showing the router's message or a
                // fallback.
                _state.update { it.copy(isAdding = false, error = e.message ?: context.getString(R.string.queue_error_add)) }
            }
        }
    }

    /** A copy of [queue] under [name], with the same limits, priority, parent and comment. */
    fun duplicateQueue(queue: SimpleQueue, name: String) {
        viewModelScope.launch {
            runCatching {
                // Stored values go through unchanged, without formatRatePair, and a null target
                // becomes an empty string.
                repo.addSimpleQueue(name, queue.target.orEmpty(), queue.maxLimit, queue.burstLimit, queue.burstThreshold,
                    queue.burstTime, queue.limitAt, queue.priority, queue.parent, queue.comment, queue.disabled)
            }.onSuccess {
                _state.update { it.copy(toastMessage = context.getString(R.string.queue_added)) }
                refresh()
            }.onFailure { e ->
                if (e is kotlinx.coroutines.CancellationException) throw e
                // No busy flag is set for a duplicate, so a failure only writes the error.
                _state.update { it.copy(error = e.message ?: context.getString(R.string.queue_error_add)) }
            }
        }
    }

    /**
     * Callers pass a copy-based transform such as { it.copy(addName = text) }, which update
     * applies atomically.
     */
    fun updateAddForm(transform: (UiState) -> UiState) { _state.update(transform) }
}
