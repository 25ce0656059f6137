package ui.registration

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

    @Test
    fun signsInAndReturnsToTheSubscription() {
        val phone = "+213555123461"
        (URL(server.baseUrl + "register").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"name": "Owner", "phone": "$phone", "password": "right-pass1", "device_id": "sign-in-device"}""".toByteArray()) }
            assertEquals(201, responseCode)
        }
        val context = ApplicationProvider.getApplicationContext<GalnemexApplication>()
        Settings.Secure.putString((context as Context).contentResolver, Settings.Secure.ANDROID_ID, "sign-in-device")

        app.launch()
        app.open("Network", "Routers", "Sign in to your account")
        app.waitForText("Forgot password?")
        app.type("Phone number", "0555123461")
        app.type("Password", "wrong-pass1")
        app.click("Sign in", last = true)
        app.waitForText("Wrong phone or password")
        app.type("Password", "right-pass1")
        app.click("Sign in", last = true)

        app.waitUntil("back on the subscription") { "Print hotspot cards in bulk" in app.texts() && "Forgot password?" !in app.texts() }
        assertEquals(server.user(phone)!!["user_id"].toString().trim('"'), runBlocking { context.container.routerStore.userId.first() })
    }
}
