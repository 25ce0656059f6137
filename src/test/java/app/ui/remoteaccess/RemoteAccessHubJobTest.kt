package app.ui.remoteaccess

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Remote access hub: Network, Remote access offers the relay and VPN ways in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class RemoteAccessHubJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun offersRelayAndVpn() {
        app.launch()
        app.open("Network", "Remote access")
        app.waitForText("Quick access")
        app.waitForText("Connect your phone to the router over VPN.")
    }
}
