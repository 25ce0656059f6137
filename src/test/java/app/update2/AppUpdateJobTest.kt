/*
 * Runs the whole app under Robolectric with UpdateServerApplication. Before
 * GalnemexApplication.onCreate builds its clients, that class points the update client at a shared
 * https UpdateServer and makes the JVM trust the server's key store. The test publishes version
 * 3.1.0 with one note and launches through AppUnderTest. It then expects the update dialog with
 * that note and an Update button, plus exactly one "Update available" notification. After closing
 * the dialog, it expects the Account tab to show the installed version. tearDown removes the
 * trust-store properties so later tests in the JVM do not read this key store.
 */
package app.update2

import com.galnemex.mikrotik.newInstall
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.servers.UpdateServer

/**
 * App update: a newer version published on the update stand-in (https; its self-signed certificate
 * is trusted by this test only) is offered as the app starts, in the "Update available"
 * notification and the update dialog; the Account tab shows the installed version it is newer than.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UpdateServerApplication::class)
class AppUpdateJobTest {
    @get:Rule
    val app = AppUnderTest()

    @After
    fun tearDown() {
        // These are the three properties that UpdateServerApplication.onCreate sets.
        listOf("trustStore", "trustStoreType", "trustStorePassword").forEach { System.clearProperty("javax.net.ssl.$it") }
    }

    @Test
    fun aNewerVersionIsOfferedInTheDialogAndANotification() {
        // The build is published before launch, so the check that runs as the app starts finds it.
        UpdateServerApplication.server.publish(43, "3.1.0", ByteArray(256) { 5 }, notes = listOf("Faster card printing"))
        app.launch()
        app.waitForText("Version 3.1.0 is available")
        assertTrue(app.texts().any { "Faster card printing" in it })
        // The comparison is against whole texts, so this matches only a node whose text is exactly
        // Update.
        assertTrue("Update" in app.texts())

        val manager = ApplicationProvider.getApplicationContext<GalnemexApplication>().getSystemService(NotificationManager::class.java)
        // single fails when there is no notification with this title and also when there is more
        // than one, so a duplicate offer fails the test.
        val offer = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Update available" }
        assertEquals("Version 3.1.0 is available", offer.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())

        // The dialog is dismissed before navigating, and 3.0.8 is then awaited as the installed
        // version.
        app.click("Close")
        app.open("Account")
        app.waitForText("3.0.8")
    }
}

/**
 * TestGalnemexApplication with the update stand-in: the app builds its update client in onCreate,
 * so the stand-in's address and its certificate (as the JVM's trust store) are set here, first.
 */
class UpdateServerApplication : GalnemexApplication() {
    override fun onCreate() {
        // Every other server the app names goes to a closed port; only the update server is real.
        for (name in listOf("account", "subscription", "support", "telegram", "versions", "changelogs", "downloads")) {
            System.setProperty("galnemex.server.$name", "http://127.0.0.1:9")
        }
        System.setProperty("galnemex.server.update", server.baseUrl)
        // The !! makes onCreate fail at once if the server has no key store to trust.
        System.setProperty("javax.net.ssl.trustStore", server.keyStore!!.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", UpdateServer.STORE_PASSWORD)
        // Newer API levels let an app post notifications only with this permission, which the
        // offer notification needs.
        shadowOf(this).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // newInstall runs before super.onCreate, so WorkManager and fresh DataStores exist when
        // the app starts.
        newInstall(this)
        super.onCreate()
    }

    companion object {
        /**
         * With lazy, the server starts on first use, inside the first onCreate. The same running
         * server then serves every test in the JVM, and nothing here stops it.
         */
        val server: UpdateServer by lazy { UpdateServer().also { it.start() } }
    }
}
