/*
 * Unit check of buildTreeRows, which flattens devices into rows with a depth and a child count,
 * led by a root row for the router that has no device.
 */
package ui.networktree

import com.galnemex.mikrotik.data.model.AccessPointDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The network tree hangs each device under the device it is connected through, else under the router. */
class TreeRowsTest {

    @Test
    fun devicesHangUnderTheirUplinkAndLoopsStillShow() {
        val ap = AccessPointDevice(ipAddress = "192.168.88.10", macAddress = "AA:AA:AA:AA:AA:10")
        val client = AccessPointDevice(ipAddress = "192.168.88.20", macAddress = "AA:AA:AA:AA:AA:20", connectedViaIp = "192.168.88.10")
        // Its uplink address is not among the devices, so it falls back under the router.
        val other = AccessPointDevice(ipAddress = "192.168.88.5", macAddress = "AA:AA:AA:AA:AA:05", connectedViaIp = "10.9.9.9")
        val rows = buildTreeRows(listOf(client, ap, other))
        // The root has two children, the devices at .5 and .10; the client is counted under .10
        // instead.
        assertNull(rows[0].device)
        assertEquals(2, rows[0].childCount)
        // Root children in address order: .5 before .10; the client follows its uplink one level deeper.
        assertEquals(listOf("192.168.88.5", "192.168.88.10", "192.168.88.20"), rows.drop(1).map { it.device!!.ipAddress })
        assertEquals(listOf(1, 1, 2), rows.drop(1).map { it.depth })
        assertEquals(1, rows[2].childCount)

        // Two devices pointing at each other are both still listed.
        val a = AccessPointDevice(ipAddress = "10.0.0.1", macAddress = "BB:BB:BB:BB:BB:01", connectedViaIp = "10.0.0.2")
        val b = AccessPointDevice(ipAddress = "10.0.0.2", macAddress = "BB:BB:BB:BB:BB:02", connectedViaIp = "10.0.0.1")
        // Neither uplink chain reaches the root, yet the rows are the root plus both devices, so a
        // loop neither drops devices nor keeps the build from returning.
        assertEquals(3, buildTreeRows(listOf(a, b)).size)
    }
}
