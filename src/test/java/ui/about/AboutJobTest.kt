package ui.about

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** About: the Account section shows the app and support details, and opens the terms of use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class AboutJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun showsSupportAndOpensTheTerms() {
        app.launch()
        app.open("Account")
        app.waitForText("Email: support@mail.example")
        app.click("Read the terms of use")
        app.waitForText("1. Permitted use")
    }
}
