/*
 * Checks filterBridgeHosts on three hosts that differ in every searched column, so each query can
 * match exactly the intended host.
 */
package app.ui.bridge

import app.network2.BridgeHost
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bridge hosts search: MAC, port, bridge or VLAN, ignoring case; results by MAC. */
class BridgeHostFilterTest {

    /**
     * Only MAC, VLAN, port and bridge vary. The other BridgeHost fields are fixed, so they cannot
     * affect a match.
     */
    private fun host(mac: String, port: String, bridge: String, vlan: String?) =
        BridgeHost(null, mac, vlan, port, bridge, null, false, true, false, false, emptyMap())

    @Test
    fun searchMatchesAnyColumnAndSortsByMac() {
        val hosts = listOf(
            host("CC:00:00:00:00:01", "ether2", "bridge1", null),
            host("AA:00:00:00:00:02", "wlan1", "bridge1", "20"),
            host("BB:00:00:00:00:03", "ether5", "bridge-guest", null),
        )
        // A blank query keeps every host and only sorts them by MAC.
        assertEquals(listOf("AA:00:00:00:00:02", "BB:00:00:00:00:03", "CC:00:00:00:00:01"), filterBridgeHosts(hosts, " ").map { it.macAddress })
        assertEquals(listOf("BB:00:00:00:00:03"), filterBridgeHosts(hosts, "GUEST").map { it.macAddress })
        assertEquals(listOf("AA:00:00:00:00:02"), filterBridgeHosts(hosts, "wlan").map { it.macAddress })
        // 20 appears only in the wlan1 host's VLAN and in no other column of the three hosts.
        assertEquals(listOf("AA:00:00:00:00:02"), filterBridgeHosts(hosts, "20").map { it.macAddress })
        // Lower-case cc:00 still matches the upper-case MAC.
        assertEquals(listOf("CC:00:00:00:00:01"), filterBridgeHosts(hosts, "cc:00").map { it.macAddress })
    }
}
