/*
 * Registers an account on the test account server, saves its tokens as the app's session, and then
 * drives the password change screen twice. The first attempt uses a wrong current password and
 * must show the server's refusal; the second uses the right one. A final direct login with the new
 * password shows the server stored it. The post helper serves both the setup and that last check.
 */
package ui.accountsecurity

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.AccountServerApplication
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
 * Account security: a signed-in user opens Account, "Account security", types the current and a new
 * password; a wrong current password is refused with the server's message, the right one makes the
 * account server take the new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class AccountSecurityJobTest {
    @get:Rule
    val app = AppUnderTest()
    private val server = AccountServerApplication.server

    /**
     * Returns the status code with the body. For codes of 400 and up the body is read from
     * errorStream, since inputStream throws for error codes, and a null error stream becomes an
     * empty string.
     */
    private fun post(path: String, body: String): Pair<Int, String> =
        (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            responseCode to ((if (responseCode < 400) inputStream else errorStream)?.use { it.readBytes().decodeToString() } ?: "")
        }

    @Test
    fun changesTheAccountPassword() {
        val phone = "+213555123457"
        // Only the body is kept; a failed registration shows up on the next line as a missing data
        // field.
        val (_, registered) = post("register", """{"name": "Owner", "phone": "$phone", "password": "old-pass1", "device_id": "dev-1"}""")
        val data = Json.parseToJsonElement(registered).jsonObject["data"]!!.jsonObject
        runBlocking {
            ApplicationProvider.getApplicationContext<GalnemexApplication>().container.routerStore.saveSession(
                accessToken = data["token"]!!.jsonPrimitive.content, refreshToken = data["refresh_token"]!!.jsonPrimitive.content,
                userId = data["user_id"]!!.jsonPrimitive.content, email = "", displayName = "Owner", emailVerified = true,
                subscriptionPlan = "free", subscriptionStatus = "active", subscriptionExpiresAt = "",
            )
        }

        app.launch()
        app.open("Account", "Account security")
        app.waitForText("Current password")
        app.type("Current password", "wrong-pass1")
        app.type("New password", "new-pass22")
        app.type("Confirm new password", "new-pass22")
        app.click("Save password", last = true)
        app.waitForText("The current password is wrong")
        // All three fields are typed again, so the second attempt does not rely on what the form
        // kept after the refusal.
        app.type("Current password", "old-pass1")
        app.type("New password", "new-pass22")
        app.type("Confirm new password", "new-pass22")
        app.click("Save password", last = true)
        app.waitForText("Password changed")
        // A 200 from login with the new password shows the change reached the server, not just the
        // screen.
        assertEquals(200, post("login", """{"phone": "$phone", "password": "new-pass22", "device_id": "dev-1"}""").first)
    }
}
