/*
 * Runs the password reset against an HTTP account server: the test registers an account and gives
 * it a security question straight on the server, walks the app's reset screens, and then proves
 * the change by logging in over HTTP with the new password.
 */
package ui.registration

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.AccountServerApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Forgot password: from the account sign-in (a free user opening Routers is offered it), "Forgot
 * password?" finds the account by phone, asks its security question, and sets the new password on
 * the account server; "Sign in" then leads back to the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class ForgotPasswordJobTest {
    @get:Rule
    val app = AppUnderTest()
    private val server = AccountServerApplication.server

    /**
     * POSTs a JSON body to the account server and answers only the HTTP status; the response body
     * is never read.
     */
    private fun post(path: String, body: String): Int =
        (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            responseCode
        }

    @Test
    fun resetsThePasswordWithTheSecurityQuestion() {
        val phone = "+213555123456"
        post("register", """{"name": "Owner", "phone": "$phone", "password": "old-pass1", "device_id": "other-device"}""")
        server.setSecurityQuestions(phone, "First school?" to "Avicenna")

        app.launch()
        app.open("Network", "Routers", "Sign in to your account", "Forgot password?")
        app.waitForText("Answer your security questions to set a new password.")
        // The local form is typed, yet it must find the account registered in +213 form, so the
        // leading 0 is read as the +213 prefix.
        app.type("Phone number", "0555123456")
        app.click("Next")
        app.waitForText("First school?")
        // The answer is typed in lower case and still verifies, so the comparison ignores case.
        app.type("Questions", "avicenna")
        app.click("Verify answers")
        app.waitForText("Answers verified")
        app.type("New password", "new-pass2")
        app.type("Confirm password", "new-pass2")
        app.click("Change password")
        app.waitForText("Your password has been changed.")
        app.click("Sign in")
        app.waitForText("Create account")
        // Status 200 for the new password shows the server itself stored it, beyond the screen's
        // message.
        assertEquals(200, post("login", """{"phone": "$phone", "password": "new-pass2", "device_id": "other-device"}"""))
    }
}
