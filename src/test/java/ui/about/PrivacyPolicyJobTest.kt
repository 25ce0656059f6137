/*
 * Opens the privacy policy from the Account section and waits, in turn, for two of its section
 * titles, which shows that the page opened with its sections in place.
 */
package ui.about

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Privacy policy: the Account section's "Privacy policy" link opens the policy with its sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class PrivacyPolicyJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun opensThePrivacyPolicy() {
        app.launch()
        app.open("Account", "Privacy policy")
        app.waitForText("Data we collect")
        app.waitForText("Sync and backup")
    }
}
