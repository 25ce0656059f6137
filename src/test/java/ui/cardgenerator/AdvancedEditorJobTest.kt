/*
 * Creates a template through the editor and checks that the gallery lists it. After each test the
 * shared template store is emptied. The store is reached through the application's container, the
 * same one the screens use.
 */
package ui.cardgenerator

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Template editor: Cards, Templates, Create opens the editor; a named template with a text element
 * is saved and shows under My templates with its one element.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AdvancedEditorJobTest {
    @get:Rule
    val app = AppUnderTest()

    // The app's stores outlive one test in this JVM: the saved template is removed again afterwards.
    @After
    fun removeSavedTemplates() = runBlocking {
        val store = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.printConfigStore
        // Reads the current list once and deletes every saved template, not only the one made
        // here.
        store.configFlow.first().forEach { store.deleteTemplate(it.id) }
    }

    @Test
    fun savedTemplateShowsInTheGallery() {
        app.launch()
        app.open("Cards", "Templates", "Create")
        app.waitForText("Template name")
        app.type("Template name", "Shop cards")
        // A text element is added to the empty card.
        app.click("Text")
        // Waiting for Linked field makes sure the text element exists before saving.
        app.waitForText("Linked field")
        app.click("Save")
        app.waitForText("Saved")
        // Back leaves the editor for the gallery.
        app.activity.onBackPressed()
        app.waitForText("My templates")
        app.waitForText("Shop cards")
        // The tile reports its element count: one, for the single text element.
        assertTrue(app.texts().toString(), "1 elements" in app.texts())
    }
}
