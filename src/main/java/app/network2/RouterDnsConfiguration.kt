package app.network2

import ui.accesspoints.normalizedForCompare

data class RouterDnsConfiguration(
    val staticServers: List<String>,
    val dynamicServers: List<String>,
    val dohServer: String,
    val allowRemoteRequests: Boolean?,
    val dhcpNetworks: List<String>,
    val pppProfiles: List<String>,
    val clientDnsReadable: Boolean,
) {
    /**
     * A preset matches only when no DoH server is set. For "automatic", the static server list
     * must also be empty. Any other preset compares its servers after both lists are normalized.
     */
    fun matchesPreset(preset: DnsProviderPreset): Boolean {
        return if (preset.presetId == "automatic") {
            staticServers.isEmpty() && dohServer.isBlank()
        } else {
            staticServers.normalizedForCompare() == preset.servers.normalizedForCompare() &&
                dohServer.isBlank()
        }
    }
}
