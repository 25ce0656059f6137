/*
 * Drives the card management screen: the abstract base class keeps one UI state flow, the expired
 * ids of the last load and a single job, and the RouterOS v6 subclass supplies the user menu, the
 * expired-card query and the script conversion. A refresh loads the expired ids, then reads the
 * scheduler into the state. A deletion first needs confirmDelete and then confirmPendingAction,
 * removes ids picked from the stored map and reloads. Saving writes the script, interval, start
 * time and enabled flag taken from the state at the moment of the call. Each router call goes
 * through runGuarded, which turns failures into state rather than exceptions.
 */
package app.ui.cardmanagement

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import app.network2.UserManagerClient
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Card management for RouterOS v6 User Manager: the expired cards by customer, their deletion, and
 * the scheduler that deletes them automatically with the chosen cleanup steps.
 */
class CardManagementViewModel(
    context: Context,
    private val userManagerRepo: UserManagerClient,
    cardDataLogger: AuditFileStore,
    apiClient: RouterOsApiSession,
    credentialStore: RouterStore,
    routerStateStore: RouterPrefsStore,
    sessionBus: SessionStore,
) : CardCleanupViewModel(context, apiClient, supportsAdvancedOptions = true) {

    override val userPath = "/tool/user-manager/user"

    /**
     * Prints every user under userPath and hands the whole reply to expiredV6, which groups the
     * expired ids by key.
     */
    override suspend fun loadExpired(): Map<String, List<String>> =
        CardCleanupCommands.expiredV6(apiClient.runCommand("$userPath/print"))

    override fun autoDeleteScript(options: CardManagementAutoDeleteOptions): String = AutoDeleteScript.buildScript(options)

    override fun optionsFromScript(source: String?): CardManagementAutoDeleteOptions = AutoDeleteScript.parseConfig(source)
}

/**
 * What the v6 and v7 card management screens share; the subclasses tell where the users live,
 * which count as expired and what the automatic deletion script runs.
 */
