package ui.cardgenerator

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Templates: Cards, Templates shows the ready-made card templates; Duplicate on the first one's
 * actions saves an editable copy under a free name, listed under "My templates".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class TemplateGalleryJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun duplicatesAReadyMadeTemplate() {
        app.launch()
        app.open("Cards", "Templates")
        app.waitForText("Ready-made templates")
        val first = BuiltInTemplates.all().first().name
        assertTrue(app.texts().toString(), first in app.texts())

        val actions = ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Actions") }
        ComposeTestSupport.performClick(actions)
        app.open("Duplicate")
        app.waitForText("$first (2)")
        assertTrue(app.texts().toString(), "My templates" in app.texts())
    }
}
