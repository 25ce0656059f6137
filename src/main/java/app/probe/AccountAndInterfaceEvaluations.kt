/*
 * Turns probe results into two diagnostic reports. evaluateAccountLogin loads the account, session
 * and login-log results, keeps only fresh values, lists required checks that stayed unknown, and
 * takes the first verdict in a fixed priority, from a missing account down to INCONCLUSIVE.
 * evaluateWanInterface collects eight interface probes, derives rates, errors and utilization from
 * two counter samples, compares a latency window against its baseline, and takes the first
 * matching pattern. Both then grade the outcome and confidence, name what stays unknown, and
 * record each check's status in insertion order, stamped with the injected clock.
 */
package app.probe

import androidx.room.a_2
import androidx.room.y0_2
import ui.dialogs.AccountStateLoader
import app.diagnostics.CheckResult
import app.diagnostics.Concentration
import app.diagnostics.InterfaceIssue
import app.diagnostics.InterfaceRole
import app.diagnostics.InterfaceWindow
import app.diagnostics.ReadOnlyReport
import app.probe2.CheckStatus
import app.probe2.ClientType
import app.probe2.PathStatus
import app.probe2.RouterReport
import app.router.RouterStateFetcher
import app.router.SnapshotCollector
import app.subscriber.LoginErrorKind
import diagnostics.CacheFreshness
import diagnostics.Confidence
import diagnostics.Evidence
import diagnostics.Finding
import diagnostics.JourneyBackend
import diagnostics.JourneyReportContext
import diagnostics.PartialResult
import diagnostics.PermissionDenied
import diagnostics.ProbeOutcome
import diagnostics.ProbeRequest
import diagnostics.ProbeResult
import diagnostics.RuleFailure
import diagnostics.Success
import diagnostics.Timeout
import diagnostics.UnknownCode
import diagnostics.UnsupportedCapability
import diagnostics.toReportEvidence

/**
 * The account login and WAN interface evaluations of EvidenceMap, moved out so that its internet
 * path evaluation builds: they rest on AccountVerdictKind, AccountValidity, ReadOnlyReport and
 * snapshot classes that have no body in the tree, and no screen of this build calls them.
 */
