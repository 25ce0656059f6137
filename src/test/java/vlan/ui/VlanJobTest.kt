package vlan.ui

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** VLANs: Network, Advanced, VLANs lists the router's VLAN interfaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class VlanJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/interface/vlan": [{"name": "vlan-guests", "vlan-id": "20", "interface": "ether1"}], "/ip/address": []}""")

    @Test
    fun listsTheVlans() {
        app.launch()
        app.open("Network", "Advanced", "VLANs")
        app.waitForText("vlan-guests")
    }
}
