package firewall

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Firewall: Network, Advanced, Firewall lists the filter rules of the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class FirewallJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/firewall/filter": [{"chain": "forward", "action": "drop", "comment": "block-stand-in", "disabled": "false"}],
        "/ip/firewall/nat": [], "/ip/firewall/mangle": [], "/ip/firewall/connection": []}""")

    @Test
    fun listsTheFilterRules() {
        app.launch()
        app.open("Network", "Advanced", "Firewall")
        app.waitForText("block-stand-in")
    }
}
