package app.ui.cardmanagement

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Card management (User Manager v7): the router reports RouterOS 7 with the user-manager package
 * (/system/package), so Cards offers "User Manager v7", which counts the users none of whose
 * profiles still runs or waits and deletes them on the router, leaving the live and unused ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class CardManagementV7JobTest {
    /**
     * The seed sets up the cases. v7-old1 and v7-old2 have only "used" profile rows. v7-live has a
     * "used" row and a "running-active" row. v7-new has no profile rows at all. So exactly two
     * users have nothing running or waiting, and a user with no profile rows is kept.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/package": [{"name": "routeros", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/user-manager/user": [{"name": "v7-old1"}, {"name": "v7-old2"}, {"name": "v7-live"}, {"name": "v7-new"}],
        "/user-manager/user-profile": [{"user": "v7-old1", "profile": "1day", "state": "used"},
            {"user": "v7-old2", "profile": "1week", "state": "used"},
            {"user": "v7-live", "profile": "1day", "state": "used"}, {"user": "v7-live", "profile": "1week", "state": "running-active"}],
        "/system/scheduler": [], "/system/script": []}""", pro = true)

    @Test
    fun deletesTheExpiredV7Cards() {
        app.launch()
        app.open("Cards", "User Manager v7")
        app.waitForText("Delete expired users")
        // The condition is true once "2" is any of the screen's texts, so the count must render as
        // a text of its own.
        app.waitUntil("2 expired cards counted") { "2" in app.texts() }
        app.click("Delete")
        app.open("OK")
        // Deletion runs asynchronously, so the test polls the router table. Four seeded users
        // minus the two expired ones leaves 2.
        app.waitUntil("expired cards removed") { app.router.table("/user-manager/user").size == 2 }
        assertEquals(setOf("v7-live", "v7-new"), app.router.table("/user-manager/user").map { it["name"] }.toSet())
    }
}
