package ui.automation

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Automation (a Pro route): Network, Advanced, Automation, "On the router" lists the router's schedulers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AutomationJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/system/scheduler": [{"name": "sched-nightly", "interval": "1d", "on-event": "x"}], "/system/script": [], "/tool/netwatch": []}""", pro = true)

    @Test
    fun listsTheRouterSchedulers() {
        app.launch()
        app.open("Network", "Advanced", "Automation")
        app.open("على الراوتر") // "On the router": the screen's labels are Arabic in the tree
        app.waitForText("sched-nightly")
    }
}
