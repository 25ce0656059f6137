/*
 * Builds a RouterReport from one router state fetch. Each probe result becomes a check status, and
 * a successful value is used only when all of its evidence is fresh for the request. Those values
 * decide which requested evidence is missing and which path status applies. The status then sets
 * the outcome and confidence. Fresh evidence is redacted into the finding, and a check that
 * succeeded but still lacks evidence is lowered to partial. The injected clock only stamps the
 * report.
 */
package app.probe

import app.probe2.CheckStatus
import app.probe2.ClientType
import app.probe2.PathStatus
import app.probe2.RouterReport
import app.router.RouterStateFetcher
import diagnostics.CacheFreshness
import diagnostics.Confidence
import diagnostics.Evidence
import diagnostics.Finding
import diagnostics.JourneyReportContext
import diagnostics.JourneyScope
import diagnostics.PartialResult
import diagnostics.PermissionDenied
import diagnostics.ProbeOutcome
import diagnostics.ProbeResult
import diagnostics.RuleFailure
import diagnostics.Success
import diagnostics.Timeout
import diagnostics.Unknown
import diagnostics.UnsupportedCapability
import diagnostics.redact

class EvidenceMap(
    private val now: () -> Long,
) {
    internal suspend fun evaluateRouterHealth(
        fetcher: RouterStateFetcher,
        requested: Set<ClientType>,
        request: JourneyScope,
    ): RouterReport {
        val probes = fetcher.fetchState()
        // The linked map keeps the probe order for evidence and statuses. HTTP is mapped to null,
        // so its check status is always MISSING and it adds no evidence.
        val inputs = linkedMapOf<ClientType, ProbeResult<*>?>(
            ClientType.CLIENT_ROUTER to probes.clientRouter,
            ClientType.WAN_LINK to probes.wanLink,
            ClientType.WAN_ADDRESS to probes.wanAddress,
            ClientType.ROUTING to probes.routing,
            ClientType.IP_TARGETS to probes.ipTargets,
            ClientType.DNS to probes.dns,
            ClientType.HTTP to null,
        )
        val statuses = inputs.mapValues { toCheckStatus(it.value) }
        val client = probes.clientRouter.freshValue(request)
        val linkState = probes.wanLink.freshValue(request)
        val address = probes.wanAddress.freshValue(request)
        val routing = probes.routing.freshValue(request)
        val ip = probes.ipTargets.freshValue(request)
        val dns = probes.dns.freshValue(request)

        val missing = requested.filterTo(LinkedHashSet()) { type ->
            when (type) {
                ClientType.CLIENT_ROUTER -> client == null
                ClientType.WAN_LINK -> linkState == null
                ClientType.WAN_ADDRESS -> address == null
                // Routing is missing when it has no fresh value, or when routes exist but no
                // gateway was probed or not every route was inspected. For example, routes=3 and
                // inspectedRoutes=2 is missing. Zero routes counts as complete because it is a
                // finding in its own right.
                ClientType.ROUTING -> routing == null ||
                    (routing.routes != 0 && (routing.gatewayProbes <= 0 || routing.inspectedRoutes < routing.routes))
                // IP evidence needs at least two targets in at least two groups. For example,
                // targets=4 and targetGroups=1 is still missing.
                ClientType.IP_TARGETS -> !(ip != null && ip.targets >= 2 && ip.targetGroups >= 2)
                ClientType.DNS -> dns == null
                // HTTP evidence is not collected here, so a requested HTTP check stays missing
                ClientType.HTTP -> true
            }
        }
        // The first matching rule wins, going from the client outward, so WAN down together with
        // zero routes reports WAN_DOWN. A null value, whether stale or not a success, never
        // triggers a blocker.
        val status = when {
            client != null && !client.verified -> PathStatus.CLIENT_PATH_BLOCKED
            linkState != null && !linkState.up -> PathStatus.WAN_DOWN
            address != null && !address.present -> PathStatus.WAN_ADDRESS_MISSING
            routing != null && routing.routes == 0 -> PathStatus.DEFAULT_ROUTE_MISSING
            routing != null && routing.routes > 0 && routing.gatewayProbes > 0 &&
                routing.reachableGateways == 0 -> PathStatus.GATEWAY_UNREACHABLE
            ip != null && ip.targets >= 2 && ip.targetGroups >= 2 && ip.reachableTargets == 0 -> PathStatus.UPSTREAM_PATH_BLOCKED
            // DNS is blamed only after at least one IP target was reached.
            ip != null && ip.reachableTargets > 0 && dns != null && dns.resolvedTargets == 0 -> PathStatus.DNS_FAILURE
            // When HTTP is requested it can never be satisfied here, so an otherwise healthy path
            // stays INCONCLUSIVE.
            ip != null && ip.reachableTargets > 0 && dns != null && dns.resolvedTargets > 0 &&
                ClientType.HTTP in requested -> PathStatus.INCONCLUSIVE
            // The all-clear status needs no missing evidence and every probe healthy, including at
            // least two reachable IP targets.
            missing.isEmpty() &&
                client != null && client.verified &&
                linkState != null && linkState.up &&
                address != null && address.present &&
                routing != null && routing.routes > 0 && routing.reachableGateways > 0 &&
                ip != null && ip.reachableTargets >= 2 &&
                dns != null && dns.resolvedTargets > 0 &&
                ClientType.HTTP !in requested -> PathStatus.NO_ROUTER_SIDE_BLOCKER
            else -> PathStatus.INCONCLUSIVE
        }
        val outcome = when (status) {
            // A partial result takes precedence over an unknown one when explaining an
            // inconclusive status.
            PathStatus.INCONCLUSIVE -> when {
                inputs.values.any { it is PartialResult } -> ProbeOutcome.PARTIAL
                inputs.values.any { it is Unknown } -> ProbeOutcome.UNKNOWN
                else -> ProbeOutcome.INCONCLUSIVE
            }
            else -> ProbeOutcome.TERMINAL
        }
        // Only Success, RuleFailure and PartialResult carry evidence. Each piece is kept only when
        // it is fresh, and then redacted.
        val evidence = inputs.values.filterNotNull()
            .flatMap { result -> evidenceOf(result).filter { it.isFresh(request) } }
            .map { it.redact() }
        val missingEvidence = missing.mapTo(LinkedHashSet()) { it.name + "_EVIDENCE" }
        // These two unknowns are reported on every run. Policy-flow uncertainty is added only when
        // routing shows policy routes or routing marks.
        val unknowns = mutableSetOf("END_USER_DEVICE", "CAUSATION")
        if (routing?.hasPolicyRoutes == true || routing?.hasRoutingMarks == true) {
            unknowns.add("UNOBSERVED_POLICY_FLOW")
        }
        val confidence = when {
            status == PathStatus.INCONCLUSIVE -> Confidence.LOW
            // HIGH confidence needs a decided status, no missing evidence and at least one fresh
            // piece of evidence. Otherwise a decided status gets MEDIUM.
            missing.isEmpty() && evidence.isNotEmpty() -> Confidence.HIGH
            else -> Confidence.MEDIUM
        }
        val context = JourneyReportContext(request.accessMethod, request.backend, request.capturedAtEpochMs)
        val finding = Finding(status.name, confidence, evidence, missingEvidence, unknowns)
        // The status map is copied so the downgrade below leaves statuses unchanged.
        val checks = statuses.toMutableMap()
        // a check that succeeded but left evidence missing only counts as partial
        for (type in missing) {
            if (checks[type] == CheckStatus.SUCCESS) {
                checks[type] = CheckStatus.PARTIAL
            }
        }
        return RouterReport(context, status, outcome, finding, evidence, missing, checks, now())
    }

    /**
     * Evidence is fresh only when the cache marks it fresh, it was taken for this request's
     * fingerprint, and it was observed no earlier than the request's capture time.
     */
    private fun Evidence.isFresh(request: JourneyScope): Boolean = freshness == CacheFreshness.FRESH &&
        requestFingerprint == request.fingerprint() &&
        observedAtEpochMs >= request.capturedAtEpochMs

    /**
     * An empty list does not count as fresh, so a success without evidence yields no value.
     */
    private fun List<Evidence>.allFresh(request: JourneyScope): Boolean =
        isNotEmpty() && all { it.isFresh(request) }

    // a value is only trusted when every piece of its evidence is fresh for this request
    @Suppress("UNCHECKED_CAST")
    private fun <T> ProbeResult<T>?.freshValue(request: JourneyScope): T? {
        // Any result other than Success, including null, gives no value.
        val success = this as? Success<T> ?: return null
        return if (success.evidence.allFresh(request)) success.value else null
    }

    private fun evidenceOf(result: ProbeResult<*>): List<Evidence> = when (result) {
        is Success<*> -> result.evidence
        is RuleFailure -> result.evidence
        is PartialResult -> result.evidence
        else -> emptyList()
    }

    private fun toCheckStatus(result: ProbeResult<*>?): CheckStatus = when (result) {
        is Success<*> -> CheckStatus.SUCCESS
        is RuleFailure -> CheckStatus.FAILED
        is UnsupportedCapability -> CheckStatus.UNSUPPORTED
        is PermissionDenied -> CheckStatus.PERMISSION
        is Timeout -> CheckStatus.TIMEOUT
        is PartialResult -> CheckStatus.PARTIAL
        is Unknown -> CheckStatus.UNKNOWN
        // Null means the probe produced nothing; unrecognised result types fall through to
        // UNKNOWN.
        null -> CheckStatus.MISSING
        else -> CheckStatus.UNKNOWN
    }
}
