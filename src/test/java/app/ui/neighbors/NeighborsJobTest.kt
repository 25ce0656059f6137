package app.ui.neighbors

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

/** Neighbors: a dashboard shortcut changed (long press) to Neighbors opens the router's /ip/neighbor list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NeighborsJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/ip/neighbor": [{"identity": "ap-roof", "address": "192.168.88.40", "mac-address": "AA:BB:CC:00:00:40",
        "interface": "ether1", "platform": "MikroTik", "version": "7.12", "board": "cAP ax"}]}""")

    @Test
    fun listsTheRoutersNeighbors() {
        app.launch()
        val backup = ComposeTestSupport.allNodes(app.activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnLongClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Backup" }
        }
        backup.config[SemanticsActions.OnLongClick].action!!.invoke()
        app.waitForText("Choose shortcut")
        app.click("Neighbors", last = true)
        app.open("Neighbors")
        app.waitForText("ap-roof")
        assertTrue(app.texts().toString(), "MikroTik" in app.texts() && app.sent("/ip/neighbor/print").isNotEmpty())
    }
}
