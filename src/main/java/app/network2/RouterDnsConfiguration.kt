/*
 * Holds router DNS settings and tests whether they equal a provider preset.
 */
package app.network2

data class RouterDnsConfiguration(
    val staticServers: List<String>,
    val dynamicServers: List<String>,
    val dohServer: String,
    val allowRemoteRequests: Boolean?,
    val dhcpNetworks: List<DhcpDnsNetwork>,
    val pppProfiles: List<PppDnsProfile>,
    val clientDnsReadable: Boolean,
) {
    fun matchesPreset(preset: DnsProviderPreset): Boolean {
        // The automatic preset ignores its own server list and needs no static servers and a blank
        // DoH server.
        return if (preset.presetId == "automatic") {
            staticServers.isEmpty() && dohServer.isBlank()
        } else {
            staticServers.normalizedForCompare() == preset.servers.normalizedForCompare() &&
                dohServer.isBlank()
        }
    }
}

// Server lists compare as sets of trimmed, lowercased addresses, so order and spelling do not matter.
private fun List<String>.normalizedForCompare(): List<String> =
    map { it.trim().lowercase() }.filter { it.isNotEmpty() }.distinct().sorted()
