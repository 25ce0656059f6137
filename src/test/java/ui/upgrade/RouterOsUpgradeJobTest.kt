/*
 * Drives the whole RouterOS upgrade with a router that reports 6.49.10 on arm, a local HTTP page
 * server for the version, changelog and download addresses, and a registered document tree as the
 * phone folder. Each press of Upgrade now moves one step: the folder pick and backups, the version
 * list, the download, and after the FTPS upload the reboot. The finally block stops the page
 * server even when a step fails.
 */
package ui.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.DocumentTree
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.servers.VersionPagesServer

/**
 * RouterOS upgrade (Network, Advanced; offered for a RouterOS 6 router saved with TLS): the screen
 * shows the router's identity, version and board as the router reports them; "Upgrade now" asks for
 * the phone folder that receives the backups. Phase 1 saves a system backup, the User Manager
 * database and a configuration export on the router and copies them over FTPS into that folder;
 * phase 2 downloads the chosen release from the downloads setting, uploads it over FTPS, and the
 * router is rebooted into it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class RouterOsUpgradeJobTest {
    /**
     * The router's tables feed both the screen and the backups: one User Manager user and one
     * hotspot user whose lines the exports are checked for, and an empty /file table that receives
     * the copies and the upload.
     */
    @get:Rule
    val app = AppUnderTest("""{"/system/resource": {"version": "6.49.10", "board-name": "hAP ac2", "uptime": "1d2h",
        "cpu-load": "3", "free-memory": "700000000", "total-memory": "1000000000", "architecture-name": "arm"},
        "/system/package": [{"name": "routeros", "version": "6.49.10"}, {"name": "user-manager", "version": "6.49.10"}],
        "/tool/user-manager/user": [{"customer": "admin", "username": "u1", "password": "p1"}],
        "/ip/hotspot/user": [{"name": "guest 1", "password": "g"}], "/file": []}""", pro = true, tls = true)

    @Test
    fun showsTheRouterAndRunsTheUpgradeToTheReboot() {
        val folder = DocumentTree.register()
        val pages = VersionPagesServer().also { it.start() }
        try {
            val base = pages.baseUrl.trimEnd('/')
            // These properties point the app's version, changelog and download addresses at the
            // local page server.
            System.setProperty("galnemex.server.versions", "$base/routeros")
            System.setProperty("galnemex.server.changelogs", "$base/download/changelogs")
            System.setProperty("galnemex.server.downloads", "$base/routeros")
            // The page server names 7.16.1 as the latest release of channel 7, and the package
            // lies at the path the app builds from that release and the router's arm architecture.
            pages.setLatest("7", "7.16.1 1730000000")
            val firmware = ByteArray(4096) { (it * 7).toByte() }
            pages.setFile("/routeros/7.16.1/routeros-7.16.1-arm.npk", firmware)

            app.launch()
            app.open("Network", "Advanced", "RouterOS upgrade")
            app.waitForText("Upgrade now")
            val shown = app.texts()
            // Each label must be followed directly by its value in the screen's text order.
            for ((label, value) in listOf("Identity" to "Galnemex-Core", "Version" to "6.49.10", "Architecture" to "arm", "Board" to "hAP ac2")) {
                assertTrue(shown.toString(), shown.indexOf(label) >= 0 && shown[shown.indexOf(label) + 1] == value)
            }
            assertTrue(app.sent("/system/package/print").size >= 2)

            app.click("Upgrade now")
            // The folder picker is never shown: its request is caught and answered with the tree
            // for Download/Backups on primary storage, where the document tree keeps the files
            // checked below.
            val picker = shadowOf(app.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
            shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FBackups")))
            // Phase 1: a system backup (unencrypted, so that it can be restored), the User Manager
            // database and an export on the router, all copied into the chosen folder.
            app.waitForText("Ready to upgrade", 60_000)
            assertEquals("yes", app.sent("/system/backup/save").single().params["dont-encrypt"])
            val copied = folder.files("Download/Backups")
            // The three copies must come back in this order, told apart by prefix and extension.
            assertTrue(copied.toString(), copied[0].startsWith("config-pre-upgrade-") && copied[0].endsWith(".rsc"))
            assertTrue(copied.toString(), copied[1].startsWith("pre-upgrade-") && copied[1].endsWith(".backup"))
            assertTrue(copied.toString(), copied[2].startsWith("um-pre-upgrade-") && copied[2].endsWith(".umb"))
            val export = java.io.File(folder.root, "Download/Backups/${copied[0]}").readText()
            // The export holds the hotspot user, quoted because of its space, while the User
            // Manager file below holds only its own users and no hotspot lines.
            assertTrue(export, "/ip hotspot user\nadd name=\"guest 1\" password=g\n" in export)
            val users = java.io.File(folder.root, "Download/Backups/${copied[2]}").readText()
            assertTrue(users, "/tool user-manager user\nadd customer=admin username=u1 password=p1\n" in users && "hotspot" !in users)

            // Phase 2: the version list, then the chosen release from the downloads setting, sent to the router.
            app.click("Upgrade now")
            app.waitForText("7.16.1")
            app.click("Upgrade now")
            app.waitForText("Upload firmware")
            // The download has to ask for the package under the release folder, with the
            // architecture in its name.
            assertTrue(pages.requests().toString(), "GET /routeros/7.16.1/routeros-7.16.1-arm.npk" in pages.requests())
            app.click("Upload firmware")
            app.waitUntil("the firmware on the router") { app.router.table("/file").any { it["name"] == "routeros-7.16.1-arm.npk" } }
            // The upload over FTPS keeps every byte: the /file row's size must equal the 4096
            // bytes sent.
            assertEquals(firmware.size.toString(), app.router.table("/file").single { it["name"] == "routeros-7.16.1-arm.npk" }["size"])

            app.waitForText("Upgrade complete")
            // This fourth press of Upgrade now is the one that sends /system/reboot.
            app.click("Upgrade now")
            app.waitUntil("the reboot") { app.router.actions.any { it.path == "/system/reboot" } }
            app.waitForText("Reboot sent")
        } finally {
            pages.stop()
        }
    }
}
