package ui.cardgenerator

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Hotspot cards: Cards, Hotspot cards, Generate adds hotspot users on the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotCardGeneratorJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot/user": [], "/ip/hotspot/user/profile": [{"name": "default"}],
        "/ip/hotspot": [{"name": "hs1", "interface": "ether1", "profile": "default"}], "/ip/hotspot/profile": [{"name": "default"}]}""")

    @Test
    fun generateAddsHotspotUsers() {
        app.launch()
        app.open("Cards", "Hotspot cards")
        app.waitForText("Generate")
        app.type("Quantity", "3")
        app.click("Generate")
        app.open("OK")
        app.waitUntil("users added") { app.router.table("/ip/hotspot/user").size == 3 }
    }
}