class AccountAndInterfaceEvaluations(
    private val now: () -> Long,
) {
    /**
     * Only checks in the required set can be reported missing. checkLoginLog adds the login-log
     * check and counts the login in progress against the session limit. For example, with a limit
     * of 2, two open sessions give SHARED_SESSION only when checkLoginLog is set, and three always
     * do.
     */
    suspend fun evaluateAccountLogin(
        adapter: y0_2,
        request: ProbeRequest,
        checkLoginLog: Boolean,
    ): AccountVerdict {
        val backend = request.backend
        val adapterBackend = adapter.a as JourneyBackend
        require(backend == adapterBackend)
        require(backend == adapterBackend) { "Journey backend does not match adapter" }
        // One load supplies the account, session and login-log results used throughout.
        val input = (adapter.c as AccountStateLoader).load()
        val accountResult = input.account
        val sessionResult = input.session
        val loginResult = input.loginLog
        val results = listOfNotNull(accountResult, sessionResult, null, loginResult)
        // Only fresh evidence from the loaded results is kept, converted to report form. Stale
        // items are dropped, not flagged.
        val evidence = results
            .flatMap { result -> evidenceOf(result).filter { it.isFresh(request) } }
            .map { it.toReportEvidence() }
        // Insertion-ordered, so the missing-evidence names follow the order in which the checks
        // are tested.
        val missing = linkedSetOf<AccountCheck>()
        // Null when the account result failed or was not fresh.
        val account = accountResult.freshValue(request)
        // A NOT_FOUND rule failure counts only when all its evidence is fresh. It then takes
        // priority over every other account check and stops them being listed as missing.
        val root = accountResult is RuleFailure &&
            accountResult.code == "NOT_FOUND" &&
            accountResult.evidence.allFresh(request)

        @Suppress("UNCHECKED_CAST")
        val required = adapter.b as Set<AccountCheck>
        // For example, required {ACCOUNT, SESSION} with neither loaded gives missing {ACCOUNT,
        // SESSION}.
        if (AccountCheck.ACCOUNT in required && account == null && !root) missing.add(AccountCheck.ACCOUNT)
        val session = sessionResult.freshValue(request)
        // Read once so that the login window and the report timestamp agree. For example, an event
        // 600,000 ms old counts, while one 1,000,000 ms old or one dated in the future does not.
        val timestamp = now()
        // only a matched login event from the last 15 minutes counts
        val loginEvent = loginResult.freshValue(request)?.takeIf { event ->
            event.userMatched == true &&
                event.observedAtEpochMs?.let { timestamp - it in 0L..900_000L } == true
        }
        if (!root) {
            // A null account leaves disabled null, so DISABLED is missing whenever the account is.
            if (AccountCheck.DISABLED in required && account?.disabled == null) missing.add(AccountCheck.DISABLED)
            // Validity is missing only for a loaded account whose validity is UNKNOWN. A null
            // account gives null here and is not added.
            if (AccountCheck.VALIDITY in required && account?.validity == AccountValidity.UNKNOWN) missing.add(AccountCheck.VALIDITY)
            // A null account leaves profileEnabled null, so PROFILE is also missing.
            if (AccountCheck.PROFILE in required && account?.profileEnabled == null) missing.add(AccountCheck.PROFILE)
            if (AccountCheck.SESSION in required && session == null) missing.add(AccountCheck.SESSION)
            // An absent account makes the session limit missing too.
            if (AccountCheck.SESSION_LIMIT in required && (account == null || !account.sessionLimitKnown)) {
                missing.add(AccountCheck.SESSION_LIMIT)
            }
            // Without checkLoginLog the login log is never reported missing, even when it is
            // required.
            if (checkLoginLog && AccountCheck.LOGIN_LOG in required && loginEvent == null) missing.add(AccountCheck.LOGIN_LOG)
            // RADIUS is never collected, so a requested RADIUS check is always missing.
            if (AccountCheck.RADIUS in required) missing.add(AccountCheck.RADIUS)
        }
        // Facts read from the account come before login-log errors. So a disabled or expired
        // account wins over whatever the last login attempt reported.
        val verdict = when {
            root -> AccountVerdictKind.ACCOUNT_NOT_FOUND
            account?.disabled == true -> AccountVerdictKind.DISABLED
            account?.transferLimitReached == true -> AccountVerdictKind.TRANSFER_LIMIT_REACHED
            account?.timeLimitReached == true -> AccountVerdictKind.TIME_LIMIT_REACHED
            account?.validity == AccountValidity.EXPIRED -> AccountVerdictKind.EXPIRED
            account?.profileEnabled == false -> AccountVerdictKind.PROFILE_MISSING
            // Login-log kinds decide only when no account fact did. An unmatched, stale or old
            // event is null and skips all of them.
            loginEvent?.kind == LoginErrorKind.TRANSFER_LIMIT -> AccountVerdictKind.TRANSFER_LIMIT_REACHED
            loginEvent?.kind == LoginErrorKind.TIME_LIMIT -> AccountVerdictKind.TIME_LIMIT_REACHED
            loginEvent?.kind == LoginErrorKind.CREDENTIALS -> AccountVerdictKind.CREDENTIALS_REJECTED
            loginEvent?.kind == LoginErrorKind.AUTHORIZATION_BUSY -> AccountVerdictKind.AUTHORIZATION_BUSY
            loginEvent?.kind == LoginErrorKind.USERNAME_NOT_FOUND -> AccountVerdictKind.USERNAME_NOT_FOUND_AT_LOGIN
            loginEvent?.kind == LoginErrorKind.SHARED_SESSION_LIMIT -> AccountVerdictKind.SHARED_SESSION
            loginEvent?.kind == LoginErrorKind.RADIUS_UNREACHABLE -> AccountVerdictKind.RADIUS_UNREACHABLE
            loginEvent?.kind == LoginErrorKind.OTHER -> AccountVerdictKind.LOGIN_REJECTED_OTHER
            // a login attempt in progress takes one more session slot
            session != null && account?.maximumSessions?.let { limit ->
                limit > 0 && (session.openSessions > limit || checkLoginLog && session.openSessions >= limit)
            } == true -> AccountVerdictKind.SHARED_SESSION
            // NO_BLOCKER_FOUND needs a loaded, explicitly enabled account with a usable validity.
            // Unknown flags fall to INCONCLUSIVE.
            missing.isEmpty() && account != null && account.disabled == false &&
                account.validity in setOf(AccountValidity.VALID, AccountValidity.NOT_APPLICABLE) ->
                AccountVerdictKind.NO_BLOCKER_FOUND
            else -> AccountVerdictKind.INCONCLUSIVE
        }
        // Here only PartialResult yields PARTIAL. Unknown codes fall to INCONCLUSIVE.
        val outcome = when (verdict) {
            // Every verdict other than INCONCLUSIVE, NO_BLOCKER_FOUND included, gives a terminal
            // outcome.
            AccountVerdictKind.INCONCLUSIVE ->
                if (results.any { it is PartialResult }) ProbeOutcome.PARTIAL else ProbeOutcome.INCONCLUSIVE
            else -> ProbeOutcome.TERMINAL
        }
        val confidence = when {
            verdict == AccountVerdictKind.INCONCLUSIVE || loginEvent?.userMatched == false -> Confidence.LOW
            // HIGH needs nothing missing and every kept item FRESH. Any other freshness gives
            // MEDIUM, as does a decided verdict that still has missing checks.
            missing.isEmpty() && evidence.isNotEmpty() ->
                if (evidence.all { it.freshness == CacheFreshness.FRESH }) Confidence.HIGH else Confidence.MEDIUM
            else -> Confidence.MEDIUM
        }
        // For example, missing {SESSION, RADIUS} becomes SESSION_EVIDENCE and RADIUS_EVIDENCE.
        val missingEvidence = missing.mapTo(LinkedHashSet()) { it.name + "_EVIDENCE" }
        // Names what the evaluation can't see: the device path when nothing on the router blocks,
        // the cause and a safe action when the verdict is undecided, and the user's own recovery
        // otherwise.
        val unknowns = when (verdict) {
            AccountVerdictKind.NO_BLOCKER_FOUND -> setOf("DEVICE_PATH", "USER_REPORT")
            AccountVerdictKind.INCONCLUSIVE -> setOf("ROOT_CAUSE", "SAFE_ACTION")
            else -> setOf("END_USER_RECOVERY")
        }
        val context = JourneyReportContext(request.journeyId, request.backend, request.capturedAtEpochMs)
        val finding = Finding(verdict.name, confidence, evidence, missingEvidence, unknowns)
        // Insertion order fixes the check order in the report. RADIUS always reports MISSING.
        val checks = linkedMapOf(
            AccountCheck.ACCOUNT to when {
                account != null -> CheckOutcome.SUCCESS
                root -> CheckOutcome.FAILED
                // A Success whose evidence was not fresh gives no value, so it is reported as
                // UNKNOWN rather than SUCCESS.
                accountResult is Success<*> -> CheckOutcome.UNKNOWN
                else -> toCheckOutcome(accountResult)
            },
            AccountCheck.DISABLED to when {
                // Under a not-found account the dependent checks are MISSING, because there is no
                // account to read them from.
                root -> CheckOutcome.MISSING
                account?.disabled != null -> CheckOutcome.SUCCESS
                else -> CheckOutcome.UNKNOWN
            },
            AccountCheck.VALIDITY to when {
                root -> CheckOutcome.MISSING
                account?.validity?.takeIf { it != AccountValidity.UNKNOWN } != null -> CheckOutcome.SUCCESS
                else -> CheckOutcome.UNKNOWN
            },
            AccountCheck.PROFILE to when {
                root -> CheckOutcome.MISSING
                account?.profileEnabled != null -> CheckOutcome.SUCCESS
                else -> CheckOutcome.UNKNOWN
            },
            AccountCheck.SESSION to when {
                // SESSION has no not-found case and is graded on its own result even when the
                // account is missing.
                session != null -> CheckOutcome.SUCCESS
                sessionResult is Success<*> -> CheckOutcome.UNKNOWN
                else -> toCheckOutcome(sessionResult)
            },
            AccountCheck.SESSION_LIMIT to when {
                root -> CheckOutcome.MISSING
                account?.sessionLimitKnown == true -> CheckOutcome.SUCCESS
                else -> CheckOutcome.UNKNOWN
            },
            AccountCheck.RADIUS to toCheckOutcome(null),
        )
        // The login-log check is only listed when it was asked for.
        if (checkLoginLog) {
            checks[AccountCheck.LOGIN_LOG] = when {
                loginEvent != null -> CheckOutcome.SUCCESS
                loginResult is Success<*> -> CheckOutcome.UNKNOWN
                else -> toCheckOutcome(loginResult)
            }
        }
        // Uses the timestamp read before the login window, so both agree.
        return AccountVerdict(context, verdict, outcome, finding, evidence, missing, checks, timestamp)
    }

    /**
     * Every probe may be null, and a null probe grades its check MISSING.
     */
    suspend fun evaluateWanInterface(
        adapter: a_2,
        request: ProbeRequest,
    ): ReadOnlyReport {
        val probes = (adapter.k as SnapshotCollector).collect()
        // Insertion order fixes the order of the checks and the evidence in the report.
        val inputs = linkedMapOf<InterfaceRole, ProbeResult<*>?>(
            InterfaceRole.WAN_INTERFACE to probes.wanInterface,
            InterfaceRole.INTERFACE_SAMPLES to probes.interfaceSamples,
            InterfaceRole.LATENCY_BASELINE to probes.latencyBaseline,
            InterfaceRole.LATENCY_WINDOW to probes.latencyWindow,
            InterfaceRole.CPU to probes.cpu,
            InterfaceRole.QUEUES to probes.queues,
            InterfaceRole.CONSUMERS to probes.consumers,
            InterfaceRole.VISIBILITY to probes.visibility,
        )
        val samples = probes.interfaceSamples.freshValue(request)
        // A missing interface probe falls back to the up flag carried by the samples.
        val wan = probes.wanInterface.freshValue(request) ?: samples?.wanUp
        // No samples, or an unusable window, leave counters null. That makes INTERFACE_SAMPLES
        // missing and means the error and saturation patterns can't match.
        val counters = samples?.let { sample ->
            val first = sample.first
            val second = sample.second
            // For example, snapshots at 10,000 and 12,000 ms give 2,000.
            val elapsedMs = second.timestampMs - first.timestampMs
            // A window with no positive duration cannot yield rates.
            if (elapsedMs <= 0L) return@let null
            val previous = listOf(first.rxBytes, first.txBytes, first.rxErrors, first.txErrors, first.rxDrops, first.txDrops)
            val current = listOf(second.rxBytes, second.txBytes, second.rxErrors, second.txErrors, second.rxDrops, second.txDrops)
            // counters that went backwards (reset or wrap) make the window unusable
            if (!current.zip(previous).all { (after, before) -> after >= before }) return@let null
            // Bits per second from the byte delta. For example, 1,000,000 received bytes over
            // 2,000 ms gives 1,000,000 × 8000 / 2000 = 4,000,000 bps. The cap keeps a huge delta
            // from overflowing the Long conversion.
            val rxBps = ((second.rxBytes - first.rxBytes) * 8000.0 / elapsedMs)
                .coerceAtMost(Long.MAX_VALUE.toDouble()).toLong()
            val txBps = ((second.txBytes - first.txBytes) * 8000.0 / elapsedMs)
                .coerceAtMost(Long.MAX_VALUE.toDouble()).toLong()
            // The busier direction sets utilization. For example, 4,000,000 bps on a 10,000,000
            // bps link is 40%. An unknown link speed leaves this null, which puts
            // INTERFACE_SAMPLES into missing.
            val utilization = sample.linkSpeedBps?.let { maxOf(rxBps, txBps) * 100.0 / it }
            // Errors and drops are summed over both directions. For example, 2 new rx errors and 1
            // new tx error give an error delta of 3.
            InterfaceWindow(
                elapsedMs,
                rxBps,
                txBps,
                second.txErrors - first.txErrors + (second.rxErrors - first.rxErrors),
                second.txDrops - first.txDrops + (second.rxDrops - first.rxDrops),
                utilization,
            )
        }
        // a latency sample needs at least three probes and an RTT whenever replies came back
        val latency = probes.latencyBaseline.freshValue(request)
            ?.takeUnless { it.sent < 3 || it.received != 0 && it.avgRttMs == null }
        // The window follows the baseline's rule. Sent 5 and received 0 is kept, while sent 5 and
        // received 4 with no RTT is dropped.
        val latencyWindow = probes.latencyWindow.freshValue(request)
            ?.takeUnless { it.sent < 3 || it.received != 0 && it.avgRttMs == null }
        val cpu = probes.cpu.freshValue(request)
        val queues = probes.queues.freshValue(request)
        val consumers = probes.consumers.freshValue(request)
        val visibility = probes.visibility.freshValue(request)
        // The roles whose fresh value was absent or unusable, in a fixed order.
        val missing = linkedSetOf<InterfaceRole>()
        // Only a WAN confirmed up counts as present. Down and unknown both go into missing.
        if (wan != true) missing.add(InterfaceRole.WAN_INTERFACE)
        // Samples without a link speed count as missing even when rates were derived.
        if (counters?.utilizationPct == null) missing.add(InterfaceRole.INTERFACE_SAMPLES)
        if (latency == null) missing.add(InterfaceRole.LATENCY_BASELINE)
        if (latencyWindow == null) missing.add(InterfaceRole.LATENCY_WINDOW)
        if (cpu == null) missing.add(InterfaceRole.CPU)
        if (queues == null) missing.add(InterfaceRole.QUEUES)
        if (consumers == null) missing.add(InterfaceRole.CONSUMERS)
        if (visibility == null) missing.add(InterfaceRole.VISIBILITY)

        // Degradation needs a baseline that got replies. Then it holds when the window got none,
        // or when the window RTT is at least 1.5 × baseline + 10 ms. For example, a 20 ms baseline
        // trips at 40 ms or more.
        val latencyDegraded = latency != null && latencyWindow != null && latency.received != 0 &&
            (latencyWindow.received == 0 ||
                latency.avgRttMs?.let { baseline -> latencyWindow.avgRttMs?.let { it >= baseline * 1.5 + 10.0 } } == true)
        // Loss counts as increased when window loss is at least 5 percentage points above baseline
        // loss. For example, 1 of 10 lost (10%) against 3 of 20 lost (15%) trips it. Both samples
        // are needed, or this stays false.
        val lossIncreased = if (latency != null && latencyWindow != null) {
            // Nothing sent counts as total loss.
            val windowLoss = if (latencyWindow.sent == 0) 100.0
            else (latencyWindow.sent - latencyWindow.received) * 100.0 / latencyWindow.sent
            val baselineLoss = if (latency.sent == 0) 100.0
            else (latency.sent - latency.received) * 100.0 / latency.sent
            windowLoss >= baselineLoss + 5.0
        } else {
            false
        }
        // Any new error or drop in the window counts; there is no threshold.
        val interfaceErrors = counters != null && (counters.errorDelta > 0L || counters.dropDelta > 0L)
        // Saturation starts at 85 percent, for example 8,500,000 bps on a 10,000,000 bps link.
        val saturated = counters?.utilizationPct?.let { it >= 85.0 } == true
        // Queue pressure starts at 90 percent queue usage.
        val queuePressure = queues?.usagePct?.let { it >= 90.0 } == true
        // Concentration matters only beside saturation or queue pressure.
        val concentrated = consumers?.concentration in setOf(Concentration.HIGH, Concentration.DOMINANT)
        // Unaccounted traffic, fasttrack, offload or several WANs each count as limited
        // visibility, which blocks the clean verdict.
        val visibilityLimited = visibility != null &&
            (!visibility.trafficAccounted || visibility.fastTrackActive || visibility.offloadActive || visibility.multiWan)
        // The first matching branch wins. Error and saturation patterns need a latency or loss
        // symptom beside them. The clean verdict needs every role present and full traffic
        // visibility.
        val verdict = when {
            // For example, new drops together with loss rising from 10 to 15 percent give this
            // verdict even on a saturated link.
            interfaceErrors && (latencyDegraded || lossIncreased) -> InterfaceIssue.INTERFACE_ERRORS_ASSOCIATED
            saturated && (latencyDegraded || lossIncreased) -> InterfaceIssue.WAN_SATURATION_ASSOCIATED
            // Loss alone is enough here, with no errors or saturation needed.
            lossIncreased -> InterfaceIssue.LOSS_DEGRADATION_ASSOCIATED
            queuePressure && latencyDegraded -> InterfaceIssue.QUEUE_PRESSURE_ASSOCIATED
            concentrated && (saturated || queuePressure) -> InterfaceIssue.CONSUMER_CONCENTRATION_OBSERVED
            missing.isEmpty() && !visibilityLimited -> InterfaceIssue.NO_ROUTER_SIDE_PATTERN
            else -> InterfaceIssue.INCONCLUSIVE
        }
        // An INCONCLUSIVE report prefers PARTIAL over UNKNOWN when both kinds of result are
        // present.
        val outcome = when (verdict) {
            InterfaceIssue.INCONCLUSIVE -> when {
                inputs.values.any { it is PartialResult } -> ProbeOutcome.PARTIAL
                inputs.values.any { it is UnknownCode } -> ProbeOutcome.UNKNOWN
                else -> ProbeOutcome.INCONCLUSIVE
            }
            else -> ProbeOutcome.TERMINAL
        }
        // Null probes contribute no evidence.
        val evidence = inputs.values.filterNotNull()
            .flatMap { result -> evidenceOf(result).filter { it.isFresh(request) } }
            .map { it.toReportEvidence() }
        val missingEvidence = missing.mapTo(LinkedHashSet()) { it.name + "_EVIDENCE" }
        // These two are always listed, whatever the verdict.
        val unknowns = mutableSetOf("CAUSATION", "END_USER_DEVICE")
        // Unaccounted traffic on a single WAN is attributed to fasttrack or offload. On multi-WAN
        // it is covered by the attribution unknown below.
        if (visibility != null &&
            (visibility.fastTrackActive || visibility.offloadActive || !visibility.trafficAccounted && !visibility.multiWan)
        ) {
            unknowns.add("FASTTRACK_OR_OFFLOAD_TRAFFIC")
        }
        if (visibility?.multiWan == true) {
            unknowns.add("MULTI_WAN_ATTRIBUTION")
        }
        // An unconfirmed WAN adds both a missing role and this identity unknown.
        if (wan != true) {
            unknowns.add("WAN_INTERFACE_IDENTITY")
        }
        // Unlike the account evaluation, stale evidence does not lower HIGH here.
        val confidence = when {
            verdict == InterfaceIssue.INCONCLUSIVE -> Confidence.LOW
            missing.isEmpty() && evidence.isNotEmpty() -> Confidence.HIGH
            else -> Confidence.MEDIUM
        }
        val context = JourneyReportContext(request.journeyId, request.backend, request.capturedAtEpochMs)
        val finding = Finding(verdict.name, confidence, evidence, missingEvidence, unknowns)
        // Each role starts from its raw probe status, and WAN is overwritten below.
        val checks = inputs.mapValuesTo(LinkedHashMap<InterfaceRole, CheckResult>()) { toCheckResult(it.value) }
        // Uses the resolved up flag rather than the raw probe result. When neither source gave a
        // value, it reports the status of whichever probe was present.
        checks[InterfaceRole.WAN_INTERFACE] = when (wan) {
            false -> CheckResult.FAILED
            true -> CheckResult.SUCCESS
            // For example, with no interface probe and a timed-out samples probe, WAN reports
            // TIMEOUT.
            null -> if (probes.wanInterface != null) toCheckResult(probes.wanInterface) else toCheckResult(probes.interfaceSamples)
        }
        // A successful probe whose evidence still left the role missing is downgraded to PARTIAL.
        for (role in missing) {
            // For example, a CPU probe that succeeded but was not fresh is reported PARTIAL.
            if (checks[role] == CheckResult.SUCCESS) {
                checks[role] = CheckResult.PARTIAL
            }
        }
        // now() is read again here, after every probe was collected, for the report time.
        return ReadOnlyReport(context, verdict, outcome, finding, evidence, missing, checks, counters, now())
    }

    /**
     * Maps every ProbeResult kind. Null becomes MISSING, which is how RADIUS is always graded.
     */
    private fun toCheckOutcome(result: ProbeResult<*>?): CheckOutcome = when (result) {
        is Success<*> -> CheckOutcome.SUCCESS
        is RuleFailure -> CheckOutcome.FAILED
        is UnsupportedCapability -> CheckOutcome.UNSUPPORTED
        is PermissionDenied -> CheckOutcome.PERMISSION
        is Timeout -> CheckOutcome.TIMEOUT
        is PartialResult -> CheckOutcome.PARTIAL
        is UnknownCode -> CheckOutcome.UNKNOWN
        null -> CheckOutcome.MISSING
    }

    /**
     * The same mapping as toCheckOutcome, but into CheckResult for the interface report.
     */
    private fun toCheckResult(result: ProbeResult<*>?): CheckResult = when (result) {
        is Success<*> -> CheckResult.SUCCESS
        is RuleFailure -> CheckResult.FAILED
        is UnsupportedCapability -> CheckResult.UNSUPPORTED
        is PermissionDenied -> CheckResult.PERMISSION
        is Timeout -> CheckResult.TIMEOUT
        is PartialResult -> CheckResult.PARTIAL
        is UnknownCode -> CheckResult.UNKNOWN
        null -> CheckResult.MISSING
    }
}
