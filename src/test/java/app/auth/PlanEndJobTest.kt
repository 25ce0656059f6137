/*
 * Drives the launched app against the account server that AccountServerApplication provides. A
 * session is registered over raw HTTP, the server's tier is set to an already-ended pro plan, and
 * the tokens are saved with a local record that still says pro and active. The test waits for the
 * app to downgrade the stored plan to free after its own server calls. It then checks that Remote
 * access shows the subscription screen rather than the Pro features.
 */
package app.auth

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant

/**
 * The end of a paid plan: the device still holds the Pro session it stored while the plan ran; the
 * account server answers the account's next request (the dashboard's relay status) with
 * SUBSCRIPTION_EXPIRED, the app ends the session, and Remote access opens the subscription instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class PlanEndJobTest {
    /**
     * The router tables give /system/routerboard a fixed serial number for the app to read.
     */
    @get:Rule
    val app = AppUnderTest(tables = """{"/system/routerboard": {"serial-number": "HG0PLANEND1"}}""")
    private val server = AccountServerApplication.server

    @Test
    fun anEndedPlanLosesTheProRoutes() {
        val phone = "+213555123462"
        // Registration is a direct POST to the register endpoint, before the app is launched, so
        // the app holds no state from it.
        val registered = (URL(server.baseUrl + "register").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"name": "Owner", "phone": "$phone", "password": "plan-pass1", "device_id": "plan-device"}""".toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }
        }
        // The expiry is set 60 seconds in the past, so the server treats the pro tier as ended.
        server.setTier(phone, "pro", expiresAt = Instant.now().minusSeconds(60))
        // The token fields are read from the response's data object; a missing field fails the
        // test through !!.
        val data = Json.parseToJsonElement(registered).jsonObject["data"]!!.jsonObject
        val store = ApplicationProvider.getApplicationContext<GalnemexApplication>().container.routerStore
        runBlocking {
            // The saved session claims an active pro plan even though its expiry has passed, so
            // only the server's answer can end it.
            store.saveSession(
                accessToken = data["token"]!!.jsonPrimitive.content, refreshToken = data["refresh_token"]!!.jsonPrimitive.content,
                userId = data["user_id"]!!.jsonPrimitive.content, email = "", displayName = "Owner", emailVerified = true,
                subscriptionPlan = "pro", subscriptionStatus = "active", subscriptionExpiresAt = Instant.now().minusSeconds(60).toString(),
            )
        }

        app.launch()
        // This polls until planFlow reads free, which shows the app ended the session.
        app.waitUntil("the session ended") { runBlocking { store.planFlow.first() } == "free" }
        app.open("Network", "Remote access")
        app.waitForText("Print hotspot cards in bulk")
        // The visible texts are the failure message, so a failure shows what the screen showed.
        assertFalse(app.texts().toString(), "Quick access" in app.texts())
    }
}
