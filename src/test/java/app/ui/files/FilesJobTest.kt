/*
 * Seeds the router's /file table and drives the Files screen. The first test checks that the lists
 * and charts appear, then hides the charts through the display settings. The second enters a
 * folder through its card's action. Nodes without text are found by content description or by
 * role.
 */
package app.ui.files

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Files: Network, Advanced, Files lists the files on the router with the storage and file-type
 * charts, which the display settings hide; a folder card opens the folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class FilesJobTest {
    /**
     * The file list holds one top-level file, the directory "flash", and a file inside it. The
     * slash in "flash/backup.rsc" keeps that file out of the root listing.
     */
    @get:Rule
    val app = AppUnderTest(
        """{"/file": [{"name": "notes.txt", "type": ".txt file", "size": "5", "contents": "hello"},
           {"name": "flash", "type": "directory"}, {"name": "flash/backup.rsc", "type": "script", "size": "9"}]}""",
    )

    @Test
    fun listsTheRouterFiles() {
        app.launch()
        app.open("Network", "Advanced", "Files")
        app.waitForText("notes.txt")
        // The charts count the router's files by type and sum them by top folder.
        app.waitForText("script (1)")
        assertTrue("Storage by folder" in app.texts())
        // The top bar's settings open the display settings; their first switch hides the charts.
        ComposeTestSupport.performClick(
            ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Display settings") == true },
        )
        app.waitForText("Show charts")
        ComposeTestSupport.performClick(
            ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch },
        )
        // Only the charts disappear; the file list keeps showing notes.txt.
        app.waitUntil("the charts to hide") { "File types" !in app.texts() }
        assertTrue("notes.txt" in app.texts())
    }

    @Test
    fun aFolderCardOpensTheFolder() {
        app.launch()
        app.open("Network", "Advanced", "Files")
        app.waitForText("flash")
        assertFalse("backup.rsc" in app.texts())
        // The folder card's action enters the folder: its files show, the root's do not.
        ComposeTestSupport.performClick(
            ComposeTestSupport.allNodes(app.activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Download") == true },
        )
        app.waitForText("backup.rsc")
        assertFalse("notes.txt" in app.texts())
    }
}
