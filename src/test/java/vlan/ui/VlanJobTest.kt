/*
 * Opens the VLAN screen against a router with one VLAN row and empty address, hotspot, DHCP, NAT
 * and pool tables, then checks that the list shows the VLAN and that a delete the router refuses
 * shows the router's failure text.
 */
package vlan.ui

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** VLANs: Network, Advanced, VLANs lists the router's VLAN interfaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class VlanJobTest {
    // VlanManager reads a row's id under the key "" (its own key is hidden in the tree), so the row gives it there.
    @get:Rule
    val app = AppUnderTest(
        """{"/interface/vlan": [{"": "*1", "name": "vlan-guests", "vlan-id": "20", "interface": "ether1"}], "/ip/address": [],
            "/ip/hotspot": [], "/ip/dhcp-server": [], "/ip/firewall/nat": [], "/ip/dhcp-server/network": [], "/ip/pool": []}""",
        """"traps": {"/interface/vlan/remove": "failure: vlan-guests is in use"}""",
    )

    @Test
    fun listsTheVlans() {
        app.launch()
        app.open("Network", "Advanced", "VLANs")
        app.waitForText("vlan-guests")
    }

    /** A failed delete's message reaches the app's notification banner through VlanMessageEffect. */
    @Test
    fun showsWhyADeleteFailed() {
        app.launch()
        app.open("Network", "Advanced", "VLANs")
        app.waitForText("vlan-guests")
        // The delete action is the first clickable node whose content description contains Delete,
        // with only one VLAN listed.
        ComposeTestSupport.performClick(ComposeTestSupport.allNodes(app.activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Delete")
        })
        app.waitForText("Delete VLAN vlan-guests?")
        // The banner is a popup, which polls its place on screen every frame: frames then come only
        // as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        // Confirming sends /interface/vlan/remove, which the router's trap answers with a failure,
        // so the text waited for is part of that failure message; last = true presses the dialog's
        // Delete rather than an earlier match.
        app.click("Delete", last = true)
        app.waitForText("is in use")
    }
}
