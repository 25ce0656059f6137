package app.ui.notificationsettings

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notification settings: Network, Advanced, Notification center opens the alert settings with the Telegram card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class NotificationSettingsJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun opensAlertSettings() {
        app.launch()
        app.open("Network", "Advanced", "Notification center")
        app.waitForText("Router status")
        app.waitForText("Quiet hours")
        app.waitForText("Get router alerts in Telegram")
    }
}
