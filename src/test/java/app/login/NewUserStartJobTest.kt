/*
 * Follows a first start through the UI with an empty store. It goes through onboarding, then the
 * login form against the rule's router with a wrong and then a right password, then the dashboard,
 * and back to the login after logout. A second test saves a router whose password the router
 * refuses, and expects launch to show that refusal before the login form. Assertions read the
 * container's preferences and router store, which the UI writes.
 */
package app.login

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start of a new user (nothing saved): onboarding, then the router login; a wrong password is
 * refused, the right one opens the dashboard of that router, and when the session ends the login
 * opens again. A saved router that refuses the login at the start opens the login with the reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NewUserStartJobTest {
    @get:Rule
    val app = AppUnderTest(nothingSaved = true)

    @Test
    fun onboardingThenLoginOpensTheRoutersDashboard() {
        app.launch("Welcome")
        app.click("Got it")
        app.click("Skip")
        app.waitForText("Router address")
        app.type("Name", "Office")
        app.type("Router address", "127.0.0.1")
        // The login points at the rule's router on loopback, by its port.
        app.type("Port", app.router.port.toString())
        app.type("Username", "admin")
        app.type("Password", "wrong")
        // The type menu is a popup, which polls its place on screen every frame: frames then come
        // only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        app.click("Choose the router type")
        app.click("Distribution", last = true)
        app.click("Connect")
        // The router refuses the password wrong, and the form stays open with this message.
        app.waitForText("Wrong username or password")

        app.type("Password", "stand-in")
        app.click("Connect")
        // This identity comes from the rule's router, so its appearance means the login succeeded.
        app.waitForText("Galnemex-Core")
        val container = ApplicationProvider.getApplicationContext<GalnemexApplication>().container
        runBlocking {
            // Finishing the login also marks onboarding done and saves the router, active, under
            // the typed name.
            assertEquals(true, container.appPreferences.onboardingDone.first())
            assertEquals("Office", container.routerStore.activeRouter.first()?.label)
        }

        // The session ends: the router login opens.
        container.connectionRepository.logout()
        app.waitForText("Router address")
    }

    @Test
    fun aSavedRouterThatRefusesTheLoginOpensTheLoginWithTheReason() {
        val container = ApplicationProvider.getApplicationContext<GalnemexApplication>().container
        runBlocking {
            // markActive makes this the router used at launch, and its password does not match the
            // router's.
            container.routerStore.saveRouter(
                label = "Old",
                credentials = MikroTikCredentials(host = "127.0.0.1", port = app.router.port, username = "admin", password = "changed"),
                markActive = true,
            )
        }
        // The refusal text is shown, then the login form opens.
        app.launch("invalid user name or password")
        app.waitForText("Router address")
    }
}
