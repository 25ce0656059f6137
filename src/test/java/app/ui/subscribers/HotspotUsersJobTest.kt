/*
 * Opens the Subscribers section on a router with one hotspot and one hotspot user. It checks that
 * the user is listed, and that the diagnosis dialog reached from the user shows its result only
 * after Check is pressed.
 */
package app.ui.subscribers

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Hotspot users: the Subscribers section lists the users of /ip/hotspot/user; a user's diagnosis runs
 * from the dialog's Check button (DiagnosisDialogButtons).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class HotspotUsersJobTest {
    /**
     * The hotspot, the user and its "default" profile are seeded; the active list is empty, so
     * nobody is online.
     */
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs1", "interface": "ether1"}], "/ip/hotspot/active": [],
        "/ip/hotspot/user": [{"name": "u-bob", "password": "p1", "profile": "default"}], "/ip/hotspot/user/profile": [{"name": "default"}]}""")

    @Test
    fun listsTheHotspotUsers() {
        app.launch()
        app.click("Subscribers")
        app.waitForText("u-bob")
    }

    @Test
    fun theDiagnosisCheckRunsFromTheDialog() {
        app.launch()
        app.open("Subscribers", "u-bob", "Tap to see why the connection failed.")
        app.waitForText("Subscriber diagnosis")
        // Before the check runs, no text may contain "Not available", so the later wait proves the
        // text came from Check.
        assertFalse(app.texts().toString(), app.texts().any { "Not available" in it })
        // last = true picks the later "Check" node, the dialog's button.
        app.click("Check", last = true)
        // No diagnosis pipeline builds a result for the user's symptom, so the check ends as not available.
        app.waitForText("Not available")
    }
}
