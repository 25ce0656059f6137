/*
 * Drives the full app through AppUnderTest to check what a free user meets on opening a Pro tool:
 * the subscription screen, plans from the billing server, the WhatsApp link and the way to sign
 * in. The class-level Config installs SubscriptionServerApplication, whose onCreate sets every
 * server property before the app starts. The second test overrides that with
 * AccountServerApplication. That test prepares the account by raw HTTP through post before launch,
 * so the app's own clients take no part in the setup.
 */
package app.subscription2

import com.galnemex.mikrotik.newInstall
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.servers.SubscriptionServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * What a free user sees: a Pro tool (Cards, Archive) opens the subscription screen instead, with
 * the plan's benefits, the plans the billing stand-in publishes (a tap chooses one), the WhatsApp
 * contacts and the sign-in that a request needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SubscriptionServerApplication::class)
class SubscriptionJobTest {
    /**
     * Launches the app and exposes the screen texts, clicks, typing and the fake router that the
     * tests use.
     */
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun aFreeUserIsOfferedTheSubscription() {
        // Plans are added before launch so that the screen's first load already lists both.
        SubscriptionServerApplication.server.addPlan(SubscriptionServer.Plan("y1", 365, 300.0, labelEn = "Cafe yearly"))
        SubscriptionServerApplication.server.addPlan(SubscriptionServer.Plan("m1", 30, 40.0, labelEn = "Cafe monthly"))
        app.launch()
        app.open("Cards", "Archive")
        app.waitForText("Print hotspot cards in bulk")
        // The archive's own text is absent, so the free user never reached the tool itself.
        assertFalse(app.texts().toString(), "PDF archive" in app.texts())
        // The billing stand-in's plan, chosen first, with its price in the order summary.
        app.waitForText("Cafe yearly · 365 · 300.0 SAR")
        assertTrue(app.texts().toString(), "300.0 SAR" in app.texts())
        // Tapping the other plan chooses it: the order summary shows its price.
        app.click("Cafe monthly · 30 · 40.0 SAR")
        // Waited for rather than asserted at once, because the summary changes only after the tap
        // is handled.
        app.waitUntil("the monthly plan's price in the summary") { "40.0 SAR" in app.texts() }
        assertFalse(app.texts().toString(), "300.0 SAR" in app.texts())

        app.click("+967700000001")
        // Robolectric records the started activity instead of opening it, so the intent can be
        // inspected.
        val chat = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The URL keeps the digits of the tapped number and drops the plus.
        assertEquals("https://wa.me/967700000001", chat.dataString)

        app.click("Sign in to your account")
        // The sign-in screen is recognised by its Forgot password? link.
        app.waitForText("Forgot password?")
    }

    /** Signing in from the screen's button brings the user back to it, signed in: the button is gone. */
    @Test
    @Config(application = AccountServerApplication::class)
    fun signingInFromTheSubscriptionHidesItsSignIn() {
        val server = AccountServerApplication.server
        val phone = "+213555123481"
        // The account was made on another phone, whose binding an admin has since released.
        val token = Json.parseToJsonElement(post(server.baseUrl + "register", """{"name": "Owner", "phone": "$phone", "password": "right-pass1", "device_id": "old-$phone"}"""))
            .jsonObject["data"]!!.jsonObject["token"]!!.jsonPrimitive.content
        post(server.baseUrl + "account-requests/device-release", """{"password": "right-pass1"}""", token)
        // Approves the newest account request, which is the release just filed.
        server.decideRequest(server.accountRequests().last().id, approve = true)
        app.launch()
        app.open("Cards", "Archive", "Sign in to your account")
        // The form counts as shown once any node accepts SetText, that is, once a text field is on
        // screen.
        app.waitUntil("the sign-in form") { ComposeTestSupport.allNodes(app.activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Typed in local form, while the account was registered under the international number.
        app.type("Phone number", "0555123481")
        app.type("Password", "right-pass1")
        // last = true clicks the last node labelled Sign in, because more than one node can carry
        // that text.
        app.click("Sign in", last = true)
        // All three texts are checked together: the subscription content is back, and neither the
        // sign-in form nor its button remains.
        app.waitUntil("signed in, back on the subscription without its sign-in") {
            "Print hotspot cards in bulk" in app.texts() && "Forgot password?" !in app.texts() && "Sign in to your account" !in app.texts()
        }
    }

    /**
     * Sends a JSON POST, with an optional bearer token, and returns the reply body. Reading
     * inputStream throws on an error status, so a failed setup call fails the test at once.
     */
    private fun post(url: String, body: String, bearer: String? = null): String = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/json")
        bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
        // Writing the body before reading the reply is what sends the request.
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.use { it.readBytes().decodeToString() }
    }
}

/**
 * TestGalnemexApplication with the billing stand-in: the app builds its subscription client in
 * onCreate, so the stand-in's address is set here, first.
 */
class SubscriptionServerApplication : GalnemexApplication() {
    override fun onCreate() {
        // Every other server the app knows gets a fixed local address, so no call leaves the
        // machine.
        for (name in listOf("account", "update", "support", "telegram", "versions", "changelogs", "downloads")) {
            System.setProperty("galnemex.server.$name", "http://127.0.0.1:9")
        }
        System.setProperty("galnemex.server.subscription", server.baseUrl)
        // Called before super.onCreate, so it takes effect before the app's own start-up.
        newInstall(this)
        super.onCreate()
    }

    companion object {
        /**
         * Built and started on first access, then shared for the rest of the process, so plans
         * added in one test remain for later ones.
         */
        val server: SubscriptionServer by lazy { SubscriptionServer().also { it.start() } }
    }
}
