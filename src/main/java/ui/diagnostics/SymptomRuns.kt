/*
 * Builds the symptom engines on the app's shared router API session and runs one symptom mode for
 * the diagnostics view model. diagnosisEngines shares one RouterMetricsProbe between the RADIUS
 * step and the internet check. runSymptom picks the engine for the mode and publishes a running
 * state at once. It then does the work in viewModelScope and publishes the result, or a failed
 * state, only while its attempt still equals requestCounter. RADIUS login keeps radiusTicket on
 * the view model between its two taps.
 */
package ui.diagnostics

import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.mikrotik.api.RouterOsApiSession
import app.probe.EvidenceMap
import app.probe2.ClientType
import app.probe2.RouterReport
import app.router.GeneralDiagnosis
import app.router.RadiusObservation
import app.router.RogueDhcpDiagnoser
import app.router.RogueDhcpReport
import app.router.RogueScanCoroutine
import app.router.RouterMetricsProbe
import app.router.RouterStateFetcher
import app.session.SessionStore
import app.support.SuspendTask
import diagnostics.AccessMethod
import diagnostics.Backend2
import diagnostics.JourneyScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The engines behind the symptom modes of the diagnosis screen, on the open router session. A
 * mode whose engine is not given ends as stopped.
 */
class SymptomEngines internal constructor(
    /** Login problems: the RADIUS counters are read when the watch starts and when it ends. */
    internal val radius: RouterMetricsProbe?,
    /** General: the read-only inventory and its findings. */
    internal val general: GeneralDiagnosis?,
    /** Wrong addresses: the read-only scan for DHCP servers the router does not know. */
    internal val rogue: RogueDhcpScan?,
    /** No internet: the path from the router out, probe by probe, and where it breaks. */
    internal val internet: InternetPathCheck?,
)

/**
 * The internet path of the open router session: the router's own answer, its WAN link and
 * address, default routes and gateways, public addresses and a name, each read or pinged on the
 * router, then judged by EvidenceMap. HTTP is not probed, so it is not asked for.
 */
internal class InternetPathCheck(
    private val sessions: SessionStore,
    private val api: RouterOsApiSession,
    private val probe: RouterMetricsProbe,
) {
    suspend fun run(): RouterReport {
        // The journey is stamped once with the session's router key, its credential generation,
        // the current command count and the time at start.
        val key = sessions.currentScope()
        val now = System.currentTimeMillis()
        val journey = JourneyScope(
            key.routerKey, AccessMethod.DIRECT, Backend2.UNKNOWN, "ROUTER", api.commandCount.get(), key.credentialGeneration, now,
        )
        // filterTo into a LinkedHashSet keeps the declaration order of ClientType.entries while
        // leaving HTTP out.
        val requested = ClientType.entries.filterTo(LinkedHashSet()) { it != ClientType.HTTP }
        // EvidenceMap gets a clock that reads the time afresh on each call, unlike the single now
        // fixed in the journey.
        return EvidenceMap { System.currentTimeMillis() }.evaluateRouterHealth(RouterStateFetcher(probe, journey), requested, journey)
    }
}

/** The rogue DHCP scan of the open router session, on the interface chosen last if any. */
internal class RogueDhcpScan(private val sessions: SessionStore, private val api: RouterOsApiSession) {
    suspend fun run(interfaceHint: String?): RogueDhcpReport {
        // With no active router, checkNotNull throws IllegalStateException with "No active
        // router". runSymptom catches it and publishes a failed, stopped state with that text as
        // failureDetail.
        val router = checkNotNull(sessions.activeRouter.value) { "No active router" }
        val scope = sessions.currentScope()
        val generation = api.commandCount.get()
        // generation is read once as the scan starts, while the diagnoser's lambda reads the live
        // count on each call.
        val diagnoser = RogueDhcpDiagnoser(sessions, api) { api.commandCount.get() }
        return RogueScanCoroutine().scan(diagnoser, interfaceHint, scope, router, generation)
    }
}

/** The engines on the app's router API session; a run is stale once that session logs in again. */
internal fun diagnosisEngines(container: AppContainer): SymptomEngines {
    val api = container.api
    // This one probe serves both the RADIUS engine and the internet check; its access-method
    // lambda always returns DIRECT.
    val probe = RouterMetricsProbe(container.sessionStore, api, { api.commandCount.get() }, { AccessMethod.DIRECT }, null)
    return SymptomEngines(
        probe,
        GeneralDiagnosis(container.sessionStore, api),
        RogueDhcpScan(container.sessionStore, api),
        InternetPathCheck(container.sessionStore, api, probe),
    )
}

/**
 * Runs one symptom mode. Login problems takes two taps: the first reads the RADIUS setup and
 * counters and keeps them, the second reads the counters again and shows what changed between.
 */
internal fun DiagnosticsViewModel.runSymptom(mode: DiagnosisMode, current: DiagnosisState, attempt: Int) {
    // Only routerName and macInput carry over; every earlier report is dropped, apart from the
    // rogue interface name read below.
    val base = DiagnosisState(mode = mode, routerName = current.routerName, macInput = current.macInput)
    // run stays null when engines is null, when the mode's engine is missing, or when the mode has
    // no case here, such as SLOW, DEEP or MAC_LOGIN.
    val run: (suspend CoroutineScope.() -> DiagnosisState)? = when (mode) {
        DiagnosisMode.RADIUS_LOGIN -> engines?.radius?.let { radius -> { radiusStep(radius, base) } }
        DiagnosisMode.GENERAL -> engines?.general?.let { general ->
            { general.run().let { base.copy(generalReport = it, generalDiagnosis = it.findings) } }
        }
        DiagnosisMode.INTERNET -> engines?.internet?.let { internet -> { base.copy(internetReport = internet.run()) } }
        DiagnosisMode.ROGUE_DHCP -> engines?.rogue?.let { rogue ->
            { base.copy(rogueReport = rogue.run(current.rogueReport?.interfaceName)) }
        }
        else -> null
    }
    if (run == null) {
        // This is published at once with no job launched, and loginJob keeps whatever it held.
        mutableState.value = base.copy(stopped = true)
        return
    }
    mutableState.value = base.copy(running = true)
    loginJob = viewModelScope.launch {
        val next = try {
            run()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed RADIUS step clears radiusTicket, so the next tap starts a new watch rather
            // than completing the old one.
            if (mode == DiagnosisMode.RADIUS_LOGIN) radiusTicket = null
            base.copy(failed = true, stopped = true, failureDetail = e.message)
        }
        // Only the latest run may publish its result.
        if (attempt == requestCounter) mutableState.value = next
    }
}

/**
 * The first tap finds no ticket, stores the one observeRouter returns and gives back base
 * unchanged. The second tap takes the ticket, clears it, runs a SuspendTask with the probe and the
 * ticket in this coroutineScope, and casts the result to RadiusObservation. A result of any other
 * type throws ClassCastException, which runSymptom turns into a failed state.
 */
private suspend fun DiagnosticsViewModel.radiusStep(
    radius: RouterMetricsProbe,
    base: DiagnosisState,
): DiagnosisState = coroutineScope {
    val ticket = radiusTicket
    if (ticket == null) {
        radiusTicket = radius.observeRouter()
        base
    } else {
        radiusTicket = null
        base.copy(radiusReport = SuspendTask(17, radius, ticket).run(this) as RadiusObservation)
    }
}
