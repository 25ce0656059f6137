/*
 * Runs one RouterOS DNS step over a LoginCall: it connects first, then either sends /ip/dns/set
 * built from a settings map or reads /ip/dns/print and compares it with a preset, returning Unit
 * or a Boolean.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationScope
import ui.accesspoints.ReportFormatter

class DnsServerTask(
    private val loginCall: LoginCall,
    private val input: Any,
    private val operationScope: OperationScope,
    private val timeout: Long,
    private val mode: Int
) {
    // Mode 0 applies DNS settings; any other mode checks whether the router already uses the preset's servers without DoH.
    suspend operator fun invoke() = when (mode) {
        0 -> {
            loginCall.ensureConnected(operationScope, timeout)
            // In mode 0, input must be a Map<String, String>.
            loginCall.api.runCommands(RouterOsApiSession.buildCommand("/ip/dns/set", input as Map<String, String>))
            Unit
        }
        else -> {
            loginCall.ensureConnected(operationScope, timeout)
            // If the print returns no entries, this uses an empty map, so the servers lookup is
            // null.
            val dns = (loginCall.api.sendWord("/ip/dns/print") as List<*>).firstOrNull() as Map<String, String>?
                ?: emptyMap()
            val preset = input as DnsProviderPreset
            // Both sides are normalized before comparing, so the check does not depend on how each
            // source writes its server list.
            ReportFormatter.normalizeServers(loginCall.formatServers(dns["servers"])) == ReportFormatter.normalizeServers(preset.servers) && dns["use-doh-server"].isNullOrBlank()
        }
    }
}
