/*
 * Writes two tiny PDF files into the hotspot folder of the archive directory, then opens Cards,
 * Archive and deletes one of them through selection. The titles follow the file names:
 * hotspot_cards_1.pdf is listed as Hotspot cards 1. A long press starts selection, which shows as
 * a selected count over the total. The delete icon then opens a confirmation dialog naming the
 * file, and confirming it removes that file from disk.
 */
package app.ui.pdf

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.export.PdfStorage
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * PDF archive: a Pro user opens Cards, Archive and sees the card PDFs the generator saved, counted;
 * one selected (long press) and deleted is removed from the phone, the other stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class PdfArchiveJobTest {
    /**
     * Pro is on because the archive is opened from Cards for a Pro user.
     */
    @get:Rule
    val app = AppUnderTest(pro = true)

    // The app's external files outlive one test in this JVM: the files are removed again afterwards.
    private val root = PdfStorage(ApplicationProvider.getApplicationContext<Context>()).archiveDir(null)
    /**
     * root, from archiveDir(null), is the whole archive; both files go into its hotspot folder.
     */
    private val dir = File(root, "hotspot")
    private val first = File(dir, "hotspot_cards_1.pdf")
    private val second = File(dir, "hotspot_cards_2.pdf")

    @After
    fun removeThePdfs() {
        // delete() just returns false when the file is already gone, so this cleanup runs whatever
        // the test did.
        first.delete()
        second.delete()
    }

    @Test
    fun listsTheSavedPdfsAndDeletesTheSelectedOne() {
        // PDFs that other tests of this JVM generated are cleared first.
        root.deleteRecursively()
        dir.mkdirs()
        // Only a PDF header and an end marker; the list is checked by name and count alone.
        first.writeText("%PDF-1.4\n%%EOF\n")
        second.writeText("%PDF-1.4\n%%EOF\n")
        app.launch()
        app.open("Cards", "Archive")
        app.waitForText("2 files")
        app.waitForText("Hotspot cards 2")
        val row = rowWith("Hotspot cards 1")
        // The long press is sent through the row's semantics action, found by rowWith.
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        // One selected out of the two listed files.
        app.waitForText("1 / 2")
        val delete = ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Delete") }
        ComposeTestSupport.performClick(delete)
        app.waitForText("Delete selected files?")
        // The confirmation dialog names the file by its file name, not by its shown title.
        assertTrue(app.texts().contains("hotspot_cards_1.pdf"))
        // last = true clicks the last node whose text is Delete.
        app.click("Delete", last = true)
        app.waitForText("1 files")
        // Only the selected file is removed; the other stays on disk.
        assertEquals(listOf(false, true), listOf(first.exists(), second.exists()))
    }

    /** The long-pressable row whose texts hold [text]. */
    private fun rowWith(text: String): SemanticsNode {
        // Searches the unmerged tree, where a row's texts stay on separate child nodes, so the
        // search must walk down into children.
        val tree = ComposeTestSupport.root(app.activity).semanticsOwner.unmergedRootSemanticsNode
        // True when this node or any node below it shows exactly the given text.
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.children.any(::has)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnLongClick) != null && has(n)) n else n.children.firstNotNullOfOrNull(::find)
        return find(tree) ?: error("no row with '$text'; texts: ${app.texts()}")
    }
}
