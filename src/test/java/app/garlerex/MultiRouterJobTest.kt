/*
 * Checks the Routers list and router switching end to end. A second StandInRouter is started and
 * saved in the router store before launch, and the list is opened from Network. Tapping that
 * router's card must make the dashboard show its identity. The second server is stopped in finally
 * whatever the outcome.
 */
package app.garlerex

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.router.StandInRouter

/**
 * Routers (a Pro route): Network, Routers lists the saved routers; tapping another router's card
 * makes it the dashboard's router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class MultiRouterJobTest {
    /**
     * pro = true is needed to reach the Routers route.
     */
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun listsTheSavedRoutersAndSwitchesToAnother() {
        // It has its own password and identity name, so the dashboard's switch to it is seen as
        // Second-Core.
        val second = StandInRouter("""{"user": "admin", "password": "second", "tables": {"/system/identity": {"name": "Second-Core"},
            "/system/resource": {"version": "7.14.2", "board-name": "hAP ax3", "uptime": "2d"}, "/interface": []}}""").start()
        try {
            runBlocking {
                // It is saved straight into the store before launch, so the list starts with two
                // routers without going through the login form.
                ApplicationProvider.getApplicationContext<GalnemexApplication>().container.routerStore.saveRouter(label = "Second",
                    credentials = MikroTikCredentials(host = "127.0.0.1", port = second.port, username = "admin", password = "second"))
            }
            app.launch()
            app.open("Network", "Routers")
            app.waitForText("2 routers")
            // The rule's router is listed with its label and loopback address.
            assertTrue(app.texts().toString(), "Stand-in" in app.texts() && "127.0.0.1" in app.texts())
            app.click("Second")
            app.waitForText("Second-Core")
        } finally {
            second.stop()
        }
    }
}
