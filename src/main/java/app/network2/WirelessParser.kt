/*
 * Turns JSON and text output from wireless tools into radio interfaces, station links, client
 * lists and a neighbor map, mostly by regex. Both interface parsers share one name pattern, keep
 * the first of repeated names and return at most eight. parseNeighbors yields a MAC-to-IP map that
 * parseStations uses to fill client IPs, and entries the DeviceIdentity normalizers reject are
 * skipped.
 */
package app.network2

import com.galnemex.mikrotik.data.model.DeviceIdentity
import org.json.JSONObject

object WirelessParser {
    private val interfaceNamePattern = Regex("[A-Za-z0-9_.-]{1,32}")

    /**
     * Any parse failure, such as malformed JSON, returns an empty list and discards interfaces
     * already collected.
     */
    internal fun parseJsonInterfaces(content: String): List<RadioInterface> {
        return runCatching {
            val root = JSONObject(content)
            val interfaces = mutableListOf<RadioInterface>()

            for (container in root.keys()) {
                val value = root.optJSONObject(container) ?: continue
                // A container without an "up" key counts as up.
                if (!value.optBoolean("up", true) || value.optBoolean("disabled", false)) continue
                val config = value.optJSONObject("config")
                // optString gives an empty string for a missing key, so channelRef is then empty;
                // every interface of the container shares it.
                val channelRef = config?.optString("channel").orEmpty()

                val ifaces = value.optJSONArray("interfaces") ?: continue
                for (i in 0 until ifaces.length()) {
                    val entry = ifaces.optJSONObject(i) ?: continue
                    val ifname = entry.optString("ifname").trim()
                    if (!interfaceNamePattern.matches(ifname)) continue

                    // The interface's own config wins; fall back to the top-level mode when it is blank.
                    val mode = entry.optJSONObject("config")?.optString("mode").orEmpty()
                        .ifBlank { entry.optString("mode") }
                        .lowercase()
                    // Modes stay as written, so "station" and "sta" both pass but are not merged
                    // into one value.
                    if (mode !in setOf("ap", "sta", "station", "client")) continue

                    interfaces.add(RadioInterface(ifname, mode, channelRef))
                }
            }

            // Sorting by mode before taking eight puts "ap" ahead of "client", "sta" and
            // "station", so access points are kept first.
            interfaces
                .distinctBy { it.name }
                .sortedWith(compareBy(RadioInterface::mode, RadioInterface::name))
                .take(8)
        }.getOrDefault(emptyList())
    }

    /**
     * Unlike the JSON parser, results keep text order with no sorting.
     */
    internal fun parseInterfaces(content: String): List<RadioInterface> {
        val headerRegex = Regex("(?m)^\\s*Interface\\s+([A-Za-z0-9_.-]{1,32})\\s*$")
        val headers = headerRegex.findAll(content).toList()

        return headers.mapIndexedNotNull { index, header ->
            val name = header.groupValues[1]
            if (!interfaceNamePattern.matches(name)) return@mapIndexedNotNull null

            // A header's block runs up to the next header or the end of the text.
            val blockEnd = headers.getOrNull(index + 1)?.range?.first ?: content.length
            val block = content.substring(header.range.last + 1, blockEnd)
            val type = firstGroup(Regex("(?m)^\\s*type\\s+([^\\r\\n]+)"), block)
                ?.trim()
                ?.lowercase()
                .orEmpty()
            // Interfaces with no type line or another type, such as "monitor", are dropped.
            val mode = when (type) {
                "ap" -> "ap"
                "station", "sta", "managed" -> "sta"
                else -> return@mapIndexedNotNull null
            }

            // For "channel 36 (5180 MHz)" this captures "5180"; no match leaves it empty.
            val channelRef = firstGroup(Regex("channel\\s+\\d+\\s+\\((\\d+)\\s+MHz\\)"), block).orEmpty()
            RadioInterface(name, mode, channelRef)
        }
            .distinctBy { it.name }
            .take(8)
    }

    /**
     * Returns null when no "Connected to" MAC is found or the normalizer rejects it; signal is the
     * first "signal: -NN" value, e.g. "-67" from "signal: -67 dBm".
     */
    internal fun parseConnectedDevice(raw: String): StationLink? {
        val mac = firstGroup(Regex("(?i)Connected to\\s+([0-9a-f:]{17})"), raw)
            ?.let { DeviceIdentity.normalizeMac(it) }
            ?: return null

        return StationLink(
            mac,
            firstGroup(Regex("(?m)^\\s*signal:\\s*(-\\d{2,3})"), raw).orEmpty()
        )
    }

    internal fun parseNeighbors(raw: String): Map<String, String> {
        val output = linkedMapOf<String, String>()
        val regex = Regex("(?m)^(\\d{1,3}(?:\\.\\d{1,3}){3})\\s+[^\\r\\n]*?\\blladdr\\s+([0-9a-fA-F:]{17})\\b")

        regex.findAll(raw).forEach { match ->
            val ip = DeviceIdentity.normalizeIp(match.groupValues[1]) ?: return@forEach
            val mac = DeviceIdentity.normalizeMac(match.groupValues[2]) ?: return@forEach
            // A repeated MAC keeps its first position in the linked map but takes the later IP.
            output[mac] = ip
        }

        return output
    }

    /**
     * Null when no line starting with optional spaces and "addr" carries a MAC, or the normalizer
     * rejects it.
     */
    internal fun parseMacAddress(raw: String): String? {
        return firstGroup(Regex("(?m)^\\s*addr\\s+([0-9a-fA-F:]{17})\\b"), raw)
            ?.let { DeviceIdentity.normalizeMac(it) }
    }

    private fun firstGroup(regex: Regex, text: String): String? = regex.find(text)?.groupValues?.get(1)
    private val stationMacPattern = Regex("(?m)^Station\\s+([0-9a-fA-F:]{17})\\b")
    private val signalPattern = Regex("(?m)^\\s*signal:\\s*(-\\d{2,3})")

    /**
     * neighborIps is looked up by the normalized MAC, so its keys must be in that form, as
     * parseNeighbors produces; missing fields become empty strings.
     */
    internal fun parseStations(
        raw: String,
        interfaceName: String,
        neighborIps: Map<String, String>,
    ): List<ClientInfo> {
        val matches = stationMacPattern.findAll(raw).toList()
        return matches.mapIndexedNotNull { index, match ->
            val mac = DeviceIdentity.normalizeMac(match.groupValues[1]) ?: return@mapIndexedNotNull null
            // A station's block runs up to the next station or the end of the text.
            val blockEnd = matches.getOrNull(index + 1)?.range?.first ?: raw.length
            val block = raw.substring(match.range.last + 1, blockEnd)
            ClientInfo(
                macAddress = mac,
                ipAddress = neighborIps[mac].orEmpty(),
                signalStrength = firstGroup(signalPattern, block).orEmpty(),
                txRate = firstGroup(Regex("(?m)^\\s*tx bitrate:\\s*([^\\r\\n]+)"), block).orEmpty(),
                rxRate = firstGroup(Regex("(?m)^\\s*rx bitrate:\\s*([^\\r\\n]+)"), block).orEmpty(),
                uptime = firstGroup(Regex("(?m)^\\s*connected time:\\s*([^\\r\\n]+)"), block).orEmpty(),
                interfaceName = interfaceName,
            )
        }
    }
}
