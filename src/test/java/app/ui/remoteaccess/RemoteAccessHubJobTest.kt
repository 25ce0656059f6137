package app.ui.remoteaccess

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Remote access hub: with a Pro account, Network, Remote access offers the relay and VPN ways in,
 * and the relay status of the router's serial is asked with the account's access token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class RemoteAccessHubJobTest {
    @get:Rule
    val app = AppUnderTest(tables = """{"/system/routerboard": {"serial-number": "HG0RELAY001"}}""")
    private val server = AccountServerApplication.server

    @Test
    fun offersRelayAndVpn() {
        val phone = "+213555123463"
        val registered = (URL(server.baseUrl + "register").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"name": "Owner", "phone": "$phone", "password": "relay-pass1", "device_id": "relay-device"}""".toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }
        }
        server.setTier(phone, "pro")
        val data = Json.parseToJsonElement(registered).jsonObject["data"]!!.jsonObject
        val token = data["token"]!!.jsonPrimitive.content
        runBlocking {
            ApplicationProvider.getApplicationContext<GalnemexApplication>().container.routerStore.saveSession(
                accessToken = token, refreshToken = data["refresh_token"]!!.jsonPrimitive.content,
                userId = data["user_id"]!!.jsonPrimitive.content, email = "", displayName = "Owner", emailVerified = true,
                subscriptionPlan = "pro", subscriptionStatus = "active", subscriptionExpiresAt = "",
            )
        }

        app.launch()
        app.open("Network", "Remote access")
        app.waitForText("Quick access")
        app.waitForText("Connect your phone to the router over VPN.")
        app.waitUntil("the relay asked with the access token") { token in server.remoteAccessTokens }
    }
}
