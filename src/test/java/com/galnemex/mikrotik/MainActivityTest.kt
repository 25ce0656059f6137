package com.galnemex.mikrotik

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.security.CipherEngine
import app.settings2.AppPreferences
import com.galnemex.mikrotik.ComposeTestSupport.settle
import com.galnemex.mikrotik.ComposeTestSupport.texts
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.router.StandInRouter
import java.io.File
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The start: GalnemexApplication and MainActivity with a router saved that points at the stand-in
 * router; the app opens on its start route, the dashboard, and shows that router.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestGalnemexApplication::class)
class MainActivityTest {

    private lateinit var router: StandInRouter

    @Before
    fun startRouter() {
        // The JVM has no Android key store: one software AES key per alias stands in for it.
        val keys = HashMap<String, SecretKey>()
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        router = StandInRouter(
            """
            {
              "user": "admin", "password": "stand-in",
              "tables": {
                "/system/identity": {"name": "Galnemex-Core"},
                "/system/resource": {"version": "7.14.2", "board-name": "hAP ax2", "uptime": "1d2h",
                                     "cpu-load": "3", "free-memory": "700000000", "total-memory": "1000000000"},
                "/interface": [ {"name": "ether1", "type": "ether", "running": "true"} ],
                "/ip/hotspot/user": [], "/ip/hotspot/active": []
              }
            }
            """.trimIndent()
        ).start()
        val app = ApplicationProvider.getApplicationContext<GalnemexApplication>()
        runBlocking {
            // A returning user: onboarding done, this build's notes seen, no app lock.
            @Suppress("UNCHECKED_CAST")
            (app.container.appPreferences.dataStore as DataStore<Preferences>).edit {
                it[AppPreferences.onboardingDoneKey] = true
                it[AppPreferences.lastSeenBuildKey] = 42
                it[AppPreferences.lockTypeKey] = "none"
            }
            app.container.routerStore.saveRouter(
                label = "Stand-in",
                credentials = MikroTikCredentials(
                    host = "127.0.0.1",
                    port = router.port,
                    username = "admin",
                    password = "stand-in"
                ),
                markActive = true
            )
        }
    }

    @After
    fun stopRouter() {
        router.stop()
        CipherEngine.keyProvider = null
    }

    @Test
    fun opensOnTheDashboardOfTheSavedRouter() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The router is read over a real socket on an IO thread, so the main looper is idled while
        // waiting for its identity to show.
        val deadline = System.currentTimeMillis() + 15_000
        while (texts(activity).none { "Galnemex-Core" in it } && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(50)
        }
        assertTrue(texts(activity).toString(), texts(activity).any { "Galnemex-Core" in it })

        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val dir = File(System.getProperty("galnemex.screenshotDir", "target/screenshots")).apply { mkdirs() }
        File(dir, "start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
