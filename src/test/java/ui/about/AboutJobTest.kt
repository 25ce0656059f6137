package ui.about

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.activity.ComponentActivity
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        app.open("App settings", "Import and export")
        app.waitForText("Save your routers and settings to a file.")
    }

    /** With no mail app on the phone, the support e-mail button opens the system chooser for the mail. */
    @Test
    fun supportMailWithNoMailAppOpensTheChooser() {
        app.launch()
        app.open("Account")
        app.waitForText("Email: support@mail.example")
        // Only the system's chooser resolves; startActivity throws for an intent that nothing takes.
        shadowOf(app.activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } },
        )
        shadowOf(app.activity.application).checkActivities(true)
        app.click("Email: support@mail.example")
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("mailto:support@mail.example", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
    }
}
