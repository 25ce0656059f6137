package ui.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.router.RogueDhcpDiagnoser
import app.subscription.RouterSyncContinuation
import app.router.AccessPointFormState
import app.router.AppLockPreferences
import app.router.DeepDiagnosisService
import app.router.DiagnosisSession
import app.router.RedactedHistoryStore
import app.router.RogueUndoStore
import app.router.RouterGateway
import app.router.RouterSelection
import app.tasks.CardUpdateAction
import diagnostics.DeepFinding
import diagnostics.DeepReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DiagnosticsViewModel(
    private val service: RedactedHistoryStore,
    private val repository: DiagnosisSession?,
    internal val client: DeepDiagnosisService?,
    private val session: RogueUndoStore?,
    internal val profile: RogueDhcpDiagnoser?,
    internal val target: AppLockPreferences?,
    internal val gateway: RouterGateway?,
) : ViewModel() {

    internal val mutableState = MutableStateFlow(
        DiagnosisState(
            routerName = service.stateFlow.selected.value?.name.orEmpty(),
        ),
    )

    val state: StateFlow<DiagnosisState> = mutableState.asStateFlow()

    private var loginJob: Job? = null
    private var refreshJob: Job? = null
    private val history = ArrayDeque<String>()
    private val itemsByKey = linkedMapOf<String, DeepFinding>()
    internal var requestCounter = 0
    private var pendingSelection: RouterSelection? = null
    internal var pendingSession: DeepReport? = null

    init {
        viewModelScope.launch(block = androidx.room.g1_2(this, null, 1))
    }

    fun setInputText(value: String) {
        val current = mutableState.value
        // Typing is ignored while a run is in progress, so the input cannot change under a running
        // check.
        if (!current.running) {
            mutableState.value = current.copy(
                failed = false,
                macInput = value,
                inputError = null,
                error = null,
            )
        }
    }

    fun markFailed(message: String?) {
        val conn = mutableState.value
        val sel = conn.router
        // With no router selected there is nothing to retry against, so the failure is only
        // recorded in the state.
        if (sel == null) {
            mutableState.value = conn.copy(
                accessState = AccessState.FAILED,
                accessConfirmed = false,
                accessMessage = message,
            )
            return
        }
        startRequest(sel, AccessState.FAILED, message)
    }

    fun startRequest(selection: AccessPointFormState, cachedAccess: AccessState, message: String?) {
        val current = mutableState.value
        val sel = client
        // Does nothing without a client or while a request is already enabled, so a second tap
        // cannot start an overlapping request.
        if (sel == null || current.enabled) return
        // Each new request bumps the counter; the launched job gets this number so a result from
        // an older request can be told apart from the current one.
        val next = ++requestCounter
        // The periodic refresh is cancelled before the request so it cannot overwrite the state
        // the request is about to set.
        refreshJob?.cancel()
        val updated = current.copy(
            accessState = AccessState.CLEANING,
            accessConfirmed = false,
            accessMessage = message,
            enabled = true,
            fixing = false,
        )
        mutableState.value = updated
        loginJob = viewModelScope.launch(
            block = GuideStep(sel, selection, next, this, cachedAccess, message, null, 1),
        )
    }

    fun runCheck() {
        val current = mutableState.value
        val server = current.receiver
        // A rogue check runs only in rogue DHCP mode, with a receiver present and no other work or
        // router selection in progress.
        if (server == null || current.running || current.enabled || current.router != null ||
            current.mode != DiagnosisMode.ROGUE_DHCP
        ) return
        try {
            val baseline = client
            // With no client the scan result is simply null rather than an error.
            val scan = baseline?.inspectRogueServer(server)
            val next = current.copy(
                failed = false,
                scanResult = scan,
                fixResult = null,
                error = null,
            )
            mutableState.value = next
        } catch (exception: Exception) {
            val next = current.copy(
                failed = true,
                scanResult = null,
                error = formatError(exception),
            )
            mutableState.value = next
        }
    }

    fun retry() {
        val current = mutableState.value
        val server = current.receiver ?: return
        val ctx = client ?: return
        if (current.running || current.enabled || current.router != null) return
        // Only a server marked fixable can be fixed; others are left untouched.
        if (!server.fixable) return
        val next = ++requestCounter
        mutableState.value = current.copy(
            failed = false,
            scanResult = null,
            fixResult = null,
            enabled = true,
            fixing = true,
            error = null,
        )
        loginJob = viewModelScope.launch(
            block = RouterSyncContinuation(ctx, server, next, this, current, null),
        )
    }

    fun startLogin(records: Set<String>) {
        if (mutableState.value.running || mutableState.value.enabled || mutableState.value.router != null) return
        val next = ++requestCounter
        val current = mutableState.value
        val mode = current.mode
        val routerName = current.routerName
        // Rogue DHCP mode keeps the rest of the current state; other modes start from a fresh
        // state that carries over only history, mode, router name, MAC input and receive time.
        val nextState = if (mode == DiagnosisMode.ROGUE_DHCP) {
            current.copy(
                running = true,
                failed = false,
                timedOut = false,
                scanResult = null,
                fixResult = null,
                error = null,
            )
        } else {
            val mac = current.macInput
            val receivedAt = current.receivedAt
            val store = history.toList()
            DiagnosisState(
                running = true,
                listing = store,
                receivedAt = receivedAt,
                mode = mode,
                routerName = routerName,
                macInput = mac,
            )
        }
        mutableState.value = nextState
        loginJob = viewModelScope.launch(
            block = ButtonContent(mode, current, this, records, next, routerName, null),
        )
    }

    fun switchMode(mode: DiagnosisMode) {
        val current = mutableState.value
        if (current.running || current.enabled || current.router != null || current.mode == mode) return
        // A mode switch drops any pending selection and resets the state, keeping only history and
        // the router name.
        pendingSelection = null
        val routerName = current.routerName
        val recent = history.toList()
        val nextState = DiagnosisState(
            listing = recent,
            mode = mode,
            routerName = routerName,
        )
        mutableState.value = nextState
    }

    fun restartRefresh(selection: AccessPointFormState) {
        // Only one refresh job runs at a time; starting a new one cancels the previous one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(
            block = CardUpdateAction(selection, this, null, 10),
        )
    }

    fun removeFinding(key: String) {
        itemsByKey.remove(key)
        // Findings are published as a copy of the map, so later edits to the map do not change the
        // state already emitted.
        mutableState.value = mutableState.value.copy(findings = itemsByKey.toMap())
    }

    // Joins the messages along the cause chain; falls back to the exception's class name.
    internal fun formatError(error: Exception): String {
        // The chain is walked until the cause is null. Repeated messages are shown once. For
        // example, a wrapper and its cause that both say "timeout" give just "timeout".
        val joined = generateSequence<Throwable>(error) { it.cause }
            .mapNotNull { it.message }
            .distinct()
            .joinToString(" \u2022 ")
        val shown = if (joined.isBlank()) error::class.java.simpleName else joined
        // At most 240 characters are shown, so a long cause chain cannot flood the UI.
        return shown.take(240)
    }
}
