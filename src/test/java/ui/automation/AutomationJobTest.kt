/*
 * Runs the Automation screen against a fake router seeded with one scheduler and empty script and
 * netwatch tables. One test reads the router's schedulers into the list. The other installs a
 * recipe and then inspects the fake router's tables for what was written, polling first because
 * the writes land after the click.
 */
package ui.automation

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Automation (a Pro route): Network, Advanced, Automation, "On the router" lists the router's
 * schedulers; installing a library recipe puts its script, with the value typed in, and its
 * scheduler on the router.
 */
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

    @Test
    fun installsTheInternetCheckRecipe() {
        app.launch()
        app.open("Network", "Advanced", "Automation")
        app.waitForText("مراقبة الإنترنت") // the internet check, the library's last recipe
        app.click("تثبيت", last = true) // "Install"
        // The typed address is the one the recipe's script must ping.
        app.type("عنوان IPv4", "10.9.8.7")
        app.click("حفظ", last = true) // "Save"
        // Only the scheduler is awaited. The script is checked afterwards with single, which also
        // fails if the name appears twice.
        app.waitUntil("the recipe's scheduler on the router") { app.router.table("/system/scheduler").any { it["name"] == "app_internet_schedule" } }
        val script = app.router.table("/system/script").single { it["name"] == "app_internet" }
        assertTrue(script.toString(), script["source"]!!.contains("/ping 10.9.8.7 count=3"))
        val scheduler = app.router.table("/system/scheduler").single { it["name"] == "app_internet_schedule" }
        // Start time, interval and the library comment are compared in one list, so a failure
        // shows all three values.
        assertEquals(listOf("03:00:00", "1d", "App_Smart_Lib"), listOf(scheduler["start-time"], scheduler["interval"], scheduler["comment"]))
        // The scheduler must run the installed script by its name.
        assertTrue(scheduler.toString(), scheduler["on-event"]!!.contains("app_internet"))
    }
}
