/*
 * Performs one diagnosis pass for the chosen mode and writes its outcome into viewModel.uiState.
 * Each branch awaits its engine, then writes a new state only while the attempt it started with
 * still equals viewModel.currentAttempt, so a run that a newer attempt has replaced publishes
 * nothing after its engine returns. The deep branch also prunes the view model's acknowledged map
 * and trims its history; both are shared across runs and copied into the state. RADIUS login keeps
 * a pending challenge on the view model between two calls, and failures and cancellation are
 * folded into the current state.
 */
package ui.diagnostics

import app.diagnosis.DeepScopeCallback
import app.diagnosis.GeneralCheckCallback
import app.router.DiagnosisStoppedException
import app.rules.DiagnosisRules
import java.util.concurrent.CancellationException

/**
 * One diagnosis run of the diagnostics screen, per mode. It was a member of ButtonContent; it
 * lives here so that the device fingerprint probe and the IP scan there compile without it. It
 * drives the diagnosis engine (deep diagnosis service, checkers, rogue DHCP lab, RADIUS steps) and
 * DiagnosticsViewModel members that are not in this build, so this file stays out until they are.
 */
object DiagnosisRun {

    /**
     * mode picks the branch. state is the screen state the run started from, read for the client
     * IP, the MAC address, and the rogue interface and baseline. scope goes to the deep service
     * and narrows its report. title is kept in the deep state and in the first RADIUS state.
     */
    suspend fun runDiagnosis(
        mode: DiagnosisMode,
        state: DiagnosisState,
        viewModel: DiagnosticsViewModel,
        scope: Set<String>,
        attempt: Int,
        title: String?
    ) {
        val rogueInterface = state.rogueInterface
        val generalChecker = viewModel.generalChecker
        // acknowledged and history are the view model's own mutable collections: they are changed
        // in place below, then copied with toMap and toList into the published state.
        val acknowledged = viewModel.acknowledged
        val history = viewModel.history
        try {
            if (mode == DiagnosisMode.DEEP) {
                // Blank input becomes null. For example, "  " trims to "" and is dropped, so
                // validation is skipped and the service runs with no subscriber address.
                val clientIp = state.clientIp.trim().takeIf { it.isNotEmpty() }
                // The subscriber address may be left empty; otherwise it has to be a valid IPv4 address.
                if (clientIp != null && !DiagnosisRules.isValidIpv4(clientIp)) {
                    // This check fails before any engine call; copy keeps the rest of the state,
                    // and the finally block clears running.
                    viewModel.uiState.value = state.copy(
                        hasError = true,
                        errorMessage = "أدخل عنوان IPv4 صحيحًا للمشترك أو اتركه فارغًا."
                    )
                    return
                }
                // With no deep service, requireNotNull throws IllegalArgumentException, which the
                // generic catch turns into the fixed deep-mode message.
                val service = requireNotNull(viewModel.deepService)
                val rawReport = service.run(
                    scope,
                    DeepScopeCallback(attempt, viewModel, scope),
                    clientIp,
                    AttemptCallback(attempt, viewModel, 0)
                )
                // A newer attempt may have started while this one ran; only the current attempt
                // may touch the UI state, so a stale result is dropped here and at every later
                // attempt check.
                if (attempt != viewModel.currentAttempt) {
                    return
                }
                // The raw report is first narrowed to scope under the current settings, and
                // findings keeps only what the settings leave visible. The acknowledgement loop
                // below walks every scoped finding, not only the visible ones.
                val report = DiagnosisRules.scopeReport(viewModel.settings, rawReport, scope)
                val findings = DiagnosisRules.visibleFindings(viewModel.settings, report)
                // Forget acknowledgements whose finding has changed since.
                for (finding in report.findings) {
                    val acknowledgedEntry = acknowledged[finding.key]
                    // Example: an entry stored with fingerprint f1 is dropped once the same key
                    // carries f2. A key with no entry reads as null, so remove runs and does
                    // nothing, and keys that are absent from this report stay untouched.
                    if (acknowledgedEntry?.second != finding.fingerprint) {
                        acknowledged.remove(finding.key)
                    }
                }
                // With five entries already held, the new report makes six, and the loop drops the
                // oldest from the end, leaving five.
                history.addFirst(report.historyEntry)
                // History keeps the newest five reports, with the latest first.
                while (history.size > 5) {
                    history.removeLast()
                }
                viewModel.updateLastReport(report)
                // A new DiagnosisState replaces the old one rather than copying it, so fields not
                // listed here, such as an earlier error, are not carried over.
                viewModel.uiState.value = DiagnosisState(
                    report = report,
                    findings = findings,
                    history = history.toList(),
                    acknowledged = acknowledged.toMap(),
                    clientIp = state.clientIp,
                    mode = mode,
                    title = title
                )
                try {
                    // Saving runs after the state is published, so a slow or failing store cannot
                    // delay or hide the report; when there is no store, ?. skips the call.
                    viewModel.reportStore?.save(report)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Storing the report is best effort.
                }
            } else if (mode == DiagnosisMode.MAC_LOGIN) {
                val checker = requireNotNull(viewModel.macLoginChecker)
                val result = checker.check(state.macAddress)
                if (attempt == viewModel.currentAttempt) {
                    viewModel.uiState.value = DiagnosisState(
                        mode = mode,
                        title = result.title,
                        macAddress = result.macAddress,
                        macLoginResult = result
                    )
                }
            } else if (mode == DiagnosisMode.GENERAL) {
                val result = generalChecker.runGeneral(GeneralCheckCallback(attempt, viewModel))
                if (attempt == viewModel.currentAttempt) {
                    viewModel.uiState.value = DiagnosisState(
                        generalResult = result,
                        mode = mode,
                        title = result.title
                    )
                }
            } else {
                // INTERNET, SLOW, ROGUE_DHCP and RADIUS_LOGIN all land here. Without router
                // diagnostics, each of them runs the basic check, while the state still records
                // the chosen mode.
                val routerDiagnostics = viewModel.routerDiagnostics
                if (routerDiagnostics == null) {
                    // Without router diagnostics only the basic checks can run.
                    val result = generalChecker.runBasic(AttemptCallback(attempt, viewModel, 1))
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = DiagnosisState(
                            basicResult = result,
                            summary = result.summary,
                            mode = mode,
                            title = result.title
                        )
                    }
                } else if (mode == DiagnosisMode.INTERNET) {
                    val result = routerDiagnostics.checkInternet()
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = DiagnosisState(
                            mode = mode,
                            title = result.title,
                            internetResult = result
                        )
                    }
                } else if (mode == DiagnosisMode.SLOW) {
                    val result = routerDiagnostics.checkSlowness()
                    if (attempt == viewModel.currentAttempt) {
                        viewModel.uiState.value = DiagnosisState(
                            mode = mode,
                            title = result.title,
                            slowResult = result
                        )
                    }
                } else if (mode == DiagnosisMode.ROGUE_DHCP) {
                    // A missing lab raises IllegalArgumentException with its own text, which the
                    // generic catch hands to toErrorMessage.
                    val lab = viewModel.rogueDhcpLab
                        ?: throw IllegalArgumentException("Rogue DHCP lab is unavailable")
                    val scan = lab.scan(rogueInterface)
                    // A stored baseline is only used while the lab still accepts it.
                    val baseline = state.rogueBaseline ?: run {
                        val store = viewModel.rogueBaselineStore ?: return@run null
                        val saved = store.loadBaseline(scan.key) ?: return@run null
                        if (lab.isBaselineCurrent(saved)) {
                            saved
                        } else {
                            store.removeBaseline(saved)
                            null
                        }
                    }
                    if (attempt == viewModel.currentAttempt) {
                        // Unlike the other modes, this branch copies the current state, so fields
                        // such as history or the MAC address survive a rogue scan. The scan's own
                        // interface name wins over the requested one when it has one.
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            running = false,
                            title = scan.title,
                            rogueDhcpScan = scan,
                            rogueInterface = scan.interfaceName ?: rogueInterface,
                            rogueBaseline = baseline
                        )
                    }
                } else {
                    // RADIUS login runs in two steps: start a request, then complete the pending one.
                    val pending = viewModel.pendingRadius
                    // pendingRadius is null on the first call, so a challenge is started and
                    // stored; the next call finds it and completes it. If a newer attempt started
                    // in the meantime, the challenge is dropped without being stored.
                    if (pending == null) {
                        val challenge = routerDiagnostics.startRadius()
                        if (attempt == viewModel.currentAttempt) {
                            viewModel.pendingRadius = challenge
                            viewModel.uiState.value = DiagnosisState(
                                mode = mode,
                                title = title,
                                statusNote = null
                            )
                        }
                    } else {
                        // The pending challenge is cleared only after completion succeeds for the
                        // current attempt. On failure the error branch below clears it, so the
                        // next run starts a fresh request.
                        val result = routerDiagnostics.completeRadius(requireNotNull(pending))
                        if (attempt == viewModel.currentAttempt) {
                            viewModel.pendingRadius = null
                            viewModel.uiState.value = DiagnosisState(
                                mode = mode,
                                title = result.title,
                                radiusResult = result
                            )
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Only a DiagnosisStoppedException clears the report; any other cancellation keeps the
            // last report visible, with cancelled set.
            if (attempt == viewModel.currentAttempt) {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    running = false,
                    report = if (e is DiagnosisStoppedException) null else viewModel.uiState.value.report,
                    cancelled = true
                )
            }
            // The state is updated first and the exception rethrown afterwards, so the caller's
            // coroutine still ends as cancelled.
            throw e
        } catch (e: Exception) {
            // A stale attempt's failure publishes nothing and is not rethrown, so that run ends
            // quietly.
            if (attempt == viewModel.currentAttempt) {
                if (mode == DiagnosisMode.RADIUS_LOGIN) {
                    viewModel.pendingRadius = null
                }
                // Deep mode always shows its fixed message; other modes show whatever
                // toErrorMessage derives from the exception.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    running = false,
                    hasError = true,
                    statusNote = null,
                    errorMessage = if (mode == DiagnosisMode.DEEP) {
                        "تعذر إكمال الفحص؛ تحقق من الاتصال وأعد المحاولة."
                    } else {
                        viewModel.toErrorMessage(e)
                    }
                )
            }
        } finally {
            // Every path, including early returns and rethrown cancellation, stops the running
            // indicator, but only for the attempt that is still current.
            if (attempt == viewModel.currentAttempt) {
                viewModel.uiState.value = viewModel.uiState.value.copy(running = false)
            }
        }
    }
}
