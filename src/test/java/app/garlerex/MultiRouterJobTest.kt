package app.garlerex

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Routers (a Pro route): Network, Routers lists the saved routers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class MultiRouterJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun listsTheSavedRouters() {
        app.launch()
        app.open("Network", "Routers")
        app.waitForText("1 routers")
        assertTrue(app.texts().toString(), "Stand-in" in app.texts() && "127.0.0.1" in app.texts())
    }
}
