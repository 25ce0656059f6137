/*
 * Queries an OpenWrt device by running shell commands on host through AccountTask.execute, then
 * folds its wireless interfaces, radio MACs and attached clients into one ApQueryResult.
 * Interfaces come from the ubus JSON status, with iw dev as the fallback, and an empty list ends
 * the query with an error result. The neighbor table is read once and passed to every station-dump
 * parse. Each interface's results build up in local lists and sets. Any exception other than
 * cancellation becomes an error result.
 */
package app.network2

import app.subscription.AccountTask
import java.util.concurrent.CancellationException

class OpenWrtWirelessLoader(
    private val context: ApProbe,
    private val host: String,
    private val user: String,
    private val password: String,
) {
    /**
     * Commands run one after another: the status query, the optional iw dev fallback and the
     * neighbor table, then for each interface an info query plus either a station dump or a link
     * query.
     */
    suspend fun load(): ApQueryResult {
        val source = context.deviceId
        return try {
            // Read interface list from 'ubus call network.wireless status' (OpenWrt-specific)
            var interfaces: kotlin.collections.List<RadioInterface> = emptyList()
            
            val statusResult = AccountTask.execute(
                source, host, user, password, "ubus call network.wireless status"
            )
            // A non-zero exit leaves interfaces empty, so the iw dev fallback below still runs.
            if (statusResult.exitCode == 0) {
                interfaces = WirelessParser.parseJsonInterfaces(statusResult.output)
            }

            // Fallback to 'iw dev'
            if (interfaces.isEmpty()) {
                val iwResult = AccountTask.execute(source, host, user, password, "iw dev")
                if (iwResult.exitCode == 0) {
                    interfaces = WirelessParser.parseInterfaces(iwResult.output)
                }
            }

            if (interfaces.isEmpty()) {
                return ApQueryResult(
                    apIp = host,
                    error = "No active OpenWrt wireless interfaces", protocol = "SSH/OpenWrt"
                )
            }

            // Read ARP neighbor table
            val neigh = try {
                // A failed neighbor read becomes empty text, so station dumps are still parsed,
                // just with an empty neighbor map.
                AccountTask.execute(source, host, user, password, "ip neigh show").output
            } catch (_: Throwable) { "" }

            val neighMap = WirelessParser.parseNeighbors(neigh)
            val allClients = mutableListOf<ClientInfo>()
            val allRadioMacs = mutableSetOf<String>()
            val allConnectedMacs = mutableSetOf<String>()
            // Starts true and turns false when any AP interface's station dump fails. It is ANDed
            // with isApMode at the end, so a device with no AP interface always reports an
            // incomplete client table.
            var allComplete = true

            var finalSignal = ""
            var finalFreq = ""
            var wirelessMode: String? = null

            // Determine mode
            val isApMode = interfaces.any { it.mode == "ap" }
            // A single ap interface makes the whole device "ap". For example, modes [ap, station]
            // give "ap".
            wirelessMode = if (isApMode) "ap" else "station"

            // Take the first non-blank frequency
            for (iface in interfaces) {
                // Takes the first interface with a non-blank frequency, which need not be the AP
                // interface.
                if (!iface.frequency.isNullOrBlank()) {
                    finalFreq = iface.frequency ?: ""
                    break
                }
            }

            for (iface in interfaces) {
                val name = iface.name

                // Get MAC via iw dev info
                val infoResult = AccountTask.execute(source, host, user, password, "iw dev $name info")
                if (infoResult.exitCode == 0) {
                    val mac = WirelessParser.parseMacAddress(infoResult.output)
                    if (mac != null) allRadioMacs.add(mac)
                }

                if (iface.mode == "ap") {
                    val result = AccountTask.execute(source, host, user, password, "iw dev $name station dump")
                    // Any stderr output counts as failure, even when the exit code is 0.
                    if (result.exitCode == 0 && result.stderr.isBlank()) {
                        val clients = WirelessParser.parseStations(result.output, name, neighMap)
                        allClients.addAll(clients)
                    } else {
                        allComplete = false
                    }
                } else {
                    val linkResult = AccountTask.execute(source, host, user, password, "iw dev $name link")
                    if (linkResult.exitCode == 0) {
                        val connected = WirelessParser.parseConnectedDevice(linkResult.output)
                        if (connected != null) {
                            allConnectedMacs.add(connected.apMac)
                            // Overwritten on each connected link, so the last connected station
                            // interface's signal wins.
                            finalSignal = connected.signal
                        }
                    }
                }
            }

            val details = allClients
            ApQueryResult(
                apIp = host,
                wirelessMode = wirelessMode,
                frequency = finalFreq,
                signalStrength = finalSignal,
                connectedClientMacs = if (isApMode) details.mapTo(mutableSetOf()) { it.macAddress }
                                      else allConnectedMacs,
                clientDetails = details,
                protocol = "SSH/OpenWrt",
                radioMacAddresses = allRadioMacs,
                clientTableComplete = isApMode && allComplete,
            )
        } catch (error: CancellationException) {
            // Rethrown before the generic Exception catch so coroutine cancellation propagates
            // instead of becoming an error result.
            throw error
        } catch (error: Exception) {
            ApQueryResult(
                apIp = host,
                error = error.message ?: "OpenWrt SSH failed", protocol = "SSH/OpenWrt"
            )
        }
    }
}
