/*
 * Puts a one-page PDF where the hotspot archive keeps card PDFs, opens it from Cards, Archive and
 * prints it. The print manager is given an IPrintManager made with java.lang.reflect.Proxy that
 * records the arguments of each print call. The test then acts as the spooler: it lays the
 * document out through the recorded adapter and has it written into a temporary file. Finally, the
 * written bytes must match the archived file. The activity-context system property is set before
 * launch and cleared afterwards.
 */
package app.ui.pdf

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.IPrintManager
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.export.PdfStorage
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * PDF viewer: a cards PDF in the hotspot archive (where the card generator writes it) is listed in
 * Cards, Archive, and tapping it opens the viewer on that file; its Print action hands that file to
 * the system's print manager.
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
        // Removes the PDF so later tests in this JVM do not see it in the archive.
        pdf.delete()
        // Clearing the property keeps later tests in this JVM on Robolectric's default contexts.
        System.clearProperty("robolectric.createActivityContexts")
    }

    @Test
    fun opensAndPrintsTheArchivedPdf() {
        pdf.parentFile!!.mkdirs()
        // A structurally complete PDF, since the printed bytes are later compared with this file.
        pdf.writeText(MINIMAL_PDF)
        // The activity gets a context of its own, as on a device, whose print manager prints from it.
        System.setProperty("robolectric.createActivityContexts", "true")
        app.launch()
        app.open("Cards", "Archive")
        app.waitForText("Hotspot cards 1")
        app.click("Hotspot cards 1")
        // The viewer route opens on that file, titled with its name. (Its pages are not checked:
        // PdfRenderer has no JVM implementation under Robolectric, so the viewer reports an error
        // in place of the pages here.)
        app.waitForText("hotspot_cards_1.pdf")
        // The list title is gone, which shows the archive screen was replaced by the viewer.
        assertFalse(app.texts().toString(), "Hotspot cards 1" in app.texts())

        // Robolectric has no print service: the activity's print manager gets one that keeps the
        // jobs it is handed (name, then the adapter's delegate).
        val jobs = mutableListOf<Array<Any?>>()
        // Every IPrintManager method returns null; only the arguments of print calls are kept.
        val service = Proxy.newProxyInstance(IPrintManager::class.java.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
            if (method.name == "print") jobs += args
            null
        }
        // Reflection replaces the print manager's mService field, so print calls reach the proxy.
        ReflectionHelpers.setField(app.activity.getSystemService(PrintManager::class.java), "mService", service)
        // The Print action is the unlabelled button right of the top bar's Share, there even while
        // the viewer shows its error in place of the pages.
        val nodes = ComposeTestSupport.allNodes(app.activity)
        // Share's bounds anchor the search for the Print button.
        val share = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Share") }.boundsInRoot
        // The first clickable node with no content description that starts at or beyond Share's
        // right edge and whose vertical centre falls within Share's height.
        val print = nodes.first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                n.boundsInRoot.left >= share.right && n.boundsInRoot.center.y in share.top..share.bottom
        }
        ComposeTestSupport.performClick(print)
        // Exactly one print job was started.
        val job = jobs.single()
        // The job is named after the file.
        assertEquals("hotspot_cards_1.pdf", job[0])
        // The spooler lays the document out, then has it written into a file of its own.
        val adapter = ReflectionHelpers.getField<PrintDocumentAdapter>(job[1], "mDocumentAdapter")
        // Layout attributes for A4 at 300 by 300 dpi with no margins.
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        var info: PrintDocumentInfo? = null
        // The old attributes are passed as null, as on a first layout.
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(document: PrintDocumentInfo, changed: Boolean) { info = document }
        }, null)
        // The laid-out document keeps the file's name.
        assertEquals("hotspot_cards_1.pdf", info?.name)
        val spooled = File.createTempFile("spooled", ".pdf").apply { deleteOnExit() }
        var written: Array<out PageRange>? = null
        // Opened write-only with truncation, so only the adapter's output ends up in the file.
        val destination = ParcelFileDescriptor.open(spooled, ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_TRUNCATE)
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>) { written = pages }
        })
        // The adapter reports that all pages were written.
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), written)
        // The spooled bytes equal the archived file byte for byte, so the adapter passes the PDF
        // through unchanged.
        assertArrayEquals(pdf.readBytes(), spooled.readBytes())
    }

    private companion object {
        /**
         * A catalog, a page tree and one page with no content stream.
         */
        const val MINIMAL_PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
    }
}
