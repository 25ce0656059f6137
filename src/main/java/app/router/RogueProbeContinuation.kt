package app.router

import app.probe2.UpstreamState
import app.diagnostics.InterfaceSamples
import kotlinx.coroutines.delay

internal suspend fun RouterMetricsProbe.probeDnsUpstream(): UpstreamState {
    val servers = arrayOf("1.1.1.1", "8.8.8.8")
    // A server counts as successful when at least one of three pings gets a reply, so successful
    // ranges from 0 to the server count.
    val successful = servers.count { probePing(it, 3).received > 0 }
    return UpstreamState(attempted = servers.size, successful = successful, total = servers.size)
}

internal suspend fun RouterMetricsProbe.collectInterfaceSamples(result: RouterResult): InterfaceSamples {
    @Suppress("UNCHECKED_CAST") val wan = result.value as List<String>
    // An empty WAN list would make the match check below pass trivially, so it is rejected first.
    if (wan.isEmpty()) throw RouterUnknownException("WAN_INTERFACE_UNKNOWN")
    val before = probeInterfaces(wan); delay(interfaceSampleIntervalMs); val after = probeInterfaces(wan)
    if (!before.countersObserved || !after.countersObserved) throw RouterUnknownException("INTERFACE_COUNTERS_UNKNOWN")
    // Confirmed only when every WAN interface matched in both samples taken one interval apart.
    val confirmed = before.matched == wan.size && after.matched == wan.size
    return InterfaceSamples(confirmed, fetchLinkRate(wan), before.sample, after.sample)
}
