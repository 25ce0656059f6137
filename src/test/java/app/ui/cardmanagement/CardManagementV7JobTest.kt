package app.ui.cardmanagement

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Card management (User Manager v7): the router reports RouterOS 7 with the user-manager package
 * (/system/package), so Cards offers "User Manager v7", which opens expired-card cleanup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class CardManagementV7JobTest {
    @get:Rule
    val app = AppUnderTest("""{"/system/package": [{"name": "routeros", "disabled": "false"}, {"name": "user-manager", "disabled": "false"}]}""", pro = true)

    @Test
    fun opensUserManagerV7Cleanup() {
        app.launch()
        app.open("Cards", "User Manager v7")
        app.waitForText("Delete expired users")
        app.waitForText("No expired cards")
    }
}
