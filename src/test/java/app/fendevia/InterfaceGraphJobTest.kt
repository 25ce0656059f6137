/*
 * Drives the app under Robolectric through AppUnderTest. The rule serves a two-interface table,
 * the test picks ether2 on the dashboard and opens its Traffic row, and the graph screen is then
 * checked by its visible texts.
 */
package app.fendevia

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Traffic graph: the dashboard's interface picker chooses ether2 for the Traffic row; tapping the
 * row opens the traffic graph of ether2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class InterfaceGraphJobTest {
    /**
     * Two running ether interfaces give the picker a second choice, and let the graph's interface
     * be told apart by name.
     */
    @get:Rule
    val app = AppUnderTest("""{"/interface": [ {"name": "ether1", "type": "ether", "running": "true"},
        {"name": "ether2", "type": "ether", "running": "true"} ]}""")

    @Test
    fun opensTheGraphOfThePickedInterface() {
        app.launch()
        app.open("Change interface", "ether2")
        app.open("Traffic (ether2)")
        app.waitForText("Traffic graph")
        // The graph fills in after its screen opens, so the check polls until ether2 is on screen.
        app.waitUntil("the graph of ether2") { "ether2" in app.texts() }
        // The screen's texts serve as the failure message; the absence of ether1 shows the graph
        // follows the pick.
        assertTrue(app.texts().toString(), "Traffic graph" in app.texts() && "ether1" !in app.texts())
    }
}
