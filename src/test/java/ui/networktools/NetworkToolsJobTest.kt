package ui.networktools

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Network tools: a ping run from the router's tools page is sent to the router and its replies shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NetworkToolsJobTest {
    @get:Rule
    val app = AppUnderTest(extra = """"replies": {"/ping": [{"seq": "0", "host": "10.0.0.9", "time": "7ms", "size": "56", "ttl": "64"}]}""")

    @Test
    fun pingsFromTheRouter() {
        app.launch()
        app.open("Network", "Advanced", "Network tools")
        app.type("Target", "10.0.0.9")
        app.click("Run ping")
        app.waitUntil("/ping sent") { app.router.actions.any { it.path == "/ping" && it.params["address"] == "10.0.0.9" } }
        app.waitForText("7")
    }
}
