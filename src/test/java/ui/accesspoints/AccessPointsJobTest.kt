/*
 * Runs a device scan against a test router with one ARP entry and one DHCP lease, both set up in
 * the rule. The first test waits until both print commands are sent, checks that both devices are
 * listed and that a search hides the unnamed one. The second opens a found device's menu and
 * checks what its two copy actions put on the clipboard.
 */
package ui.accesspoints

import android.content.ClipboardManager
import android.content.Context
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Access points: Network, Devices, Start scan reads the router's ARP table and DHCP leases and lists the devices found; the search narrows the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AccessPointsJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true, tables = """{"/ip/arp": [{"address": "192.168.88.20", "mac-address": "AA:BB:CC:00:00:20", "interface": "ether1"}],
        "/ip/dhcp-server/lease": [{"address": "192.168.88.30", "mac-address": "AA:BB:CC:00:00:30", "host-name": "ap-lobby", "server": "dhcp1", "status": "bound"}]}""")

    @Test
    fun scansTheRouterForDevices() {
        app.launch()
        app.open("Network", "Devices", "Start scan")
        // Both prints are awaited because the list draws on ARP and lease rows together, and only
        // the leased device has a host name.
        app.waitUntil("/ip/arp and lease prints") { app.sent("/ip/arp/print").isNotEmpty() && app.sent("/ip/dhcp-server/lease/print").isNotEmpty() }
        app.waitForText("ap-lobby")
        app.waitForText("192.168.88.20")
        // The search keeps the devices whose name matches (DeviceListPresenter).
        app.type("Search devices", "lobby")
        // The ARP device has no host name, so searching for lobby hides it while the leased device
        // stays.
        app.waitUntil("the unnamed device filtered out") { app.texts().none { "192.168.88.20" in it } }
        app.waitForText("ap-lobby")
    }

    /** A tap on a found device opens its action menu: Copy IP puts its address on the clipboard, Copy all a summary of it. */
    @Test
    fun copiesAFoundDevice() {
        val activity = app.launch()
        app.open("Network", "Devices", "Start scan")
        app.waitForText("ap-lobby")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The menu is a popup, which polls its place on screen every frame: frames then come only
        // as the test's clock moves, not one after another at once.
        ShadowChoreographer.setPaused(true)
        app.open("ap-lobby", "Copy IP")
        // Copy IP copies the leased device's address, not the ARP entry's.
        app.waitUntil("the IP copied") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "192.168.88.30" }
        app.open("ap-lobby", "Copy all")
        app.waitUntil("the summary copied") { clipboard.primaryClip?.getItemAt(0)?.text?.toString().orEmpty().startsWith("IP: 192.168.88.30") }
        // The summary is split into lines to check that one line carries the name; the clip's
        // label is checked on its own.
        val summary = clipboard.primaryClip!!.getItemAt(0).text.toString().lines()
        assertTrue(summary.toString(), "Name: ap-lobby" in summary)
        assertEquals("Device Info", clipboard.primaryClip!!.description.label)
    }
}
