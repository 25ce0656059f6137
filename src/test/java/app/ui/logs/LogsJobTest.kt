package app.ui.logs

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Logs (a Pro route): Network, Advanced, Logs lists the router's /log entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class LogsJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/log": [{"time": "12:00:01", "topics": "system,info", "message": "stand-in log line"}]}""", pro = true)

    @Test
    fun listsTheRouterLog() {
        app.launch()
        app.open("Network", "Advanced", "Logs")
        app.waitForText("stand-in log line")
        // A non-empty list of sent /log/print requests shows the line was fetched from the router
        // with a print command.
        assertTrue(app.sent("/log/print").isNotEmpty())
    }
}
