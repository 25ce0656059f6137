/*
 * Opens the version 7 User Manager card generator as a Pro user against a fake router with the
 * user-manager package and one profile. It checks that the form picks that profile and that
 * profiles were read from the version 7 path.
 */
package ui.cardgenerator

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport.allNodes
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Card generator (User Manager v7): on a RouterOS 7 router with the user-manager package, Cards,
 * "User Manager v7 cards" offers the router's User Manager 7 profiles (/user-manager/profile).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class CardGeneratorV7JobTest {
    @get:Rule
    val app = AppUnderTest("""{"/system/package": [{"name": "routeros", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}],
        "/user-manager/profile": [{"name": "um7-1day", "validity": "1d", "price": "500"}],
        "/user-manager/user/group": [{"name": "default"}], "/user-manager/user": []}""", pro = true)

    @Test
    fun offersTheUserManager7Profiles() {
        app.launch()
        app.open("Cards", "User Manager v7 cards")
        // The chosen profile shows in the profile field (its value, not a label).
        app.waitUntil("the router's profile chosen") {
            allNodes(app.activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "um7-1day" }
        }
        // The print command on /user-manager/profile shows that the profile came from the router's
        // version 7 tables.
        assertTrue(app.sent("/user-manager/profile/print").isNotEmpty())
    }
}
