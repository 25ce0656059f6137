/*
 * Unit check of formatIpAddress, which fills the bulk VLAN address from the typed first and second
 * octets, last octet and mask, taking the third octet from the VLAN id.
 */
package vlan.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class BulkVlanAddressTest {

    /**
     * In the carry case the typed second octet 10 becomes 11 by adding 300 / 256 = 1.
     */
    @Test
    fun vlanIdFillsTheThirdOctetAndCarriesIntoANumericSecondOctet() {
        // No id yet: the third octet is a placeholder and the second stays as typed.
        assertEquals("10.20.x.1/24", formatIpAddress(null, "10", "20", "1", "24"))
        // An id below 256 is the third octet as it is.
        assertEquals("10.20.100.1/24", formatIpAddress(100, "10", "20", "1", "24"))
        // 300 = 1 * 256 + 44: the overflow goes into the second octet.
        assertEquals("10.11.44.1/24", formatIpAddress(300, "10", "10", "1", "24"))
        // A second octet that is not a number keeps only the low byte.
        assertEquals("10.?.44.1/24", formatIpAddress(300, "10", "?", "1", "24"))
    }
}
