package ui.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * RouterOS upgrade (Network, Advanced; offered for a RouterOS 6 router): the screen shows the
 * router's identity, version and board as the router reports them; "Upgrade now" asks for the phone
 * folder that receives the backups, then saves a system backup on the router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class RouterOsUpgradeJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/system/resource": {"version": "6.49.10", "board-name": "hAP ac2", "uptime": "1d2h",
        "cpu-load": "3", "free-memory": "700000000", "total-memory": "1000000000", "architecture-name": "arm"},
        "/system/package": [{"name": "routeros", "version": "6.49.10"}], "/file": []}""", pro = true)

    @Test
    fun showsTheRouterAndStartsWithABackup() {
        app.launch()
        app.open("Network", "Advanced", "RouterOS upgrade")
        app.waitForText("Upgrade now")
        val shown = app.texts()
        for ((label, value) in listOf("Identity" to "Galnemex-Core", "Version" to "6.49.10", "Architecture" to "arm", "Board" to "hAP ac2")) {
            assertTrue(shown.toString(), shown.indexOf(label) >= 0 && shown[shown.indexOf(label) + 1] == value)
        }
        assertTrue(app.sent("/system/package/print").size >= 2)

        app.click("Upgrade now")
        val picker = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FBackups")))
        // Phase 1 starts with a system backup on the router, unencrypted so that it can be restored.
        app.waitUntil("the pre-upgrade backup") { app.router.table("/file").any { it["name"].orEmpty().startsWith("pre-upgrade-") } }
        val save = app.sent("/system/backup/save").single()
        assertEquals("yes", save.params["dont-encrypt"])
    }
}
