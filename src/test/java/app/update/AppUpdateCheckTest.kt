/*
 * Checks AppUpdateManager against a local UpdateServer, and checks how it resolves download URLs.
 * Each test sets the update server's address as a system property before it makes the
 * AppUpdateManager, and tearDown removes the property after every test. The first test publishes a
 * build on a plain-http server and expects no offer and no recorded download. The second test
 * passes relative, absolute, foreign-host, plain-http, scheme-relative and blank inputs to
 * resolveSameOriginUrl.
 */
package app.update

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.UpdateServer

/**
 * The update check against the update stand-in, and which download addresses an update may use.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // This runs even after a failed assertion, so a later test in the same JVM does not
        // inherit this test's server address.
        System.clearProperty("galnemex.server.update")
    }

    @Test
    fun updateOnPlainHttpIsNotOffered() = runBlocking {
        // The server runs without TLS. It is started before its baseUrl is read, and it is stopped
        // in finally so a failing assertion does not leave it running.
        val server = UpdateServer(https = false).also { it.start() }
        try {
            System.setProperty("galnemex.server.update", server.baseUrl)
            server.publish(43, "3.1.0", ByteArray(128) { 7 })
            // The server answers, but its download is not https, so nothing is offered or
            // downloaded.
            assertNull(AppUpdateManager(context).checkForUpdate(null))
            // An empty downloads() list shows that the manager never requested the published file.
            assertEquals(emptyList<String>(), server.downloads())
        } finally {
            server.stop()
        }
    }

    @Test
    fun downloadsMustStayOnTheUpdateServersHttpsOrigin() {
        System.setProperty("galnemex.server.update", "https://updates.example.net/api/auth/")
        // A relative path is resolved against the scheme and host of the update address, not
        // appended to its path, so the /api/auth/ prefix of the base address is not doubled in the
        // result.
        val manager = AppUpdateManager(context)
        assertEquals(
            "https://updates.example.net/api/auth/app-updates/android/files/galnemex-3.1.0.apk",
            manager.resolveSameOriginUrl("/api/auth/app-updates/android/files/galnemex-3.1.0.apk"),
        )
        // An absolute URL on the same https origin comes back unchanged.
        assertEquals("https://updates.example.net/files/a.apk", manager.resolveSameOriginUrl("https://updates.example.net/files/a.apk"))
        // Each of the following returns null: another host, the same host over http, a
        // scheme-relative address that names another host, and blank text.
        assertNull(manager.resolveSameOriginUrl("https://elsewhere.example/files/a.apk"))
        assertNull(manager.resolveSameOriginUrl("http://updates.example.net/files/a.apk"))
        assertNull(manager.resolveSameOriginUrl("//elsewhere.example/files/a.apk"))
        assertNull(manager.resolveSameOriginUrl("  "))
    }
}
