package app.importexport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.ComposeTestSupport
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Moving to a new phone (the user guide's "Open in app" opens Import and export): after a warning, the
 * routers are exported to a password-encrypted file, and importing that file restores the router with its
 * login, updating the router of the same address and user that the phone already has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class ImportExportJobTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun exportsAnEncryptedFileAndImportsIt() {
        app.launch()
        app.open("Account", "User guide")
        app.type("Search the guide", "new phone")
        app.open("Show more", "Open in app")
        app.waitForText("1 routers")
        val application = ApplicationProvider.getApplicationContext<GalnemexApplication>()
        fun backups() = application.filesDir.listFiles().orEmpty().filter { it.name.endsWith(".galnemex.json") && it.length() > 0 }
        val before = backups().map { it.name }.toSet()

        app.click("Export")
        // The warning comes first; its Export asks for the password.
        app.waitForText("The file holds your routers and their logins. Keep it private.")
        app.click("Export", last = true)
        app.type("Backup password", "moving-pass-1")
        app.type("Confirm new password", "moving-pass-1")
        app.click("Export", last = true)
        app.waitUntil("the export file") { backups().any { it.name !in before } }
        val file = backups().single { it.name !in before }
        assertFalse("the router password is not in the file in clear", "stand-in" in file.readText())

        // This phone still has the router, saved with an older login: the import updates it in place.
        val routers = application.container.routerStore
        val original = runBlocking { routers.routerList.first() }.single()
        runBlocking { routers.saveRouter(original.id, "Old label", original.credentials.copy(password = "old-pass")) }
        app.click("Import")
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.waitForText("Decrypt and import")
        app.type("Backup password", "moving-pass-1")
        app.click("Decrypt and import")
        app.waitForText("Review what will be imported.")
        app.click("Import", last = true)
        app.waitForText("routers=1")
        // The import's message stays for its time, not only a frame or two.
        ComposeTestSupport.settle(60)
        assertTrue(app.texts().toString(), app.texts().any { "routers=1" in it })
        app.waitUntil("the router imported") { runBlocking { routers.routerList.first() }.any { it.label == "Stand-in" } }
        val restored = runBlocking { routers.routerList.first() }.single()
        assertEquals(original.id, restored.id)
        assertEquals("Stand-in", restored.label)
        assertEquals(app.router.port, restored.credentials.port)
        assertEquals("stand-in", restored.credentials.password)
        app.waitForText("1 routers")
    }
}
