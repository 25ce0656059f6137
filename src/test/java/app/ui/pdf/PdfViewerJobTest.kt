package app.ui.pdf

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.export.PdfStorage
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * PDF viewer: a cards PDF in the hotspot archive (where the card generator writes it) is listed in
 * Cards, Archive, and tapping it opens the viewer on that file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class PdfViewerJobTest {
    @get:Rule
    val app = AppUnderTest(pro = true)

    // The app's external files outlive one test in this JVM: the file is removed again afterwards.
    private val pdf = File(PdfStorage(ApplicationProvider.getApplicationContext<Context>()).archiveDir("hotspot"), "hotspot_cards_1.pdf")

    @After
    fun removeThePdf() {
        pdf.delete()
    }

    @Test
    fun opensTheArchivedPdf() {
        pdf.parentFile!!.mkdirs()
        pdf.writeText(MINIMAL_PDF)
        app.launch()
        app.open("Cards", "Archive")
        app.waitForText("Hotspot cards 1")
        app.click("Hotspot cards 1")
        // The viewer route opens on that file, titled with its name. (Its pages are not checked:
        // PdfRenderer has no JVM implementation under Robolectric, so the viewer reports an error
        // in place of the pages here.)
        app.waitForText("hotspot_cards_1.pdf")
        assertFalse(app.texts().toString(), "Hotspot cards 1" in app.texts())
    }

    private companion object {
        const val MINIMAL_PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
    }
}
