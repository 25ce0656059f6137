package ui.diagnostics

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.operation.DeviceItem
import app.router.EnableMonitor
import app.router.Quarantine
import app.router.RadiusObservationTicket
import app.router.RedactedHistoryStore
import app.router.RogueDhcpAccessSession
import app.router.RogueDhcpChangeResult
import app.router.RogueUndoStore
import app.settings2.RouterSelection
import app.subscription.MacLoginDiagnosisService
import diagnostics.DeepFinding
import diagnostics.DeepReport
import diagnostics.DeepRuleResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The engines behind the diagnosis session, the deep diagnosis service, the app lock preferences
 * and the router gateway are not in this build: their parameters only take null, and the runs that
 * need them (deep, slow internet, rogue DHCP changes) end in the "stopped" or failed state instead
 * of a report. The MAC login check runs, and [engines] runs General, No internet, Login problems
 * and the Wrong addresses scan.
 */
class DiagnosticsViewModel(
    internal val service: RedactedHistoryStore,
    internal val repository: Nothing?,
    internal val client: Nothing?,
    private val session: RogueUndoStore?,
    internal val profile: Nothing?,
    internal val target: Nothing?,
    internal val gateway: Nothing?,
    internal val macLoginChecker: MacLoginDiagnosisService,
    internal val engines: SymptomEngines? = null,
) : ViewModel() {

    @JvmField
    internal val mutableState = MutableStateFlow(DiagnosisState())

    val state: StateFlow<DiagnosisState> = mutableState.asStateFlow()

    internal var loginJob: Job? = null
    internal var refreshJob: Job? = null
    internal val history = ArrayDeque<String>()
    internal val itemsByKey = linkedMapOf<String, DeepFinding>()
    @JvmField
    internal var requestCounter = 0
    internal var pendingSelection: RouterSelection? = null
    internal var pendingSession: DeepReport? = null
    private var appliedTarget: Pair<String, String>? = null
    /** The RADIUS watch started by the first Diagnose of Login problems; the second ends it. */
    internal var radiusTicket: RadiusObservationTicket? = null

    init {
        // The screen names the router of the open session; a run needs one.
        viewModelScope.launch {
            macLoginChecker.sessions.activeRouter.collect { router ->
                mutableState.value = mutableState.value.copy(routerName = router?.label.orEmpty())
            }
        }
    }

    fun onMacChanged(value: String) {
        val current = mutableState.value
        // Typing is ignored while a run is in progress, so the input cannot change under a running
        // check.
        if (!current.running) {
            mutableState.value = current.copy(
                failed = false,
                macInput = value,
            )
        }
    }

    /**
     * The route's MAC target opens the MAC login check with the MAC filled in, once per target and
     * router name; a blank target leaves the screen as it is.
     */
    fun applyInitialTarget(initialTarget: String?, routerName: String) {
        val mac = initialTarget?.trim()?.takeUnless { it.isEmpty() } ?: return
        val key = mac to routerName
        if (appliedTarget == key) return
        val current = mutableState.value
        if (current.isRunning() || current.isApplying()) return
        appliedTarget = key
        if (current.mode != DiagnosisMode.MAC_LOGIN) selectMode(DiagnosisMode.MAC_LOGIN)
        onMacChanged(mac)
    }

    /** Reads whether an accessibility service is on, for the router page opened by the session. */
    fun refreshAccessibility(context: Context, access: RogueDhcpAccessSession?) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val enabled = access != null && manager?.isEnabled == true
        val current = mutableState.value
        if (current.accessibilityEnabled != enabled) {
            mutableState.value = current.copy(accessibilityEnabled = enabled)
        }
    }

    fun startDiagnosis(mode: DiagnosisMode) {
        val current = mutableState.value
        if (current.isRunning() || current.isApplying() || current.rogueDhcpAccess != null) return
        val attempt = ++requestCounter
        if (mode == DiagnosisMode.MAC_LOGIN) {
            mutableState.value = DiagnosisState(running = true, mode = mode, routerName = current.routerName, macInput = current.macInput)
            loginJob = viewModelScope.launch {
                val next = try {
                    DiagnosisState(mode = mode, routerName = current.routerName, macInput = current.macInput,
                        macReport = macLoginChecker.run(current.macInput))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    DiagnosisState(mode = mode, routerName = current.routerName, macInput = current.macInput,
                        failed = true, stopped = true, failureDetail = e.message)
                }
                // Only the latest run may publish its result.
                if (attempt == requestCounter) mutableState.value = next
            }
            return
        }
        runSymptom(mode, current, attempt)
    }

    /** The device address a deep run is limited to; ignored while a run is in progress. */
    fun updateDeepSubscriberIp(value: String) {
        val current = mutableState.value
        if (!current.isRunning()) mutableState.value = current.copy(deepSubscriberIp = value)
    }

    /** Starts a deep diagnosis; it needs the deep diagnosis service, which is not in this build. */
    fun start() {
        startDiagnosis(DiagnosisMode.DEEP)
    }

    /** A recheck of one rule is a deep run limited to that rule, so it ends as a deep run does. */
    fun recheckDeepRule(result: DeepRuleResult) {
        if (mutableState.value.isBusy) return
        start()
    }

    /** A deferred rule is rechecked by a deep run, which ends as [start] does. */
    fun reviewDeferredAction(ruleKey: String) {
        val current = mutableState.value
        if (current.isBusy || ruleKey !in current.deferred) return
        start()
    }

    /**
     * Links a disabled server/profile for a finding, as a preview first. Changing the router needs
     * the router gateway, which is not in this build: the result is reported as not done.
     */
    fun linkDeepProfileDraft(finding: DeepFinding, preview: Boolean = false, onResult: (Boolean, String) -> Unit) {
        if (mutableState.value.isBusy) return
        onResult(false, "")
    }

    /** Forgets the saved deep reports shown for this router. */
    fun clearSavedReports() {
        val current = mutableState.value
        if (current.history.isNotEmpty()) mutableState.value = current.copy(history = emptyList())
    }

    fun startPassiveCapture() {
        val current = mutableState.value
        if (current.rogueReport == null || current.isRunning() || current.isApplying()) return
        // Passive DHCP capture is not in this build's rogue DHCP diagnoser.
        mutableState.value = current.copy(passiveCaptureRunning = false, stopped = true)
    }

    fun cancel() {
        loginJob?.cancel()
        loginJob = null
        ++requestCounter
        mutableState.value = mutableState.value.copy(running = false, passiveCaptureRunning = false, stopped = true)
    }

    fun selectMode(mode: DiagnosisMode) {
        val current = mutableState.value
        if (current.running || current.isApplying() || current.mode == mode) return
        // A mode switch resets the state, keeping only the router name and MAC input.
        val routerName = current.routerName
        val nextState = DiagnosisState(
            mode = mode,
            routerName = routerName,
            macInput = current.macInput,
        )
        mutableState.value = nextState
    }

    fun selectRogueInterface(name: String) {
        val current = mutableState.value
        val report = current.rogueReport ?: return
        if (current.isRunning() || name !in report.candidateInterfaces) return
        mutableState.value = current.copy(rogueReport = report.copy(interfaceName = name))
    }

    fun requestChangeAccess(routerName: String) {
        val current = mutableState.value
        if (current.isApplying() || current.rogueReport == null) return
        // Temporary router access needs the router gateway, which is not in this build.
        mutableState.value = current.copy(accessState = AccessState.FAILED, accessRouterName = routerName)
    }

    fun openRouterPage(context: Context, url: String) {
        openInBrowser(context, url)
    }

    fun showManualSteps() {
        // The manual steps are the solution rows of the report; nothing is applied to the router.
        dismissRogueAction()
    }

    fun remediateDhcpPort() {
        val current = mutableState.value
        val report = current.rogueReport ?: return
        val server = report.detectedServers.firstOrNull() ?: return
        val port = server.physicalPort ?: report.interfaceName ?: return
        mutableState.value = current.copy(pendingRogueAction = Quarantine(report.scope, port, server))
    }

    fun quarantine() {
        val current = mutableState.value
        val report = current.rogueReport ?: return
        // Quarantine acts on a single server only.
        val server = report.detectedServers.singleOrNull() ?: return
        val interfaceName = report.interfaceName ?: return
        mutableState.value = current.copy(pendingRogueAction = Quarantine(report.scope, interfaceName, server))
    }

    fun enableRogueMonitoring() {
        val current = mutableState.value
        val report = current.rogueReport ?: return
        val interfaceName = report.interfaceName ?: return
        val alert = report.alert
        mutableState.value = current.copy(
            pendingRogueAction = EnableMonitor(
                report.scope,
                interfaceName,
                report.expectedValidServers,
                alert,
                alert?.alertTimeout.orEmpty(),
            ),
        )
    }

    fun confirmRogueAction() {
        val current = mutableState.value
        current.pendingRogueAction ?: return
        // Applying a change needs the router gateway, which is not in this build: the change is
        // reported as failed without reaching the router.
        mutableState.value = current.copy(
            pendingRogueAction = null,
            rogueChangeStatus = DeviceItem.FAILED,
        )
    }

    fun dismissRogueAction() {
        val current = mutableState.value
        if (current.pendingRogueAction != null) {
            mutableState.value = current.copy(pendingRogueAction = null)
        }
    }

    fun undoRogueChange(change: RogueDhcpChangeResult) {
        val current = mutableState.value
        if (current.rogueChange != change || current.isApplying()) return
        // An undo is sent through the router gateway, which is not in this build.
        mutableState.value = current.copy(rogueChangeStatus = DeviceItem.FAILED)
    }
}
