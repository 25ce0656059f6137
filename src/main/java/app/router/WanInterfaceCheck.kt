/*
 * Checks the router's WAN side through the metrics probe. Id 0 reports whether every WAN interface
 * is running and enabled; other ids report whether any WAN interface has a usable address. Both
 * first fetch the WAN interface names and throw a coded error when there are none.
 */
package app.router

import app.probe2.WanAddressState
import app.probe2.WanLinkState

internal class WanInterfaceCheck(
    val probe: RouterMetricsProbe,
    val id: Int = 0,
) : suspend () -> Any {
    // id 0 checks the WAN interfaces, any other value their addresses.
    override suspend operator fun invoke(): Any = when (id) {
        0 -> checkInterfaces()
        else -> checkAddresses()
    }

    suspend fun checkInterfaces(): WanLinkState {
        val gateways: List<String> = probe.fetchWanInterfaces()
        if (gateways.isEmpty()) {
            throw CodedIllegalStateException("WAN_INTERFACE_UNKNOWN")
        }
        val interfaces = probe.sendCommand("/interface/print") as List<Map<String, Any?>>
        val relevant = interfaces.filter {
            // A row without a name maps to null and never matches a WAN name.
            it["name"]?.toString() in gateways
        }
        // Passes only if every WAN name found a row; with two names but one matching row, the
        // check fails even if that row is running.
        val passed = relevant.size == gateways.size && relevant.all {
            val running = probe.parseFlag(it["running"] as String?)
            val disabled = probe.parseFlag(it["disabled"] as String?)
            // A missing running flag counts as down, while a missing disabled flag counts as
            // enabled.
            running == true && disabled != true
        }
        return WanLinkState(up = passed)
    }

    suspend fun checkAddresses(): WanAddressState {
        val gateways: List<String> = probe.fetchWanInterfaces()
        if (gateways.isEmpty()) {
            throw CodedIllegalStateException("WAN_INTERFACE_UNKNOWN")
        }
        val addresses = probe.sendCommand("/ip/address/print") as List<Map<String, Any?>>
        // True when any enabled, non-blank address sits on a WAN interface; the address value
        // itself is not inspected further.
        val hasPrivate = addresses
            .any {
                it["interface"]?.toString() in gateways &&
                    probe.parseFlag(it["disabled"] as String?) != true &&
                    !(it["address"] as CharSequence?).isNullOrBlank()
            }
        return WanAddressState(present = hasPrivate)
    }
}
