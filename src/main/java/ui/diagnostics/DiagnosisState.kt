package ui.diagnostics

import app.router.DeepProgress
import app.router.DiagnosisReport
import app.router.NetworkDiagnosis
import diagnostics.DeepReport

/**
 * Holds one snapshot of the diagnostics screen. Every field defaults to empty, null, false or
 * idle, so DiagnosisState() is the state before any test runs. As a data class, updates are made
 * with copy(), and equality compares every field.
 */
data class DiagnosisState(
    val running: Boolean = false,
    val router: NetworkDiagnosis? = null,
    val connection: DeepReport? = null,
    val profile: DeepProgress? = null,
    val deepComparison: List<SignalComparison> = emptyList(),
    val deepHistory: List<RouterSessionDetails> = emptyList(),
    val deferred: Map<String, diagnostics.DeferredRadiusCheck> = emptyMap(),
    val deepSubscriberIp: String = "",
    val diagnosis: DiagnosisReport? = null,
    val progress: Pair<*, *>? = null,
    val findings: List<Finding> = emptyList(),
    val failed: Boolean = false,
    val paused: Boolean = false,
    val mode: TestMode = TestMode.INTERNET,
    val routerName: String = "",
    val macInput: String = "",
    val settings: MacLoginSettings? = null,
    val routeInfo: PingLab.DnsRoutingInfo? = null,
    val linkStatus: AccessLinkState? = null,
    val verified: Boolean = false,
    val probe: PingLab.WebProbe? = null,
    val traceRoute: PingLab.TracerouteResult? = null,
    val label: String? = null,
    val target: DiagnosticTarget? = null,
    val stats: PingLab.PingStats? = null,
    val testType: TestType? = null,
    val rogueAccessStatus: AccessState = AccessState.IDLE,
    val scanResult: RogueServerSession? = null,
    val scanning: Boolean = false,
    val scanNote: String? = null,
    val enabled: Boolean = false,
    val dirty: Boolean = false,
    val summary: String? = null,
) {
    /**
     * Only mode, running and failed are printed, so logging a state never writes out results,
     * addresses, MAC input or router names.
     */
    override fun toString(): String = "DiagnosisState(mode=$mode,running=$running,failed=$failed)"
}
