/*
 * Adapts a RouterMetricsProbe to the journey's probe tasks. Each task factory returns a suspending
 * lambda that runProbe can run under a scope and a kind. probeRoutingState reads the default
 * routes and mangle rules and then pings each gateway. probeDnsUpstream pings two fixed addresses.
 * All reads and pings go through sendCommand or probePing and run one after another, so the time
 * taken grows with the number of gateways, at PING_COUNT pings each.
 */
package app.router

import app.probe2.RoutingState
import app.probe2.UpstreamState
import diagnostics.JourneyScope
import diagnostics.ProbeResult
import probes.H4LatencySnapshot

// The internet-path probes that RouterStateFetcher runs in turn, each on the router: the router
// itself pings and resolves the public addresses named here.

/** Runs one probe of the journey; its rows become evidence under [kind], its failure a coded result. */
internal suspend fun RouterMetricsProbe.runProbe(network: JourneyScope, kind: String, target: suspend () -> Any?): ProbeResult<*> =
    commandByName(network, kind) { target() }

/**
 * Passes the command and its name-value params on to execute unchanged, in order.
 */
internal suspend fun RouterMetricsProbe.sendCommand(command: String, vararg params: Pair<String, String>): List<Map<String, String>> =
    execute(command, *params)

/** Pings [address] from the router [count] times. */
internal suspend fun RouterMetricsProbe.probePing(address: String, count: Int): H4LatencySnapshot = fetchPingLatency(address, count)

/** The router answers the app with its identity. */
internal fun HttpProbeTask(probe: RouterMetricsProbe): suspend () -> Any? = { DeviceProbeTask(3, probe).run() }

/**
 * WanInterfaceCheck(probe, 1) is evaluated once, when this is called, whereas the factories around
 * it build their task anew on each run.
 */
internal fun WanAddressCheck(probe: RouterMetricsProbe): suspend () -> Any? = WanInterfaceCheck(probe, 1)

internal fun RouterTask(probe: RouterMetricsProbe): suspend () -> Any? = { probe.probeRoutingState() }

internal fun IpTargetCheck(probe: RouterMetricsProbe): suspend () -> Any? = { probe.probeDnsUpstream() }

internal fun DnsCheck(probe: RouterMetricsProbe): suspend () -> Any? = { DeviceProbeTask(4, probe).run() }

internal suspend fun RouterMetricsProbe.probeRoutingState(): RoutingState {
    // Keeps only enabled default routes; a row whose disabled field is missing or unreadable
    // counts as enabled.
    val routes = sendCommand("/ip/route/print").filter { row ->
        row["dst-address"] == "0.0.0.0/0" && parseFlag(row["disabled"]) != true
    }
    // A route with neither routing-table nor routing-mark falls into main; tables main and isp2,
    // for example, give hasPolicyRoutes true.
    val activeTables = routes
        .map { row -> row["routing-table"] ?: row["routing-mark"] ?: "main" }
        .distinct()
    val rules = sendCommand("/ip/firewall/mangle/print")
    val classifierPresent = rules.any { row ->
        !row["per-connection-classifier"].isNullOrBlank() && parseFlag(row["disabled"]) != true
    }
    // The gateways of the active default routes, each pinged from the router.
    val gateways = fetchGateways()
    val reachable = gateways.count { probePing(it, PING_COUNT).received > 0 }
    return RoutingState(
        routes = routes.size,
        inspectedRoutes = routes.size,
        gatewayProbes = gateways.size,
        reachableGateways = reachable,
        hasPolicyRoutes = activeTables.any { !it.equals("main", ignoreCase = true) },
        hasRoutingMarks = classifierPresent,
    )
}

internal suspend fun RouterMetricsProbe.probeDnsUpstream(): UpstreamState {
    val servers = arrayOf("1.1.1.1", "8.8.8.8")
    // A server counts as reachable when at least one of three pings gets a reply, so the count
    // ranges from 0 to the server count; each server is a group of its own.
    val successful = servers.count { probePing(it, PING_COUNT).received > 0 }
    // With one of the two answering, reachableTargets is 1 out of 2.
    return UpstreamState(targets = servers.size, targetGroups = servers.size, reachableTargets = successful)
}

private const val PING_COUNT = 3
