package ui.cardgenerator

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Templates: Cards, Templates shows the ready-made card templates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class TemplateGalleryJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun showsTheReadyMadeTemplates() {
        app.launch()
        app.open("Cards", "Templates")
        app.waitForText("Ready-made templates")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Classic", "Modern", "Minimal")))
    }
}
