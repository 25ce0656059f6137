/*
 * Registers an account directly on the test account server over HTTP and stores the returned
 * tokens as the app's signed-in session. It then taps Sync now and waits until the server lists
 * saved routers for that phone number. The session is saved before launch, so the app starts
 * signed in and the Account tab offers Sync now.
 */
package ui.about

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Account sync: a signed-in user taps "Sync now" on the Account tab, and the account server gets the saved routers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class AccountSyncJobTest {
    @get:Rule
    val app = AppUnderTest()
    private val server = AccountServerApplication.server

    @Test
    fun syncNowSendsTheRouters() {
        val phone = "+213555123464"
        // The register response is read from inputStream, so an error status makes
        // HttpURLConnection throw here instead of leaving an empty body.
        val registered = (URL(server.baseUrl + "register").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"name": "Owner", "phone": "$phone", "password": "sync-pass1", "device_id": "sync-device"}""".toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }
        }
        // The tokens and the user id sit under the response's data object, and !! makes a missing
        // field fail the test at once.
        val data = Json.parseToJsonElement(registered).jsonObject["data"]!!.jsonObject
        runBlocking {
            ApplicationProvider.getApplicationContext<GalnemexApplication>().container.routerStore.saveSession(
                accessToken = data["token"]!!.jsonPrimitive.content, refreshToken = data["refresh_token"]!!.jsonPrimitive.content,
                userId = data["user_id"]!!.jsonPrimitive.content, email = "", displayName = "Owner", emailVerified = true,
                subscriptionPlan = "free", subscriptionStatus = "active", subscriptionExpiresAt = "",
            )
        }

        app.launch()
        app.open("Account")
        app.waitForText("Sync now")
        // Checked before the tap, so any router that appears afterwards can only come from this
        // sync.
        assertTrue(server.routers(phone).toString(), server.routers(phone).isEmpty())
        app.click("Sync now")
        val sync = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.authRepository
        app.waitUntil("the routers on the account") {
            // check inside the poll turns a sync error into an immediate failure that carries the
            // error text, instead of a timeout.
            check(sync.status.value.lastError == null) { "sync failed: ${sync.status.value.lastError}" }
            "Stand-in" in server.routers(phone).toString()
        }
    }
}
