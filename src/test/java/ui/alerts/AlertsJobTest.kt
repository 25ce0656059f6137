/*
 * Drives the Pro app from the dashboard into the alerts screen and through its threshold dialog.
 * The settings button has no text, so it is found by its place in the top bar.
 */
package ui.alerts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Alerts (Pro): the dashboard's alerts card title opens the alerts screen; the settings icon of its
 * top bar (menu, settings, refresh) opens the threshold dialog, whose cancel button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AlertsJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun opensTheAlertsAndTheirThresholdDialog() {
        app.launch()
        // The card is found by its full title, which includes the alert count 0.
        app.open("Alerts (0)")
        app.waitForText("Background monitoring")
        // The top bar's icon buttons carry no text: the one row of three or more of them.
        val iconRow = ComposeTestSupport.allNodes(app.activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
        }.groupBy { it.boundsInRoot.top }.values.first { it.size >= 3 }.sortedBy { it.boundsInRoot.left }
        // The buttons are grouped by top edge and sorted left to right, so in the row of menu,
        // settings and refresh the second from the right is settings.
        ComposeTestSupport.performClick(iconRow[iconRow.size - 2])
        app.waitForText("Thresholds")
        app.click("Cancel", last = true)
        // Waits for the dialog title to vanish, then checks that the alerts screen under it is
        // still shown.
        app.waitUntil("the dialog closed") { "Thresholds" !in app.texts() }
        assertTrue(app.texts().toString(), "Background monitoring" in app.texts())
    }
}
