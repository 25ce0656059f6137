/*
 * Checks the network map's way to its data: without a scan it shows the empty message, its action
 * leads to the device scan, and once the scan finds the router's single ARP entry and the user
 * goes back, the map lists that device. The DHCP lease table is empty, so the ARP row alone
 * supplies it.
 */
package ui.networktree

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Network map: empty at first, it leads to Devices; after a scan there the map lists the router's devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NetworkTreeJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true, tables = """{"/ip/arp": [{"address": "192.168.88.20", "mac-address": "AA:BB:CC:00:00:20", "interface": "ether1"}],
        "/ip/dhcp-server/lease": []}""")

    @Test
    fun mapsTheDevicesFoundBehindTheRouter() {
        app.launch()
        app.open("Network", "Network map")
        app.waitForText("No devices were found on this network.")
        app.open("Open devices", "Start scan")
        app.waitForText("192.168.88.20")
        // Back must return to the map, titled Network tree, which now lists the address found by
        // the scan.
        @Suppress("DEPRECATION") app.activity.onBackPressed()
        app.waitForText("Network tree")
        app.waitForText("192.168.88.20")
    }
}
