/*
 * Parses dotted IPv4 strings into unsigned 32-bit values held in a Long and tests addresses
 * against range strings written as CIDR blocks, dash ranges or single addresses. matchesRanges
 * first rejects devices with a blank address or a client or gateway role. It then requires either
 * a wireless-style role or flag, or a vendor keyword in the device's type, platform or board text.
 * Only after that does it check the address with ipInRanges.
 */
package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.NetworkDeviceRole

object IpAddressUtils {
    fun parseIpv4(value: String): Long? {
        val parts = value.trim().split('.')
        if (parts.size != 4) return null

        var result = 0L
        for (part in parts) {
            val octet = part.toLongOrNull() ?: return null
            if (octet !in 0..<256) return null
            result = (result shl 8) or octet
        }
        return result
    }

    fun matchesRanges(device: AccessPointDevice, ranges: Collection<String>): Boolean {
        if (device.ipAddress.isBlank()) return false
        if (device.networkRole == NetworkDeviceRole.CLIENT || device.networkRole == NetworkDeviceRole.GATEWAY) return false

        val likelyWireless = device.networkRole in setOf(
            NetworkDeviceRole.ACCESS_POINT,
            NetworkDeviceRole.STATION,
            NetworkDeviceRole.BRIDGE,
        ) || device.supportsLinkProbe || !device.wirelessMode.isBlank() || device.hasCustomCredentials

        // The three fields are joined and lowercased, so a keyword matches as a substring
        // anywhere, for example "tp-link" inside a board name.
        val looksWirelessByText = listOf(
            device.effectiveType,
            device.platform,
            device.board,
        ).joinToString(" ").lowercase().let { joined ->
            vendorKeywords.any(joined::contains)
        }

        if (!likelyWireless && !looksWirelessByText) return false

        return ipInRanges(ranges, device.ipAddress)
    }

    /**
     * Every range string is converted to an inclusive start-to-end pair, and entries that fail to
     * parse are dropped silently.
     */
    fun ipInRanges(ranges: Collection<String>, ipAddress: String): Boolean {
        val rangesLong = ranges.mapNotNull { raw ->
            val range = raw.trim()
            when {
                range.contains('/') -> {
                    val parts = range.split('/', limit = 2)
                    val base = parseIpv4(parts[0]) ?: return@mapNotNull null
                    val bits = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it in 0..<33 } ?: return@mapNotNull null
                    val mask = if (bits == 0) 0L else (0xFFFFFFFFL shl (32 - bits)) and 0xFFFFFFFFL
                    val start = base and mask
                    val end = start or (0xFFFFFFFFL xor mask)
                    start to end
                }

                range.contains('-') -> {
                    val parts = range.split('-', limit = 2)
                    val start = parseIpv4(parts[0]) ?: return@mapNotNull null
                    val end = parseIpv4(parts[1]) ?: return@mapNotNull null
                    minOf(start, end) to maxOf(start, end)
                }

                else -> {
                    val single = parseIpv4(range) ?: return@mapNotNull null
                    single to single
                }
            }
        }
        // An empty range list matches every address.
        if (ranges.isEmpty()) return true
        val ipLong = parseIpv4(ipAddress)
        // A non-empty list whose entries all fail to parse leaves no pairs, so nothing matches,
        // and an unparseable address never matches any range.
        return ipLong != null && rangesLong.any { (start, end) -> ipLong in start..end }
    }

    /**
     * These keywords are compared against lowercased text, so each entry must itself be lowercase
     * to match.
     */
    val vendorKeywords = listOf(
        "ubiquiti",
        "ubnt",
        "airos",
        "mikrotik",
        "routeros",
        "openwrt",
        "powerbeam",
        "nanostation",
        "litebeam",
        "horus",
        "tplink",
        "tp-link",
        "tenda",
    )
}

/** Whether this device is a wireless-looking device whose address lies in one of the ranges. */
fun AccessPointDevice.matchesRanges(ranges: Collection<String>): Boolean = IpAddressUtils.matchesRanges(this, ranges)
