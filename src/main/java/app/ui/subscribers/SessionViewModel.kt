/*
 * Keeps the subscriber screen's state in one MutableStateFlow that the UI reads through uiState,
 * and each action changes it by copying. Router changes come from the session store's activeRouter
 * flow; they reset the state and reload the rows of the current source. A generation counter is
 * captured by every coroutine at launch, and results are written only while it still matches, so
 * late answers from an old router or an older load are dropped. Most actions are refused while
 * busy is set, and writes map the router's operation stage to a message, keeping uncertain
 * outcomes so they can be rechecked or retried.
 */
package app.ui.subscribers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.operation.DeviceItem
import app.mikrotik.operation.OperationRecord
import app.router2.RouterSessionScope
import app.session.SessionStore
import app.subscriber.DiagnosisSource
import app.subscriber.FieldResult
import app.subscriber.SubscriberAction
import app.subscriber.SubscriberActionPreview
import app.subscriber.SubscriberStatus
import app.subscriber.SubscriberStore
import app.subscriber.SubscriberSummary
import app.subscriber.SymptomType
import app.subscription.AccountTask
import com.galnemex.mikrotik.R
import diagnostics.SubscriberRepository
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The service is used for reading rows, building previews, sending changes and checking that a
 * scope is still held. The sessions store supplies the active router, and the undo store loads the
 * snapshot shown next to a loaded report.
 */
