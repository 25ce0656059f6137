/*
 * Turns dotted IPv4 text into its unsigned 32-bit value held in a Long, and turns CIDR, dash-range
 * or single-address expressions into inclusive start and end values. parseAddressRange builds on
 * parseIpv4, and isInRange parses a peer address and compares it with such a pair. The class also
 * reads interface names from a RouterOS session. Any text that fails to parse gives null, or false
 * in isInRange, and never throws.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpAddressParser(
    internal val client: RouterOsApiSession,
    private val context: CoroutineContext,
    private val kind: Int
) {

    /** Parse a dotted IPv4 address into its unsigned 32-bit value. */
    internal fun parseIpv4(ip4: String): Long? {
        // With limit 6, extra dots still make more than four parts, so "1.2.3.4.5" is rejected by
        // the size check.
        val parts = ip4.trim().split(".", limit = 6)
        if (parts.size != 4) return null
        // The return inside the map lambda leaves parseIpv4 itself, so one non-numeric octet makes
        // the whole result null.
        val octets = parts.map { it.toLongOrNull() ?: return null }
        if (octets.any { it < 0 || it >= 256 }) return null
        var v = (octets[0] shl 24) + (octets[1] shl 16) + (octets[2] shl 8)
        v += octets[3]
        return v and 0xFFFFFFFFL
    }

    /** Same parsing as [parseIpv4]. */
    private fun parseIpv4Lenient(ip4: String): Long? {
        val parts = ip4.trim().split(".", limit = 6)
        if (parts.size != 4) return null
        val octets = parts.map { it.toLongOrNull() ?: return null }
        if (octets.any { it < 0 || it >= 256 }) return null
        var v = (octets[0] shl 24) + (octets[1] shl 16) + (octets[2] shl 8)
        v += octets[3]
        return v and 0xFFFFFFFFL
    }

    /** Parse an address or range expression into [start,end] inclusive for IPv4. */
    internal fun parseAddressRange(expr: String): Pair<Long, Long>? {
        val clean = expr.trim()
        if (clean.isBlank()) return null
        return when {
            // The slash test comes before the dash test, so any expression containing "/" is read
            // as CIDR.
            clean.contains("/") -> {
                val parts = clean.split("/", limit = 2)
                val base = parts.getOrNull(0)?.trim().orEmpty()
                // A prefix that is missing, not numeric or outside 0..32 makes the whole
                // expression null.
                val prefix = parts.getOrNull(1)?.trim()?.toIntOrNull()?.takeIf { it in 0..32 }
                    ?: return null
                val baseV = parseIpv4(base) ?: return null
                // For /24 the mask is -1L shifted left by 8 and cut to 32 bits, giving 0xFFFFFF00.
                val mask = if (prefix == 0) 0L else ((-1L shl (32 - prefix)) and 0xFFFFFFFFL)
                val net = baseV and mask
                val bcast = net or (mask.inv() and 0xFFFFFFFFL)
                net to bcast
            }
            clean.contains("-") -> {
                val parts = clean.split("-", limit = 2)
                val a = parseIpv4(parts.getOrNull(0)?.trim().orEmpty()) ?: return null
                val b = parseIpv4(parts.getOrNull(1)?.trim().orEmpty()) ?: return null
                // Ends given in reverse order are swapped, so the first value is never greater
                // than the second.
                if (a <= b) a to b else b to a
            }
            else -> {
                val a = parseIpv4(clean) ?: return null
                // A bare address becomes a range of one value.
                a to a
            }
        }
    }

    /** Same as [parseAddressRange], using [parseIpv4Lenient]. */
    private fun parseAddressRangeAlt(expr: String): Pair<Long, Long>? {
        val clean = expr.trim()
        if (clean.isBlank()) return null
        return when {
            clean.contains("/") -> {
                val parts = clean.split("/", limit = 2)
                val base = parts.getOrNull(0)?.trim().orEmpty()
                val prefix = parts.getOrNull(1)?.trim()?.toIntOrNull()?.takeIf { it in 0..32 }
                    ?: return null
                val baseV = parseIpv4Lenient(base) ?: return null
                val mask = if (prefix == 0) 0L else ((-1L shl (32 - prefix)) and 0xFFFFFFFFL)
                val net = baseV and mask
                val bcast = net or (mask.inv() and 0xFFFFFFFFL)
                net to bcast
            }
            clean.contains("-") -> {
                val parts = clean.split("-", limit = 2)
                val a = parseIpv4Lenient(parts.getOrNull(0)?.trim().orEmpty()) ?: return null
                val b = parseIpv4Lenient(parts.getOrNull(1)?.trim().orEmpty()) ?: return null
                if (a <= b) a to b else b to a
            }
            else -> {
                val a = parseIpv4Lenient(clean) ?: return null
                a to a
            }
        }
    }

    private fun toIpString(value: Long): String = ((value shr 24) and 0xFF).toString()+"."+((value shr 16) and 0xFF)+"."+((value shr 8) and 0xFF)+"."+(value and 0xFF)

    private fun toIpStringAlt(value: Long): String = ((value shr 24) and 0xFF).toString()+"."+((value shr 16) and 0xFF)+"."+((value shr 8) and 0xFF)+"."+(value and 0xFF)

    /**
     * Both bounds are inclusive, and a peer that fails to parse is reported as outside the range.
     */
    internal fun isInRange(peerIp: String, range: Pair<Long, Long>): Boolean {
        val v = parseIpv4(peerIp) ?: return false
        return v >= range.first && v <= range.second
    }

    /**
     * Returns null when every argument is null or blank.
     */
    internal fun firstNonBlank(vararg v: String?): String? = v.firstOrNull { !it.isNullOrBlank() }

    /** Runs a command with its arguments on the IO dispatcher. */
    private suspend fun sendOnIo(command: String, arguments: ArrayList<String>) =
        withContext(Dispatchers.IO) { client.send(command, arguments) }

    /** Read the distinct, sorted interface names from RouterOS. */
    internal suspend fun fetchInterfaceNames(): List<String> {
        val rows = client.send("/interface/print")
        // Rows without a name are skipped, and the sort is plain string order, so "ether10" comes
        // before "ether2".
        return rows.mapNotNull { it["name"]?.trim() }.filter { it.isNotBlank() }.distinct().sorted()
    }

}
