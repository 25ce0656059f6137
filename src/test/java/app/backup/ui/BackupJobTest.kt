/*
 * Launches the app through AppUnderTest with Pro enabled and a router whose /file table lists one
 * backup file, opens Network then Backup, and waits until the file's name appears.
 */
package app.backup.ui

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Backup (a Pro route): Network, Backup lists the backups on the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class BackupJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/file": [{"name": "nightly.backup", "type": "backup", "size": "1024"}]}""", pro = true)

    @Test
    fun listsTheRouterBackups() {
        app.launch()
        app.open("Network", "Backup")
        app.waitForText("nightly")
    }
}