class SessionViewModel(
    internal val service: SubscriberRepository,
    internal val sessions: SessionStore,
    diagnosis: AccountTask,
    internal val undoStore: SubscriberStore,
    private val h1Field: SubscriberRepository,
) : ViewModel() {
    /**
     * Every change goes through state.update, so changes from concurrent coroutines are applied
     * one after another and none is lost; uiState is the read-only view handed to the UI.
     */
    internal val state = MutableStateFlow(DiagnosisState())
    val uiState: StateFlow<DiagnosisState> = state.asStateFlow()
    /**
     * Written by the router collector and by reconnect, and read by coroutines after they resume;
     * Volatile makes the latest value visible to them. For example, loadRows captures 3, a router
     * change makes it 4, and the loaded rows are then discarded because 4 != 3.
     */
    @Volatile
    internal var generation = 0L
    /**
     * Holds the one list load in flight, which reconnect cancels before it starts another;
     * refreshJob is the one onRouterChanged cancels.
     */
    internal var reconnectJob: Job? = null
    internal var refreshJob: Job? = null
    init {
        // Runs for the life of viewModelScope and hands each value the flow emits to
        // onRouterChanged.
        viewModelScope.launch { sessions.activeRouter.collect { onRouterChanged(it) } }
    }

    suspend fun loadRowState(row: SubscriberSummary, sequence: Long) {
        val currentState = state.value
        // No diagnosis pipeline builds a FieldResult for the row's symptom and description, so the
        // check ends without a result and the dialog shows that it is not available.
        val entry: FieldResult? = null
        val loadedRow = entry?.identity
        val host = loadedRow?.let { undoStore.load(it.subscriber) }
        // Checked after the undo load has suspended, so a router switch during that wait drops the
        // result; a row whose scope is no longer held is ignored too.
        if (generation != sequence || !service.hasScope(row.scope)) return
        val outcome = entry?.report
        // Without a loaded row, the dialog keeps the row it was opened with.
        val subscriber = loadedRow?.subscriber ?: row
        state.update { active ->
            active.copy(
                rows = loadedRow?.let { loaded ->
                    active.rows.map { item ->
                        if (item.identity != loaded.subscriber.identity) {
                            // Only the row with the loaded identity is replaced, so the other rows
                            // and their order stay as they are.
                            item
                        } else if (item.identity.source == DiagnosisSource.UM7) {
                            // UM7 rows keep the profile names already listed next to the loaded ones
                            loaded.subscriber.copy(
                                profileNames = item.profileNames + loaded.subscriber.profileNames
                            )
                        } else {
                            loaded.subscriber
                        }
                    }
                } ?: active.rows,
                source = active.source,
                h1Report = outcome,
                diagnosisRow = subscriber,
                report = loadedRow,
                undo = host,
                error = if (entry == null) R.string.dashboard_71 else active.error,
            )
        }
    }

    /**
     * The description is capped at 500 characters. The symptom changes only when exactly one
     * symptom is detected, and any report from the earlier text is cleared.
     */
    fun onQueryChanged(value: String) {
        if (state.value.busy) return
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                description = value.take(500),
                symptom = detectSymptom(value) ?: it.symptom,
                report = null,
                h1Report = null,
                diagnosticPreview = null,
            )
        }
    }

    private fun detectSymptom(value: String): SymptomType? {
        // Unify alef forms, drop diacritics and tatweel, and collapse whitespace before matching keywords
        val lower = value.lowercase(Locale.ROOT)
        val unified = lower.replace('\u0623', '\u0627').replace('\u0625', '\u0627').replace('\u0622', '\u0627')
        val stripped = Pattern.compile("[\\u064B-\\u065F\\u0640]").matcher(unified).replaceAll("")
        // Runs of spaces, tabs or newlines become one space, so "No  Internet" becomes "no
        // internet" and matches a phrase below.
        val normalized = Pattern.compile("\\s+").matcher(stripped).replaceAll(" ")
        // The phrases are already lower case and plain, so a substring test against the normalized
        // text is enough.
        val keywords = listOf(
            SymptomType.NO_INTERNET to listOf(
                "\u0628\u0644\u0627 \u0627\u0646\u062a\u0631\u0646\u062a",
                "\u0628\u062f\u0648\u0646 \u0627\u0646\u062a\u0631\u0646\u062a",
                "\u0628\u0644\u0627 \u0646\u062a",
                "\u0628\u062f\u0648\u0646 \u0646\u062a",
                "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u0646\u062a\u0631\u0646\u062a",
                "no internet",
                "without internet",
            ),
            SymptomType.LOGIN to listOf(
                "\u0631\u0641\u0636 \u062a\u0633\u062c\u064a\u0644",
                "\u0644\u0627 \u064a\u062f\u062e\u0644",
                "\u0645\u0627 \u064a\u062f\u062e\u0644",
                "\u062a\u0639\u0630\u0631 \u0627\u0644\u062f\u062e\u0648\u0644",
                "\u0644\u0627 \u064a\u0633\u062c\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
                "login rejected",
                "cannot log in",
                "can't log in",
                "login failed",
                "login fails",
                "failed login",
            ),
            SymptomType.DISCONNECTS to listOf(
                "\u064a\u0646\u0642\u0637\u0639",
                "\u064a\u0641\u0635\u0644",
                "\u062a\u0642\u0637\u0639 \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
                "\u0627\u0646\u0642\u0637\u0627\u0639 \u0645\u062a\u0643\u0631\u0631",
                "disconnects",
                "connection drops",
            ),
        )
        // If the text matches phrases of two symptoms, such as "no internet, login failed", or
        // matches none, the result is null and onQueryChanged keeps the previous symptom.
        return keywords
            .filter { (_, words) -> words.any { normalized.contains(it) } }
            .map { it.first }
            .singleOrNull()
    }

    /**
     * An explicit pick always wins; reports built for the old symptom are cleared.
     */
    fun setFailureReason(value: SymptomType) {
        if (state.value.busy) return
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                symptom = value,
                report = null,
                h1Report = null,
                diagnosticPreview = null,
            )
        }
    }

    fun clearSelection() {
        if (state.value.busy) return
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                diagnosticPreview = null,
            )
        }
    }

    /**
     * Drops the enable or disable preview that is waiting for confirmation.
     */
    fun resetState() {
        if (state.value.busy) return
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                preview = null,
            )
        }
    }

    /**
     * Closes the delete confirmation without deleting.
     */
    fun clearWarning() {
        if (state.value.busy) return
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                deleteTarget = null,
            )
        }
    }

    fun selectRow(row: SubscriberSummary) {
        // Also refused while a list load or delete runs, so the dialog never opens on rows that
        // are about to change.
        if (state.value.busy || state.value.loading) return
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                diagnosisRow = row,
                symptom = SymptomType.CHECK,
                description = "",
                error = null,
                report = null,
                h1Report = null,
                undo = null,
                changeVerified = null,
            )
        }
    }

    /**
     * With reconnect, builds a preview that sets the undo snapshot's row back to its expected
     * disabled flag. Without it, builds a preview that enables the reported row, and only when it
     * is disabled and supports SET_DISABLED. A missing snapshot or report, or a failed check,
     * throws and ends as the sd_changed error.
     */
    fun startRefresh(reconnect: Boolean) {
        if (state.value.busy) return
        // Captured before launch, so a router change while the preview is being built makes its
        // result stale.
        val sequence = generation
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                busy = true,
                error = null
            )
        }
        refreshJob = viewModelScope.launch {
            try {
                val active = state.value
                val built = if (reconnect) {
                    val snapshot = requireNotNull(active.undo)
                    service.updateSubscriber(snapshot.before.copy(disabled = snapshot.expectedDisabled), requireNotNull(snapshot.before.disabled))
                } else {
                    val item = requireNotNull(active.report)
                    check(item.cause == SubscriberStatus.DISABLED && item.subscriber.capabilities.contains(SubscriberAction.SET_DISABLED))
                    service.updateSubscriber(item.subscriber, false)
                }
                if (generation == sequence) {
                    state.update {
                        it.copy(
                            rows = it.rows,
                            source = it.source,
                            diagnosticPreview = built,
                            undoing = reconnect,
                        )
                    }
                }
            } catch (cancelled: CancellationException) {
                // Rethrown so cancellation by a router change stops the coroutine instead of
                // showing as an error.
                throw cancelled
            } catch (_: Exception) {
                if (generation == sequence) {
                    state.update {
                        it.copy(
                            rows = it.rows,
                            source = it.source,
                            error = R.string.sd_changed
                        )
                    }
                }
            } finally {
                // When the generation has moved on, the router change has already replaced the
                // whole state, so nothing here is touched.
                if (generation == sequence) {
                    state.update {
                        it.copy(
                            rows = it.rows,
                            source = it.source,
                            busy = false
                        )
                    }
                }
            }
        }
    }

    fun applyLoginResult(preview: SubscriberActionPreview, operation: OperationRecord) {
        // FAILED maps "PERMISSION_DENIED" or "READBACK_PERMISSION_DENIED" to permission denied,
        // any detail code containing "AUTHENTICATION_REJECTED" to auth rejected, and any other
        // code, null included, to the plain failure. VALIDATED, SUBMITTED and UNKNOWN may or may
        // not have reached the router, so they are marked recoverable.
        val feedback = when (operation.stage) {
            DeviceItem.CONFIRMED ->
                SubscriberOperationFeedback(null, false)

            DeviceItem.FAILED ->
                when (operation.detailCode) {
                    "PERMISSION_DENIED", "READBACK_PERMISSION_DENIED" ->
                        SubscriberOperationFeedback(R.string.w2_subscriber_permission_denied, false)
                    else ->
                        if (operation.detailCode?.contains("AUTHENTICATION_REJECTED") == true) {
                            SubscriberOperationFeedback(R.string.w2_subscriber_auth_rejected, false)
                        } else {
                            SubscriberOperationFeedback(R.string.w2_subscriber_failed, false)
                        }
                }

            DeviceItem.VALIDATED,
            DeviceItem.SUBMITTED,
            DeviceItem.UNKNOWN ->
                SubscriberOperationFeedback(R.string.w2_subscriber_unknown, true)
        }
        // A recoverable outcome is kept in pendingRecovery for recheckPending; busy is cleared
        // here only on CONFIRMED, and otherwise the caller's finally clears it.
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                error = feedback.messageRes,
                deleteTarget = null,
                pendingRecovery = if (feedback.recoverable) SubscriberPendingRecovery(preview, operation) else null,
                busy = if (operation.stage == DeviceItem.CONFIRMED) false else it.busy,
            )
        }
        // Busy was cleared in the update above, which lets reconnect run instead of returning
        // early, so a confirmed change reloads the list from the router.
        if (operation.stage == DeviceItem.CONFIRMED) {
            reconnect()
        }
    }

    /**
     * Deletes a row. With pending it retries the row and preview kept in pendingDelete; otherwise
     * it deletes the row awaiting confirmation. It uses loading rather than busy, so the other
     * actions stay open while it runs.
     */
    fun startReconnect(pending: Boolean) {
        if (state.value.busy) return
        val item = if (pending) state.value.pendingDelete?.first else state.value.deleteTarget
        val expected = if (pending) state.value.pendingDelete?.second else null
        // Nothing to delete, so no state changes and nothing is launched.
        item ?: return
        val sequence = generation
        state.update {
            it.copy(
                rows = it.rows,
                source = it.source,
                loading = true,
                error = null
            )
        }
        viewModelScope.launch {
            try {
                val operation = service.deleteSubscriber(item)
                // A result that arrives after a router change or reload is dropped.
                if (generation == sequence) applyDeleteResult(item, expected, operation)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                if (generation == sequence) state.update { it.copy(error = R.string.w2_subscriber_failed) }
            } finally {
                if (generation == sequence) state.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * A confirmed delete drops the row from the list; an outcome that may or may not have reached
     * the router keeps the row and its preview in pendingDelete so the delete can be retried.
     */
    private fun applyDeleteResult(item: SubscriberSummary, expected: SubscriberActionPreview?, operation: OperationRecord) {
        val confirmed = operation.stage == DeviceItem.CONFIRMED
        val recoverable = operation.stage == DeviceItem.VALIDATED || operation.stage == DeviceItem.SUBMITTED || operation.stage == DeviceItem.UNKNOWN
        state.update {
            it.copy(
                rows = if (confirmed) it.rows.filter { row -> row.identity != item.identity } else it.rows,
                deleteTarget = null,
                pendingDelete = if (recoverable) item to (expected ?: service.updateSubscriber(item, item.disabled == true)) else null,
                error = when {
                    confirmed -> null
                    recoverable -> R.string.w2_subscriber_unknown
                    // Only the exact PERMISSION_DENIED code gets its own message here; every other
                    // failure shows the plain one.
                    operation.detailCode == "PERMISSION_DENIED" -> R.string.w2_subscriber_permission_denied
                    else -> R.string.w2_subscriber_failed
                },
            )
        }
    }

    /**
     * Bumping the generation also makes every refresh, delete or diagnosis still in flight stale,
     * so only the new load writes results.
     */
    fun reconnect() {
        if (state.value.busy) return
        reconnectJob?.cancel()
        generation += 1
        val sequence = generation
        // Read before launch, so the load lists the source chosen when reconnect was called.
        val key = state.value.source
        reconnectJob = viewModelScope.launch { loadRows(key, sequence) }
    }

    /**
     * Opens the diagnosis dialog for [row]. A symptom saved across recreation is restored, and
     * [autoRun] starts the check at once.
     */
    fun diagnose(row: SubscriberSummary, symptom: SymptomType?, autoRun: Boolean) {
        selectRow(row)
        if (symptom != null) setFailureReason(symptom)
        // A restored symptom is set before the check runs, so the check uses it.
        if (autoRun) diagnose()
    }

    /** Runs the check for the open diagnosis row under the current generation (action 4 of the view model's invoker). */
    fun diagnose() {
        ui.hotspot.HotspotActionInvoker(0, this, SessionViewModel::class.java, "diagnose", "diagnose()V", 0, 4).invoke()
    }

    /** The check behind [diagnose] (action 4 of the view model's invoker); busy is set by the caller. */
    internal suspend fun runDiagnosis(row: SubscriberSummary, sequence: Long) {
        try {
            loadRowState(row, sequence)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            // Any failure during the check shows the sd_changed message.
            if (generation == sequence) state.update { it.copy(error = R.string.sd_changed) }
        } finally {
            if (generation == sequence) state.update { it.copy(busy = false) }
        }
    }

    /**
     * Sends the previewed enable or disable (action 16 of the view model's invoker; busy is set by
     * the caller). The preview is dropped once sent; a router change meanwhile makes it stale.
     */
    internal suspend fun sendPreview(routerKey: String) {
        // Captured at entry, so an answer from the router after a switch does not touch the new
        // state.
        val sequence = generation
        try {
            val preview = requireNotNull(state.value.preview)
            // Refuses to send when the preview was made for another router or its scope is no
            // longer held; the thrown error clears the preview and shows the failure.
            check(state.value.routerKey == routerKey && service.hasScope(preview.subscriber.scope))
            val operation = service.toggleSubscriber(preview)
            if (generation == sequence) {
                // Cleared before the result is applied, so the confirmation cannot send the same
                // change twice.
                state.update { it.copy(preview = null) }
                applyLoginResult(preview, operation)
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            if (generation == sequence) state.update { it.copy(preview = null, error = R.string.w2_subscriber_failed) }
        } finally {
            if (generation == sequence) state.update { it.copy(busy = false) }
        }
    }

    /**
     * Reads back a change whose outcome was not known (action 11 of the view model's invoker; busy
     * is set by the caller); nothing is resent.
     */
    internal suspend fun recheckPending(recovery: SubscriberPendingRecovery) {
        val sequence = generation
        try {
            check(service.hasScope(recovery.preview.subscriber.scope))
            // Reads back the router's current state for the recorded operation and applies it as a
            // fresh outcome.
            val operation = service.recheck(recovery.preview, recovery.record)
            if (generation == sequence) applyLoginResult(recovery.preview, operation)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            // A failed recheck leaves the outcome unknown rather than failed, since the change may
            // still have been applied.
            if (generation == sequence) state.update { it.copy(error = R.string.w2_subscriber_unknown) }
        } finally {
            if (generation == sequence) state.update { it.copy(busy = false) }
        }
    }

    /** Closes the diagnosis dialog and drops what it showed. */
    fun dismissDiagnosis() {
        if (state.value.busy) return
        state.update {
            it.copy(
                diagnosisRow = null,
                description = "",
                report = null,
                h1Report = null,
                undo = null,
                diagnosticPreview = null,
                changeVerified = null,
            )
        }
    }

    /** Asks for confirmation before the row's disabled flag is flipped. */
    fun toggleDisabled(row: SubscriberSummary) {
        // A row with an unknown disabled flag has no clear target state, so no preview is made.
        if (state.value.busy || row.disabled == null) return
        // The preview waits for confirmation; sendPreview sends it and resetState drops it.
        state.update { it.copy(preview = service.updateSubscriber(row, !row.disabled)) }
    }

    /** Asks for confirmation before the row is deleted. */
    fun requestDelete(row: SubscriberSummary) {
        if (state.value.busy) return
        state.update { it.copy(deleteTarget = row) }
    }

    /** Switches the listed backend and reloads its rows. */
    fun selectSource(source: DiagnosisSource) {
        if (state.value.busy || state.value.source == source) return
        // The old backend's rows are cleared at once so they never show under the new source.
        state.update { it.copy(source = source, rows = emptyList()) }
        reconnect()
    }

    /** A router change makes every earlier result stale, so the screen starts over for the new router. */
    private fun onRouterChanged(session: RouterSessionScope?) {
        // Bumped before anything else so every coroutine still running for the old router sees
        // itself as stale.
        generation += 1
        refreshJob?.cancel()
        // The whole state is replaced and only the chosen source survives; with no session the
        // screen stays empty and no load starts.
        state.value = DiagnosisState(source = state.value.source, routerKey = session?.key, routerLabel = session?.label)
        if (session != null) reconnect()
    }

    /** Lists the rows of [source] under the current router session; a result gone stale is dropped. */
    private suspend fun loadRows(source: DiagnosisSource, sequence: Long) {
        // Set before the sequence check, and cleared in finally only while this load is still
        // current.
        state.update { it.copy(loading = true, error = null) }
        try {
            // The scope is read once, and the rows are kept only if it is still held after the
            // read returns.
            val scope = service.session.currentScope()
            val rows = service.readSubscribers(source, scope, null)
            if (generation == sequence && service.hasScope(scope)) {
                state.update { it.copy(rows = rows) }
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            if (generation == sequence) state.update { it.copy(error = R.string.w2_subscriber_failed) }
        } finally {
            if (generation == sequence) state.update { it.copy(loading = false) }
        }
    }

    /** Keeps the listed backend among the ones the router may offer. */
    fun onSourcesChanged(allowedSources: List<DiagnosisSource>) {
        // Switches only when the current source is not allowed, and then to the first allowed one;
        // an empty list leaves the source as it is, and selectSource still refuses while busy.
        if (state.value.source !in allowedSources) allowedSources.firstOrNull()?.let(::selectSource)
    }
}
