/*
 * Runs one router probe chosen by step and returns its raw result: traffic, enabled queues,
 * identity presence, a one-count ping, gateways, or a fallback ping.
 */
package app.router

import app.probe2.ClientPathState
import app.probe2.DnsState

internal class DeviceProbeTask(
    private val step: Int,
    private val repository: RouterMetricsProbe,
) {
    suspend fun run(): Any? = when (step) {
        0, 1 -> repository.fetchSessionTraffic()
        2 -> repository.sendCommand("/queue/simple/print").filter {
            // Only a parsed true drops a queue, so a missing or unparseable flag keeps it.
            repository.parseFlag(it["disabled"] as String?) != true
        }
        3 -> ClientPathState(
            repository.sendCommand("/system/identity/print").any { !(it["name"] as CharSequence?).isNullOrBlank() },
        )
        4 -> {
            val records = repository.sendCommand(
                "/ping",
                *arrayOf("address" to "mikrotik.com", "count" to "1"),
            )
            DnsState(
                if (records.any {
                        // The host field wins over address; DnsState gets 1 if any record passes
                        // isIpAddress, else 0, including for no records.
                        isIpAddress((it["host"] as String?) ?: (it["address"] as String?) ?: "")
                    }) 1 else 0,
            )
        }
        5 -> repository.fetchGateways()
        else -> repository.probePing("1.1.1.1", 5)
    }
}
