package app.subscription2

import android.content.Intent
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What a free user sees: a Pro tool (Cards, Archive) opens the subscription screen instead, with
 * the plan's benefits, the WhatsApp contacts and the sign-in that a request needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class SubscriptionJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun aFreeUserIsOfferedTheSubscription() {
        app.launch()
        app.open("Cards", "Archive")
        app.waitForText("Print hotspot cards in bulk")
        assertFalse(app.texts().toString(), "PDF archive" in app.texts())

        app.click("+967700000001")
        val chat = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://wa.me/967700000001", chat.dataString)

        app.click("Sign in to your account")
        app.waitForText("Forgot password?")
    }
}
