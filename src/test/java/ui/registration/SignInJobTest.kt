/*
 * Runs sign-in against the account server: the test creates an account over HTTP for another
 * device and gets its device binding released, then signs in from the app, first with a wrong
 * password to see the server's message, then with the right one, and checks that the app keeps the
 * server's user id.
 */
package ui.registration

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in: from the subscription screen a user with an account signs in ("Sign in" shows its
 * label); a wrong password shows the server's message, the right one signs in and brings the user
 * back to the subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class SignInJobTest {
    @get:Rule
    val app = AppUnderTest()
    private val server = AccountServerApplication.server

    /**
     * POSTs JSON, with a bearer token when one is given, and answers the status with the response
     * body, read from the error stream for statuses of 400 and up, or an empty string when no
     * stream is there.
     */
    private fun post(path: String, body: String, bearer: String? = null): Pair<Int, String> =
        (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
            outputStream.use { it.write(body.toByteArray()) }
            responseCode to ((if (responseCode < 400) inputStream else errorStream)?.use { it.readBytes().decodeToString() } ?: "")
        }

    @Test
    fun signsInAndReturnsToTheSubscription() {
        val phone = "+213555123461"
        // The account was made on another phone, whose binding an admin has since released.
        val (_, registered) = post("register", """{"name": "Owner", "phone": "$phone", "password": "right-pass1", "device_id": "old-phone"}""")
        // The register reply carries the session token under data.token, and the release request
        // needs it.
        val token = Json.parseToJsonElement(registered).jsonObject["data"]!!.jsonObject["token"]!!.jsonPrimitive.content
        // 201 means the release request was filed; it takes effect once an admin approves it,
        // which the next line does on the server directly.
        assertEquals(201, post("account-requests/device-release", """{"password": "right-pass1"}""", token).first)
        // The newest request is the one just filed, so last() picks it.
        server.decideRequest(server.accountRequests().last().id, approve = true)
        val context = ApplicationProvider.getApplicationContext<GalnemexApplication>()

        app.launch()
        app.open("Network", "Routers", "Sign in to your account")
        app.waitForText("Forgot password?")
        // The fields take input once the check for a session restored on this device is done.
        app.waitUntil("the sign-in form") { ComposeTestSupport.allNodes(app.activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        app.type("Phone number", "0555123461")
        app.type("Password", "wrong-pass1")
        // last = true presses the last Sign in node, the form's button, as the label can appear
        // more than once.
        app.click("Sign in", last = true)
        app.waitForText("Wrong phone or password")
        app.type("Password", "right-pass1")
        app.click("Sign in", last = true)

        app.waitUntil("back on the subscription") { "Print hotspot cards in bulk" in app.texts() && "Forgot password?" !in app.texts() }
        // The app's stored user id must equal the server's, whose JSON string is trimmed of its
        // quotes.
        assertEquals(server.user(phone)!!["user_id"].toString().trim('"'), runBlocking { context.container.routerStore.userId.first() })
    }
}
