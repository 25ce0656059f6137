/*
 * Runs registration end to end against the account server: the test fixes the phone's Android id,
 * submits the form once with a mismatched confirmation to see it refused, corrects it, and then
 * checks both sides, the user the server stored and the user id the app keeps in its router store.
 */
package ui.registration

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Registration: a free user offered the subscription goes to the account sign-in, "Create account",
 * fills the form (the confirmation first differs from the password, which the form refuses), and
 * the account server creates the account; the user is signed in and back on the subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class RegistrationJobTest {
    @get:Rule
    val app = AppUnderTest()
    private val server = AccountServerApplication.server

    @Test
    fun createsTheAccountAndReturnsToTheSubscription() {
        val context = ApplicationProvider.getApplicationContext<GalnemexApplication>()
        // This ANDROID_ID is what the server must record as the new account's device_id, checked
        // at the end.
        Settings.Secure.putString((context as Context).contentResolver, Settings.Secure.ANDROID_ID, "registration-device")
        app.launch()
        app.open("Network", "Routers", "Sign in to your account", "Create account")
        app.waitForText("Create an account to get started")
        app.type("Name", "New Owner")
        app.type("Phone number", "0555123460")
        app.type("Password", "first-pass1")
        app.type("Confirm new password", "other-pass1")
        // Flips the first node that has a toggleable state, found by its semantics rather than by
        // any text.
        ComposeTestSupport.performClick(
            ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        )
        // last = true clicks the last node reading Create account, since that text can appear more
        // than once here.
        app.click("Create account", last = true)
        app.waitForText("The new passwords do not match")
        app.type("Confirm new password", "first-pass1")
        app.click("Create account", last = true)

        // Being back and signed in means the subscription's text shows while no password field or
        // sign-in prompt remains.
        app.waitUntil("back on the subscription, signed in") {
            "Print hotspot cards in bulk" in app.texts() && "Password" !in app.texts() && "Sign in to your account" !in app.texts()
        }
        // The local number typed above is stored in its +213 form; the JSON string values are
        // trimmed of their quotes before comparing.
        assertEquals("registration-device", server.user("+213555123460")!!["device_id"].toString().trim('"'))
        // The user id the app keeps, read once from its flow, must be the id the server gave the
        // new user.
        assertEquals(server.user("+213555123460")!!["user_id"].toString().trim('"'), runBlocking { context.container.routerStore.userId.first() })
    }
}
