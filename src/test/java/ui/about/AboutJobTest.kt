/*
 * Walks the Account tab in the default test app. It checks that the support details are shown and
 * opens the terms, then opens each account row in turn and returns with the system back action
 * before trying the next one. Waiting for the support line after each back press shows that the
 * Account screen is back, so every open starts from the same place.
 */
package ui.about

import androidx.activity.ComponentActivity
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * About: the Account section shows the app and support details, opens the terms of use, and its
 * rows lead to the subscription, account security, the privacy policy and the app settings (and
 * import and export from there).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AboutJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun showsSupportAndOpensTheTerms() {
        app.launch()
        app.open("Account")
        app.waitForText("Email: support@mail.example")
        app.click("Read the terms of use")
        app.waitForText("1. Permitted use")
    }

    @Test
    fun rowsOpenTheAccountScreens() {
        app.launch()
        app.open("Account")
        for ((row, shows) in listOf(
            "Subscription" to "Sign in to your account",
            "Account security" to "Current password",
            "Privacy policy" to "Data we collect",
        )) {
            app.open(row)
            app.waitForText(shows)
            (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            ComposeTestSupport.settle()
            app.waitForText("Email: support@mail.example")
        }
        // Import and export sits under App settings, so it is opened in two steps from Account.
        app.open("App settings", "Import and export")
        app.waitForText("Save your routers and settings to a file.")
    }
}
