/*
 * Bundles many small conversions behind one untyped function, with the kind fixed at construction
 * choosing the body. The conversions cover navigation options that leave the "login" route, key
 * and label extractors for list items, CSV field quoting, string cleanup, and formatting a byte as
 * hex. Each branch casts p1 to the type it expects, so a wrong argument type throws
 * ClassCastException.
 */
package ui.networktools

import app.network2.BridgeHost
import app.network2.HotspotActiveClient
import app.network2.TrafficInterface
import app.network2.TerminalLine
import app.topology2.FlatNode
import com.galnemex.mikrotik.data.model.DiscoveredDevice
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Several single-argument lambdas merged into one class; kind selects the body.
class UiMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
    return when (kind) { 0 -> {
            // Kind 0 only checks that the argument is a String and returns Unit.
            p1 as String
            Unit
        } 1 -> {
            val b = p1 as NavOptionsBuilder
            // Setting inclusive also removes the login destination from the back stack, so Back
            // cannot return to it; launchSingleTop stops a second copy of the target from being
            // stacked.
            b.popUpTo("login") { inclusive = true }
            b.launchSingleTop = true
            Unit
        } 2 -> {
            // This is the same inclusive setting, for a caller that passes the popUpTo block on
            // its own.
            val e = p1 as PopUpToBuilder
            e.inclusive = true
            Unit
        } 3 -> { val n = p1 as MikroTikNeighbor
            // A blank id falls back to MAC + IP + interface name joined with no separator, so the
            // key is only as distinct as that concatenation.
            n.id.ifBlank { n.macAddress + n.ipAddress + n.interfaceName } } 4 -> {
            (p1 as String).replace("\"", "\"\"").let {
                // Quotes are doubled before the check, so a value with a quote always gets
                // wrapped: a"b becomes a""b and then "a""b"; a value with no comma, line break or
                // quote is returned unchanged.
                if (it.any { c -> c == ',' || c == '\n' || c == '\r' || c == '"' }) "\"" + it + "\"" else it
            }
        } 5 -> {
            val b = p1 as NavOptionsBuilder
            b.popUpTo("login") { inclusive = true }
            b.launchSingleTop = true
            Unit
        } 6 -> {
            val e = p1 as PopUpToBuilder
            e.inclusive = true
            Unit
        } 7 -> {
            (p1 as TerminalLine).text
        } 8 -> {
            val b = p1 as NavOptionsBuilder
            b.popUpTo("login") { inclusive = true }
            b.launchSingleTop = true
            Unit
        } 9 -> {
            val e = p1 as PopUpToBuilder
            e.inclusive = true
            Unit
        } 10 -> {
            (p1 as String).replace("\"", "\"\"").let {
                if (it.any { c -> c == ',' || c == '\n' || c == '\r' || c == '"' }) "\"" + it + "\"" else it
            }
        } 11 -> {
            val b = p1 as NavOptionsBuilder
            b.popUpTo("login") { inclusive = true }
            b.launchSingleTop = true
            Unit
        } 12 -> {
            val e = p1 as PopUpToBuilder
            e.inclusive = true
            Unit
        } 13 -> { val h = p1 as BridgeHost
            // A host with a null id is keyed by its hash code as text.
            h.id ?: h.hashCode().toString() } 14 -> {
            (p1 as FlatNode).bridgePort != null
        } 15 -> { val n = p1 as FlatNode
            // Kinds 16 to 25 are one-line extractors: a Throwable with no message gives an empty
            // string, kinds 20 and 21 return null for a non-String or blank value and otherwise
            // trim and lowercase it (" ETH1 " becomes "eth1"), and kind 24 is true when a hotspot
            // client has a null or blank user.
            n.device.mergeKey } 16 -> {
            (p1 as Throwable).message ?: "" } 17 -> {
            (p1 as String).trim()
        } 18 -> {
            (p1 as String).isNotBlank()
        } 19 -> {
            (p1 as Map<*, *>).values.joinToString(" ")
        } 20 -> {
            (p1 as? String)?.trim()?.lowercase()?.takeIf { it.isNotBlank() }
        } 21 -> {
            (p1 as? String)?.trim()?.lowercase()?.takeIf { it.isNotBlank() }
        } 22 -> {
            (p1 as TrafficInterface).type ?: "" } 23 -> {
            (p1 as TrafficInterface).name
        } 24 -> {
            (p1 as HotspotActiveClient).user.isNullOrBlank()
        } 25 -> {
            (p1 as HotspotActiveClient).user ?: ""
        } 26 -> {
            // %02X on a Byte prints the unsigned value as two uppercase hex digits: 10 gives "0A"
            // and -1 gives "FF".
            String.format("%02X", p1 as Byte)
        } 27 -> { (p1 as DiscoveredDevice).host
    }
        // A device with no MAC maps to an empty string.
        28 -> { (p1 as DiscoveredDevice).mac ?: "" }
else -> {
        // Any kind above 28 falls through to the same byte-to-hex conversion as kind 26.
        String.format("%02X", p1 as Byte)
    }
}
}
}
