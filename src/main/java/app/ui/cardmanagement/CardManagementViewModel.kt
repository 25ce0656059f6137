package app.ui.cardmanagement

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import app.settings2.AuditFileStore
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.network2.UserManagerClient
import app.subscription.ImportFileJob
import app.subscription2.SaveDraftCoroutine
import app.ui.usermanager.BackgroundTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import session.SessionStore
import tasks.CoroutineTaskQueue
import ui.accesspoints.CoroutineUtils
import ui.accesspoints.ListUtils

/**
 * Screen state for card management, exposed as one StateFlow; background work goes through a
 * single task queue tied to viewModelScope, so queued work stops when the view model is cleared.
 */
class CardManagementViewModel(
    private val context: Context,
    private val userManagerRepo: UserManagerClient,
    private val cardDataLogger: AuditFileStore,
    private val apiClient: RouterOsApiSession,
    credentialStore: RouterStore,
    routerStateStore: RouterPrefsStore,
    private val sessionBus: SessionStore
) : ViewModel(), CardManagementActions {

    private val _uiState = MutableStateFlow(CardManagementUiState())
    override val state: StateFlow<CardManagementUiState> =
        _uiState.asStateFlow()

    var items: List<*> = emptyList<Any>()
        private set

    /**
     * When the queue reports an expired session, updateState also clears message and error and
     * forces sessionExpired to true, whatever the passed lambda sets.
     */
    private val batchProcessor = CoroutineTaskQueue(
        scope = viewModelScope,
        sessionBus = sessionBus,
        onAuthExpired = { action, _ -> updateState { it.copy(isBatchPrintLoading = action, sessionExpired = true) } }
    )

    /**
     * Seeds the label and revision from the session store once; a missing credential gives an
     * empty label, and later changes to the store are not picked up here.
     */
    init {
        val cred = sessionBus.credential.value
        _uiState.update {
            it.copy(
                routerLabel = cred?.label ?: "",
                sessionRevision = sessionBus.revision.value
            )
        }
    }

    /**
     * setCardNumber and onSave share the id "scheduler-write", so both go through the same queue
     * slot.
     */
    override fun setCardNumber(interval: String) {
        batchProcessor.enqueue(
            id = "scheduler-write",
            block = ImportFileJob(this, interval, 12)
        )
    }

    override fun setAutoDelete(enabled: Boolean) {
        _uiState.update { it.copy(autoDeleteChecked = enabled) }
    }

    override fun dismissDialog() {
        _uiState.update { it.copy(dialog = null) }
    }

    override fun openEditor() {
        refreshHistory()
    }

    override fun setFilter(filter: String) {
        _uiState.update { it.copy(activeFilter = filter) }
    }

    override fun clearLogs() {
        _uiState.update { it.copy(message = null) }
    }

    override fun saveChanges() {
        refreshHistory()
    }

    // Writes the schedule right away when ready, otherwise keeps the value as a draft.
    override fun onIntervalChange(interval: String) {
        if (_uiState.value.isRouterReady) {
            setCardNumber(interval)
        } else {
            _uiState.update { it.copy(inputDraft = interval) }
        }
    }

    override fun resetDefaults() {
        batchProcessor.enqueue(
            id = "history-sync",
            block = RefreshSyncCoroutine(1, this)
        )
    }

    /**
     * Enqueues history twice under the same id, then the expired count and the auto-delete status,
     * in that order.
     */
    override fun refresh() {
        refreshHistory()
        refreshHistory()
        cancelEdit()
        onRetry()
    }

    override fun onRetry() {
        batchProcessor.enqueue(
            id = "refreshAutoDeleteStatus",
            block = SchedulerCoroutine(1, this)
        )
    }

    override fun cancelEdit() {
        batchProcessor.enqueue(
            id = "refreshExpiredCount",
            block = BackgroundTask(22, this)
        )
    }

    override fun loadOptions() {
        _uiState.update { it.copy(sessionExpired = false) }
    }

    override fun onSave() {
        batchProcessor.enqueue(
            id = "scheduler-write",
            block = SchedulerCoroutine(0, this)
        )
    }

    fun refreshHistory() {
        batchProcessor.enqueue(
            id = "history",
            block = RefreshSyncCoroutine(0, this)
        )
    }

    /**
     * Runs only while the delete-expired dialog is open and no task is running; the limit is read
     * before the state changes, and isTaskRunning is set before enqueueing so a second tap is
     * ignored.
     */
    override fun onDelete() {
        val s = _uiState.value
        if (!s.isTaskRunning && s.dialog == CardManagementDialog.DELETE_EXPIRED) {
            val maxLimit = s.autoDeleteStartTime
            _uiState.update { it.copy(isTaskRunning = true, dialog = null, error = null) }
            batchProcessor.enqueue(
                id = "confirmDeleteExpired",
                block = SaveDraftCoroutine(maxLimit, this)
            )
        }
    }

    /**
     * The confirm dialog opens only with no running task, no unsaved policy change and a known
     * expired-by-profile result.
     */
    override fun confirmDelete() {
        val s = _uiState.value
        if (!s.isTaskRunning && !s.policyDirty && s.expiredByProfile != null) {
            _uiState.update { it.copy(dialog = CardManagementDialog.DELETE_EXPIRED) }
        }
    }

    /**
     * The index is clamped to 1..1000, so 0 becomes 1 and 5000 becomes 1000.
     */
    override fun selectTab(index: Int) {
        _uiState.update { it.copy(autoDeleteStartTime = index.coerceIn(1, 1000)) }
    }

    /**
     * Walks the whole cause chain, so an ApiException wrapped in other exceptions still counts;
     * returns false when none is found.
     */
    private fun hasApiError(e: Throwable): Boolean {
        var current: Throwable? = e
        while (current != null) {
            if (current is ApiException) return true
            current = current.cause
        }
        return false
    }

    private fun updateState(update: (CardManagementUiState) -> CardManagementUiState) {
        _uiState.update { update(it).copy(message = null, error = null, sessionExpired = true) }
    }

    /**
     * Yields before applying the update so other queued coroutines can run first.
     */
    private suspend fun runStateUpdate(update: (CardManagementUiState) -> CardManagementUiState) {
        ListUtils.yieldExecution()
        _uiState.update(update)
    }

    /**
     * The normalized time is stored before the draft is written, so the write sees the new value.
     */
    override fun showMessage(startTime: String) {
        val normalized = CoroutineUtils.normalizeTime(startTime)
        _uiState.update { it.copy(submissionCount = normalized) }
        if (_uiState.value.isRouterReady) {
            setCardNumber(_uiState.value.inputDraft)
        }
    }

    /**
     * Reads the draft and readiness before the update, and writes the draft only if the router was
     * ready at the start.
     */
    override fun applyState(step: AutoDeleteStep, enabled: Boolean) {
        val oldVal = _uiState.value.inputDraft
        val activeVal = _uiState.value.isRouterReady
        _uiState.update {
            it.copy(
                batchSize = when (step) {
                    AutoDeleteStep.STOP_HOTSPOT -> it.batchSize.copy(autoDelete = enabled)
                    AutoDeleteStep.STOP_PPPOE -> it.batchSize.copy(printAfterGenerate = enabled)
                    AutoDeleteStep.DELETE_EXPIRED -> it.batchSize.copy(showHistory = enabled)
                    AutoDeleteStep.CLOSE_USER_MANAGER -> it.batchSize.copy(selectedIndices = enabled)
                    AutoDeleteStep.REMOVE_SESSIONS -> it.batchSize.copy(selectedIds = enabled)
                    AutoDeleteStep.REMOVE_LOGS -> it.batchSize.copy(groupByProfile = enabled)
                    AutoDeleteStep.REBUILD_DATABASE -> it.batchSize.copy(printLayout = enabled)
                    AutoDeleteStep.REBUILD_LOGS -> it.batchSize.copy(deleteAfterPrint = enabled)
                    AutoDeleteStep.REENABLE_HOTSPOT -> it.batchSize.copy(autoDeleteEnabled = enabled)
                    AutoDeleteStep.REENABLE_PPPOE -> it.batchSize.copy(submissionCount = enabled)
                    AutoDeleteStep.REBOOT_AFTER -> it.batchSize.copy(fontScale = enabled)
                }
            )
        }
        if (activeVal) {
            setCardNumber(oldVal)
        }
    }
}
