/*
 * Goes through the user guide with the Pro plan. Picking the Cards category hides other topics, a
 * search narrows the list to one expandable topic, and that topic's Open in app button leaves the
 * guide for the screen it describes.
 */
package ui.about

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * User guide (Account, User guide): a category keeps only its topics, a search finds a topic, its
 * steps open with "Show more", and "Open in app" goes to the screen the topic describes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class UserGuideJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun findsATopicAndOpensItsScreen() {
        app.launch()
        app.open("Account", "User guide")
        app.waitForText("Manage hotspot users, hosts and servers.")
        app.click("Cards")
        // The hotspot topic disappearing shows the category filter applied; the card archive
        // topic's text ends with its name, so endsWith is used rather than equality.
        app.waitUntil("only the card topics") { "Manage hotspot users, hosts and servers." !in app.texts() }
        assertTrue(app.texts().toString(), app.texts().any { it.endsWith("Card archive") })

        app.type("Search the guide", "PDF files")
        // Exactly one Show more button means exactly one topic matched the search.
        app.waitUntil("one topic found") { app.texts().count { it == "Show more" } == 1 }
        assertTrue(app.texts().toString(), app.texts().any { it.endsWith("Card archive") })
        app.click("Show more")
        app.waitForText("Open Cards › Archive from the place shown above.")
        app.click("Open in app")
        app.waitForText("PDF archive")
        // The search field being gone confirms that the guide screen was left.
        assertFalse(app.texts().contains("Search the guide"))
    }
}
