/*
 * Holds the typed findings of each internet-path probe and a bundle that views six untyped probe
 * results as those findings. The fetcher builds ProbeBundle from ProbeResult<*> values in path
 * order, and the bundle casts each to its state type so the evaluator can read fields such as
 * reachableGateways directly. The states hold counts and flags only, so the evaluator derives
 * blockers by comparing them, for example zero reachable gateways out of two probed.
 */
package app.probe2

import diagnostics.ProbeResult

// What each internet-path probe found, as the evaluator of the path (EvidenceMap) reads it.

/** The router answered the app on its own session. */
data class ClientPathState(val verified: Boolean)

/** Every WAN interface of the default routes is enabled and running. */
data class WanLinkState(val up: Boolean)

/** A WAN interface holds an enabled address. */
data class WanAddressState(val present: Boolean)

/** The enabled default routes, the gateways pinged and how many of them answered. */
data class RoutingState(
    val routes: Int,
    val inspectedRoutes: Int,
    val gatewayProbes: Int,
    val reachableGateways: Int,
    val hasPolicyRoutes: Boolean,
    val hasRoutingMarks: Boolean,
)

/** Public addresses pinged from the router, in how many groups, and how many answered. */
data class UpstreamState(val targets: Int, val targetGroups: Int, val reachableTargets: Int)

/** Names the router resolved. */
data class DnsState(val resolvedTargets: Int)

/**
 * The six results of one internet-path journey in the fetcher's order; each probe's value is its
 * state above, read so by the evaluator.
 */
@Suppress("UNCHECKED_CAST")
class ProbeBundle(
    client: ProbeResult<*>,
    wanLink: ProbeResult<*>,
    wanAddress: ProbeResult<*>,
    routing: ProbeResult<*>,
    ipTargets: ProbeResult<*>,
    dns: ProbeResult<*>,
) {
    /**
     * The casts are unchecked because generics are erased: a result carrying another value type
     * passes here and fails only where its value is read as the state. Each constructor argument
     * must therefore be given in the declared order.
     */
    val clientRouter = client as ProbeResult<ClientPathState>
    val wanLink = wanLink as ProbeResult<WanLinkState>
    val wanAddress = wanAddress as ProbeResult<WanAddressState>
    val routing = routing as ProbeResult<RoutingState>
    val ipTargets = ipTargets as ProbeResult<UpstreamState>
    val dns = dns as ProbeResult<DnsState>
}