abstract class CardCleanupViewModel(
    val context: Context,
    protected val apiClient: RouterOsApiSession,
    private val supportsAdvancedOptions: Boolean,
) : ViewModel(), CardManagementActions {

    /**
     * The flag passed in by the subclass is fixed in the first state, so the screen knows from the
     * start whether advanced steps can be chosen.
     */
    private val _uiState = MutableStateFlow(CardManagementUiState(supportsAdvancedAutoDeleteOptions = supportsAdvancedOptions))
    private val readOnlyState: StateFlow<CardManagementUiState> = _uiState.asStateFlow()

    /** The expired user ids of the last load, by profile or customer. */
    private var expired: Map<String, List<String>> = emptyMap()
    /**
     * Shared by refresh, deletion and saving, so that no new router operation starts while another
     * is still active.
     */
    private var job: Job? = null

    /** The RouterOS menu of the User Manager users. */
    protected abstract val userPath: String

    protected abstract suspend fun loadExpired(): Map<String, List<String>>

    protected abstract fun autoDeleteScript(options: CardManagementAutoDeleteOptions): String

    protected abstract fun optionsFromScript(source: String?): CardManagementAutoDeleteOptions

    override fun getState(): StateFlow<CardManagementUiState> = readOnlyState

    override fun refresh() {
        // A second call while a job runs is dropped, not queued.
        if (job?.isActive == true) return
        job = viewModelScope.launch {
            _uiState.update { it.copy(expiredLoading = true, autoDeleteLoading = true, error = null) }
            runGuarded {
                val found = loadExpired()
                // The ids are kept here for deleteExpired; the UI state only holds their counts.
                expired = found
                _uiState.update { state ->
                    state.copy(
                        expiredByProfile = found.mapValues { it.value.size },
                        expiredTotal = found.values.sumOf { it.size },
                        // A chosen profile that has no expired cards any more is dropped.
                        selectedDeleteProfile = state.selectedDeleteProfile?.takeIf { it in found },
                    )
                }
                // Read only after the expired cards loaded; if loadExpired throws, the scheduler
                // is not read and autoDeleteAvailable keeps its old value.
                val schedule = CardCleanupCommands.readSchedule(apiClient)
                _uiState.update {
                    it.copy(
                        autoDeleteAvailable = true,
                        autoDeleteEnabled = schedule.enabled,
                        autoDeleteInterval = schedule.interval ?: it.autoDeleteInterval,
                        autoDeleteStartTime = schedule.startTime ?: it.autoDeleteStartTime,
                        autoDeleteOptions = if (schedule.exists) optionsFromScript(schedule.scriptSource) else it.autoDeleteOptions,
                    )
                }
            }
            // Runs after success or failure, since runGuarded never throws except on cancellation.
            _uiState.update { it.copy(expiredLoading = false, autoDeleteLoading = false) }
        }
    }

    override fun setFilter(profile: String?) {
        _uiState.update { it.copy(selectedDeleteProfile = profile) }
    }

    override fun confirmDelete() {
        val state = _uiState.value
        // Nothing to confirm while a deletion runs or when no expired card is known.
        if (state.isDeleting || state.expiredTotal == 0) return
        _uiState.update { it.copy(confirmAction = ConfirmAction.DELETE_EXPIRED) }
    }

    override fun confirmPendingAction() {
        // The action is cleared before it runs, so the dialog closes even when the deletion then
        // returns early.
        val action = _uiState.value.confirmAction ?: return
        _uiState.update { it.copy(confirmAction = null) }
        when (action) {
            ConfirmAction.DELETE_EXPIRED -> deleteExpired()
        }
    }

    /** Deletes at most deleteBatchSize expired cards of the chosen profile, then reloads. */
    private fun deleteExpired() {
        if (job?.isActive == true) return
        val state = _uiState.value
        // Ids come from the map of the last refresh, not from a fresh query, so they can be out of
        // date if the router changed since.
        val ids = CardCleanupCommands.idsToDelete(expired, state.selectedDeleteProfile, state.deleteBatchSize)
        // With nothing to delete no job starts, and the screen gets no toast or error.
        if (ids.isEmpty()) return
        job = viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true, error = null) }
            val ok = runGuarded {
                CardCleanupCommands.removeUsers(apiClient, "$userPath/remove", ids)
                _uiState.update {
                    // The toast shows the number of ids sent, for example 25 when the batch held
                    // 25 ids.
                    it.copy(toastMessage = context.getString(R.string.pdf_archive_bulk_deleted, ids.size), toastType = ToastType.SUCCESS)
                }
            }
            _uiState.update { it.copy(isDeleting = false) }
            if (ok) {
                // This job is still active while it runs, so it must be cleared, or refresh would
                // see it and return at once.
                job = null
                // The reload runs only after success; refresh clears error, so reloading after a
                // failure would hide the message.
                refresh()
            }
        }
    }

    override fun dismissDialog() {
        _uiState.update { it.copy(confirmAction = null, showIntervalPicker = false) }
    }

    override fun setAutoDelete(enabled: Boolean) {
        _uiState.update { it.copy(autoDeleteEnabled = enabled) }
    }

    override fun setInterval(interval: String) {
        // Input is trimmed, so " 1d " is stored as "1d"; blank input keeps the old interval but
        // still closes the picker.
        _uiState.update { it.copy(autoDeleteInterval = interval.trim().ifBlank { it.autoDeleteInterval }, showIntervalPicker = false) }
    }

    override fun setStartTime(time: String) {
        // When normalizeStartTime returns null the earlier start time stays, so bad input changes
        // nothing.
        _uiState.update { it.copy(autoDeleteStartTime = CardCleanupCommands.normalizeStartTime(time) ?: it.autoDeleteStartTime) }
    }

    override fun setShowIntervalPicker(show: Boolean) {
        _uiState.update { it.copy(showIntervalPicker = show) }
    }

    override fun applyState(step: AutoDeleteStep, enabled: Boolean) {
        _uiState.update { it.copy(autoDeleteOptions = it.autoDeleteOptions.with(step, enabled)) }
    }

    override fun saveAutoDeleteSettings() {
        if (job?.isActive == true) return
        // The state is captured before the launch, so edits made while the save runs are not
        // written.
        val state = _uiState.value
        job = viewModelScope.launch {
            _uiState.update { it.copy(autoDeleteLoading = true, error = null) }
            runGuarded {
                CardCleanupCommands.writeSchedule(
                    apiClient,
                    autoDeleteScript(state.autoDeleteOptions),
                    state.autoDeleteInterval,
                    state.autoDeleteStartTime,
                    state.autoDeleteEnabled,
                )
                _uiState.update { it.copy(toastMessage = context.getString(R.string.toast_saved), toastType = ToastType.SUCCESS) }
            }
            _uiState.update { it.copy(autoDeleteLoading = false) }
        }
    }

    override fun clearMessage() {
        _uiState.update { it.copy(toastMessage = null, error = null) }
    }

    override fun onSessionExpiredHandled() {
        _uiState.update { it.copy(sessionExpired = false) }
    }

    /**
     * Runs a router call; an API error anywhere in the cause chain marks the session as expired,
     * any other failure is shown as the error. Returns whether the call succeeded.
     */
    private suspend fun runGuarded(block: suspend () -> Unit): Boolean {
        return try {
            block()
            true
        } catch (e: CancellationException) {
            // Rethrown so that cancelling viewModelScope stops the coroutine instead of being
            // shown as an error.
            throw e
        } catch (e: Exception) {
            // Walks the whole cause chain, so a wrapper exception whose cause is an ApiException
            // also marks the session as expired.
            if (generateSequence<Throwable>(e) { it.cause }.any { it is ApiException }) {
                _uiState.update { it.copy(sessionExpired = true) }
            } else {
                // Without a localized message the generic error string is shown.
                _uiState.update { it.copy(error = e.localizedMessage ?: context.getString(R.string.error_occurred)) }
            }
            false
        }
    }
}
