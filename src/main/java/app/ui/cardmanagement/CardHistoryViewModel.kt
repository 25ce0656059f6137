package app.ui.cardmanagement

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dashboard.ResourceAction3
import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import app.network2.UserManager
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.ui.usermanager.BackgroundTask

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ui.accesspoints.J
import ui.accesspoints.q

import ui.broadband.BulkSecretOperation

internal class CardHistoryViewModel(
    private val context: Context,
    val userManagerV7Repo: UserManager,
    val cardDataLogger: AuditFileStore,
    val apiClient: RouterOsApiSession,
    credentialStore: RouterStore,
    routerStateStore: RouterPrefsStore,
    private val sessionBus: SessionStore,
) : ViewModel(), CardManagementActions {
    /**
     * Single source of truth for the screen; the initial state is seeded in init with the active
     * router label and session revision.
     */
    private val stateFlow = MutableStateFlow(CardManagementUiState())
    override val state: StateFlow<CardManagementUiState> = stateFlow.asStateFlow()
    var entries: List<ProfileRecord> = emptyList()
    private val taskRunner = app.tasks.CoroutineTaskQueue(
        scope = viewModelScope,
        sessionBus = sessionBus,
        actionThis = ResourceAction3(this, 19),
    )

    init {
        stateFlow.update { it.copy(routerLabel = sessionBus.activeScope.value?.label.orEmpty(), sessionRevision = sessionBus.revision.value) }
    }

    /**
     * Walks the cause chain, so an ApiException wrapped at any depth counts as an expired session;
     * a null error yields false.
     */
    internal fun isSessionExpired(error: Throwable?): Boolean = generateSequence(error) { it.cause }.any { it is ApiException }

    // Applies the update and flags the session as expired.
    internal fun updateState(action: (CardManagementUiState) -> CardManagementUiState) = stateFlow.update { action(it).copy(sessionExpired = true) }

    internal suspend fun runWithState(action: (CardManagementUiState) -> CardManagementUiState) {
        q()
        stateFlow.update(action)
    }

    internal fun loadHistory() {
        taskRunner.launch("history", HistorySyncTask(this, 0))
    }

    override fun onRetry() {
        taskRunner.launch("refreshAutoDeleteStatus", AutoDeleteSchedulerLambda(this, 1))
    }

    override fun onDelete() {
        val current = stateFlow.value
        // Runs only after confirmDelete armed the DELETE_EXPIRED dialog and no delete is in
        // flight, so a double tap cannot start two deletes.
        if (current.isDeleting || current.confirmAction != ConfirmAction.DELETE_EXPIRED) return
        val batchSize = current.deleteBatchSize
        val profileName = current.selectedDeleteProfile
        // Batch size and profile are read before the dialog is cleared, so the task gets the
        // values that were confirmed.
        stateFlow.update { it.copy(isDeleting = true, confirmAction = null) }
        taskRunner.launch("confirmDeleteExpired", BulkSecretOperation(this, profileName, batchSize))
    }

    override fun onSave() {
        taskRunner.launch("scheduler-write", AutoDeleteSchedulerLambda(this, 0))
    }

    /**
     * The index becomes the batch size, kept within 1..1000; e.g. 0 becomes 1 and 5000 becomes
     * 1000.
     */
    override fun selectTab(index: Int) = stateFlow.update { it.copy(deleteBatchSize = index.coerceIn(1, 1000)) }
    override fun setFilter(profile: String) = stateFlow.update { it.copy(selectedDeleteProfile = profile) }
    override fun showMessage(startTime: String) {
        val normalized = J(startTime)
        stateFlow.update { it.copy(autoDeleteStartTime = normalized) }
        // While auto-delete is active, a new start time is written to the router by re-sending the
        // current interval.
        if (stateFlow.value.autoDeleteActive) setCardNumber(stateFlow.value.autoDeleteInterval)
    }
    override fun setInterval(interval: String) {
        // When auto-delete is active the interval goes straight to the scheduler write instead of
        // being held in state.
        if (stateFlow.value.autoDeleteActive) setCardNumber(interval) else stateFlow.update { it.copy(autoDeleteInterval = interval) }
    }

    override fun setAutoDelete(enabled: Boolean) = stateFlow.update { it.copy(autoDeleteEnabled = enabled) }
    override fun openEditor() = loadHistory()
    override fun saveChanges() = loadHistory()

    override fun refresh() {
        loadHistory()
        loadHistory()
        cancelEdit()
        onRetry()
    }

    override fun loadOptions() = stateFlow.update { it.copy(sessionExpired = false) }
    override fun resetDefaults() {
        taskRunner.launch("history-sync", HistorySyncTask(this, 1))
    }
    override fun cancelEdit() {
        taskRunner.launch("refreshExpiredCount", BackgroundTask(21, this))
    }

    override fun confirmDelete() {
        val current = stateFlow.value
        // The dialog opens only when expired counts have loaded and no delete is running.
        if (current.isDeleting || current.expiredLoading || current.expiredByProfile == null) return
        stateFlow.update { it.copy(confirmAction = ConfirmAction.DELETE_EXPIRED) }
    }

    override fun dismissDialog() = stateFlow.update { it.copy(confirmAction = null) }
    override fun clearLogs() = stateFlow.update { it.copy(error = null) }

    override fun setCardNumber(interval: String) {
        taskRunner.launch("scheduler-write", androidx.lifecycle.n0_2(this, interval, null, 9))
    }

    override fun applyState(step: AutoDeleteStep, on: Boolean) = Unit
}
