/*
 * Opens the template gallery and checks its category filter against the built-in template list
 * itself. The expected tile count therefore follows that list.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import com.galnemex.mikrotik.data.model.TemplateCategory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Templates: Cards, Templates shows the ready-made card templates; choosing a category leaves the
 * templates of that category, one tile (with its Use button) each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class TemplateGalleryJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun filtersTheReadyMadeTemplatesByCategory() {
        app.launch()
        app.open("Cards", "Templates")
        app.waitForText("Ready-made templates")
        // Premium Gold is a template outside the Dark category, so the filter must remove it.
        assertTrue(app.texts().toString(), "Premium Gold" in app.texts())

        app.click("Dark")
        val dark = BuiltInTemplates.all().count { it.category == TemplateCategory.DARK }
        // Each tile has one Use button, so counting Use counts tiles.
        app.waitUntil("the $dark Dark templates alone") { app.texts().count { it == "Use" } == dark }
        assertFalse(app.texts().toString(), "Premium Gold" in app.texts())
    }
}
