/*
 * Holds the whole state of the diagnosis screen as one immutable value. It carries flags for
 * running, pausing, failing, stopping and applying router changes, the text inputs, one nullable
 * report slot per diagnosis kind, and the status of temporary router access for rogue DHCP
 * changes. Every field is a val with a default, so a fresh state is an idle internet diagnosis
 * with no results, and each update builds a new instance through copy. The derived members only
 * read fields: isBusy joins the run flags with the apply flag, and modeSummary maps the selected
 * mode to a hint string resource.
 */
package ui.diagnostics

import app.mikrotik.operation.DeviceItem
import app.router.DeepProgress
import app.router.DiagnosisReport
import app.router.GeneralDiagnosticFinding
import app.router.MacLoginDiagnosis
import app.router.NetworkDiagnosis
import app.router.RadiusObservation
import app.router.RogueDhcpAccessSession
import app.router.RogueDhcpChangeResult
import app.router.RogueDhcpReport
import app.router.RouterReport
import app.router.SettingsEntry
import com.galnemex.mikrotik.R
import diagnostics.DeepComparison
import diagnostics.DeepReport

/**
 * Because the constructor is internal, this annotation gives the generated copy the same internal
 * visibility, so code outside the module can neither build a state nor derive one by copying.
 */
@ConsistentCopyVisibility
data class DiagnosisState internal constructor(
    val running: Boolean = false,
    val connection: DeepReport? = null,
    val profile: DeepProgress? = null,
    val deepSubscriberIp: String = "",
    val failed: Boolean = false,
    val paused: Boolean = false,
    val mode: DiagnosisMode = DiagnosisMode.INTERNET,
    val routerName: String = "",
    val macInput: String = "",
    val applying: Boolean = false,
    val passiveCaptureRunning: Boolean = false,
    val stopped: Boolean = false,
    val routerChanged: Boolean = false,
    val failureDetail: String? = null,
    val generalDiagnosis: List<GeneralDiagnosticFinding>? = null,
    val generalReport: DiagnosisReport? = null,
    val symptomReport: NetworkDiagnosis? = null,
    internal val internetReport: app.probe2.RouterReport? = null,
    internal val slownessReport: RouterReport? = null,
    val radiusReport: RadiusObservation? = null,
    val rogueReport: RogueDhcpReport? = null,
    val rogueDhcpAccess: RogueDhcpAccessSession? = null,
    val accessibilityEnabled: Boolean = false,
    val accessState: AccessState = AccessState.IDLE,
    val accessRouterName: String = "",
    val rogueChangeStatus: DeviceItem? = null,
    val rogueChange: RogueDhcpChangeResult? = null,
    internal val macReport: MacLoginDiagnosis? = null,
    val notes: List<String> = emptyList(),
    val pendingRogueAction: SettingsEntry? = null,
    val history: List<String> = emptyList(),
    val deferred: Map<String, String> = emptyMap(),
    val comparisons: List<DeepComparison> = emptyList(),
) {
    /** A run is in progress: a diagnosis, a passive capture or a deep run. */
    fun isRunning(): Boolean = running || passiveCaptureRunning

    /** A router change (access, quarantine, monitoring, undo) is being applied. */
    fun isApplying(): Boolean = applying

    /** Any work is in progress: a run or a router change. */
    val isBusy: Boolean
        get() = isRunning() || isApplying()

    /** The hint of the selected mode, shown under the mode cards. */
    val modeSummary: Int
        get() = when (mode) {
            // The when has no else branch, so adding a DiagnosisMode entry stops compilation until
            // it gets a hint here.
            DiagnosisMode.GENERAL -> R.string.w3_general_diagnosis_hint
            DiagnosisMode.INTERNET -> R.string.w3_symptom_internet_hint
            DiagnosisMode.SLOW -> R.string.w3_symptom_slow_hint
            DiagnosisMode.RADIUS_LOGIN -> R.string.w3_symptom_radius_hint
            DiagnosisMode.MAC_LOGIN -> R.string.mac_check_hint
            DiagnosisMode.ROGUE_DHCP -> R.string.w3_symptom_rogue_dhcp_hint
            // The deep mode shows the same hint as the general mode.
            DiagnosisMode.DEEP -> R.string.w3_general_diagnosis_hint
        }

    // Prints only the mode and two flags, so reports, inputs, router names and notes never appear
    // in the string.
    override fun toString(): String = "DiagnosisState(mode=$mode,running=$running,failed=$failed)"
}

/** Where the temporary router access for a rogue DHCP change stands. */
enum class AccessState {
    /**
     * IDLE is the default accessState of a new DiagnosisState.
     */
    IDLE,
    PREPARING,
    READY,
    CLEANING,
    FAILED,
}
