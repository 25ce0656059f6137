/*
 * Checks VlanManager's rules without a router: the parseNetwork extension turns a gateway address
 * with prefix into a SubnetInfo, or null when refused, and validateVlan throws
 * IllegalArgumentException for a SingleVlanConfig it refuses and returns normally otherwise.
 */
package app.network2

import app.network2.VlanManager.Companion.parseNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

/** How a bulk VLAN's address is worked out and which VLAN settings are refused before any router write. */
class VlanManagerRulesTest {

    @Test
    fun worksOutTheNetworkGatewayAndPool() {
        // The pool takes the larger side of the subnet around the gateway.
        assertEquals(
            SubnetInfo(24, "192.168.10.0", "192.168.10.1", "192.168.10.2", "192.168.10.254"),
            "192.168.10.1/24".parseNetwork(),
        )
        // SubnetInfo holds the prefix, network, gateway and the pool's first and last address; a
        // gateway at .1 leaves .2 to .254, while one at .254 leaves .1 to .253, and surrounding
        // spaces are trimmed.
        assertEquals(
            SubnetInfo(24, "192.168.10.0", "192.168.10.254", "192.168.10.1", "192.168.10.253"),
            " 192.168.10.254/24 ".parseNetwork(),
        )
        assertEquals(
            SubnetInfo(16, "10.20.0.0", "10.20.0.1", "10.20.0.2", "10.20.255.254"),
            "10.20.0.1/16".parseNetwork(),
        )
        // The network or broadcast address as gateway, a /31, a missing prefix or a bad octet.
        assertNull("192.168.10.0/24".parseNetwork())
        assertNull("192.168.10.255/24".parseNetwork())
        // A /31, an address with no prefix and an octet of 300 all give null.
        assertNull("10.0.0.1/31".parseNetwork())
        assertNull("10.0.0.1".parseNetwork())
        assertNull("10.0.300.1/24".parseNetwork())
    }

    @Test
    fun refusesInconsistentVlanSettings() {
        val good = SingleVlanConfig(
            name = "vlan10", vlanId = 10, parentInterface = "ether2", comment = null, mtu = null,
            useServiceTag = false, enableIpAddress = true, ipAddress = "192.168.10.1/24",
            enableIpPool = true, enableDhcpServer = true, enableDhcpNetwork = true,
            enableNatMasquerade = false, natOutInterface = null, enableHotspot = false,
            hotspotServerProfile = null, newHotspotProfileName = null,
        )
        // A valid config returns without throwing; a hotspot is accepted once it names a new
        // profile.
        VlanManager.validateVlan(good)
        VlanManager.validateVlan(good.copy(enableHotspot = true, newHotspotProfileName = "hs-vlan10"))

        // Each copy breaks one rule: a blank name, VLAN id 4095, a parent that is the VLAN itself,
        // an MTU of 40, no address while pool and DHCP stay on, the network address as gateway, no
        // pool while the DHCP server stays on, NAT with no out interface, and a hotspot with no
        // profile.
        val refused = listOf(
            good.copy(name = " "),
            good.copy(vlanId = 4095),
            good.copy(parentInterface = "vlan10"),
            good.copy(mtu = 40),
            good.copy(enableIpAddress = false),
            good.copy(ipAddress = "192.168.10.0/24"),
            good.copy(enableIpPool = false),
            good.copy(enableNatMasquerade = true),
            good.copy(enableHotspot = true),
        )
        refused.forEachIndexed { index, vlan ->
            try {
                VlanManager.validateVlan(vlan)
                // fail throws AssertionError, which the catch does not take, so a config that
                // passes validation fails the test with its index.
                fail("case $index must be refused")
            } catch (_: IllegalArgumentException) {
            }
        }
    }
}
