package app.ui.pdf

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** PDF archive: a Pro user opens Cards, Archive and sees the printed-card archive (empty on a fresh install). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class PdfArchiveJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    @Test
    fun opensTheEmptyArchive() {
        app.launch()
        app.open("Cards", "Archive")
        app.waitForText("PDF archive")
        app.waitForText("No PDF files")
    }
}
