/*
 * Checks that a ping started from the Network screen with the router chosen is run by the router:
 * the test passes once the router has recorded a /ping whose address parameter is the typed
 * target.
 */
package ui.networktools

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ping: Network, Ping from the router sends /ping for the target to the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NetworkPingJobTest {
    /**
     * The router answers /ping with one reply row; only the request sent is checked, not what the
     * screen shows of that reply.
     */
    @get:Rule
    val app = AppUnderTest(extra = """"replies": {"/ping": [{"seq": "0", "host": "8.8.8.8", "time": "9ms", "size": "56", "ttl": "117"}]}""")

    @Test
    fun pingsFromTheRouter() {
        app.launch()
        app.open("Network", "The ping runs over the router's network.", "Router", "8.8.8.8", "Start ping")
        app.waitUntil("/ping sent") { app.router.actions.any { it.path == "/ping" && it.params["address"] == "8.8.8.8" } }
    }
}
