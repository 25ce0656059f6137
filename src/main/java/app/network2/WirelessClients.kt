/*
 * Bundles client MAC addresses, details for each client and a flag showing whether the list is
 * complete.
 */
package app.network2

data class WirelessClients(val macs: Set<String>, val details: List<ClientInfo>, val complete: Boolean)
