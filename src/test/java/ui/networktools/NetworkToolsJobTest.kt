/*
 * Runs ping and traceroute from the router's tools page and checks both ends of each run: the
 * router must receive the request with the typed target as its address parameter, and the reply
 * rows the rule gives the router must come back onto the screen. Each test launches the app
 * afresh.
 */
package ui.networktools

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Network tools: a ping run from the router's tools page is sent to the router and its replies shown;
 * the Traceroute chip opens the traceroute, whose hops (the stand-in's reply rows) are shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NetworkToolsJobTest {
    @get:Rule
    val app = AppUnderTest(extra = """"replies": {"/ping": [{"seq": "0", "host": "10.0.0.9", "time": "7ms", "size": "56", "ttl": "64"}],
        "/tool/traceroute": [{"address": "10.0.0.1", "loss": "0%", "last": "1ms"}, {"address": "10.0.0.9", "loss": "0%", "last": "6ms"}]}""")

    @Test
    fun pingsFromTheRouter() {
        app.launch()
        app.open("Network", "Advanced", "Network tools")
        app.type("Target", "10.0.0.9")
        app.click("Run ping")
        app.waitUntil("/ping sent") { app.router.actions.any { it.path == "/ping" && it.params["address"] == "10.0.0.9" } }
        // The single ping reply has a time of 7ms, so waiting for 7 shows that the reply was read
        // back and displayed.
        app.waitForText("7")
    }

    @Test
    fun tracesFromTheRouter() {
        app.launch()
        app.open("Network", "Advanced", "Network tools", "Traceroute")
        app.type("Target", "10.0.0.9")
        app.click("Run traceroute")
        app.waitUntil("/tool/traceroute sent") { app.router.actions.any { it.path == "/tool/traceroute" && it.params["address"] == "10.0.0.9" } }
        // Each hop is shown as its fields in reply order, written key=value and joined by spaces,
        // and both hops must appear.
        app.waitForText("address=10.0.0.1 loss=0% last=1ms")
        app.waitForText("address=10.0.0.9 loss=0% last=6ms")
    }
}
