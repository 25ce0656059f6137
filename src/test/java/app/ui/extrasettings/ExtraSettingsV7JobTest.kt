/*
 * Seeds one enabled hotspot server and opens the settings screen. The test first checks the layout
 * by comparing semantic bounds, then disables the servers through the confirmation and reads the
 * result from the router.
 */
package app.ui.extrasettings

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

/** More settings (v7): shows the hotspot servers, and Disable all disables them on the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class ExtraSettingsV7JobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot": [{"name": "hs1", "interface": "ether1", "disabled": "false"}]}""")

    @Test
    fun disablesTheHotspotServers() {
        app.launch()
        app.open("Network", "Advanced", "Settings")
        app.waitForText("1 of 1 enabled")
        // The first card starts below the top bar.
        val nodes = ComposeTestSupport.allNodes(app.activity)
        // Returns the bounds of the first node whose text equals the argument. It looks them up in
        // the snapshot taken above, not in a fresh tree.
        fun bounds(text: String) = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
        val title = bounds("More settings")
        val card = bounds("Hotspot servers")
        // The card must start at or below the title's bottom edge, so it is not drawn under the
        // top bar.
        assertTrue("$title over $card", title.bottom <= card.top)
        app.open("Disable all", "Disable")
        // Either "true" or "yes" is accepted as the disabled value.
        app.waitUntil("hs1 disabled") { app.router.table("/ip/hotspot").single()["disabled"] in setOf("true", "yes") }
    }
}
