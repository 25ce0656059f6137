/*
 * Collects router state by running six probes through one RouterMetricsProbe and packing the
 * results into a ProbeBundle. Each call passes the same network scope, a kind string and a task
 * object that wraps the same runner. Because they are plain suspend calls made one after another,
 * each probe starts only after the previous one returns.
 */
package app.router

import app.probe2.ProbeBundle
import diagnostics.JourneyScope

internal class RouterStateFetcher(
    private val runner: RouterMetricsProbe,
    private val network: JourneyScope,
) {
    /**
     * If runProbe throws, the exception propagates and the later probes are not run; what the kind
     * strings do is decided inside runProbe.
     */
    suspend fun fetchState(): ProbeBundle {
        val client =
            runner.runProbe(
                network = network,
                kind = "CLIENT_ROUTER",
                target = HttpProbeTask(
                    probe = runner,
                ),
            )
        val wanLink =
            runner.runProbe(
                network = network,
                kind = "WAN_LINK",
                target = WanInterfaceCheck(
                    probe = runner,
                ),
            )
        val wanAddress =
            runner.runProbe(
                network = network,
                kind = "WAN_ADDRESS",
                target = WanAddressCheck(
                    probe = runner,
                ),
            )
        val routing =
            runner.runProbe(
                network = network,
                kind = "ROUTING",
                target = RouterTask(
                    probe = runner,
                ),
            )
        val ipTargets =
            runner.runProbe(
                network = network,
                kind = "IP_TARGETS",
                target = IpTargetCheck(
                    probe = runner,
                ),
            )
        val dns =
            runner.runProbe(
                network = network,
                kind = "DNS",
                target = DnsCheck(
                    probe = runner,
                ),
            )

        // Fields are set by name, so each result lands in the slot that matches its own kind.
        return ProbeBundle(
            client = client,
            wanLink = wanLink,
            wanAddress = wanAddress,
            routing = routing,
            ipTargets = ipTargets,
            dns = dns,
        )
    }
}
