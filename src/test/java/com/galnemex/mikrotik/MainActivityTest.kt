/*
 * Launches the app against a StandInRouter whose hotspot user and active menus are empty, with
 * launch() waiting for the dashboard. It then draws the window's decor view into a bitmap under
 * native graphics and writes it as start.png to the folder named by the screenshotDir system
 * property, or to target/screenshots.
 */
package com.galnemex.mikrotik

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: GalnemexApplication and MainActivity with a router saved that points at the stand-in
 * router; the app opens on its start route, the dashboard, and shows that router.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestGalnemexApplication::class)
class MainActivityTest {

    @get:Rule
    val app = AppUnderTest("""{"/ip/hotspot/user": [], "/ip/hotspot/active": []}""")

    @Test
    fun opensOnTheDashboardOfTheSavedRouter() {
        // launch() waits for the router's identity on the dashboard.
        val root = app.launch().window.decorView
        // The decor view has its laid-out size only after launch, and NATIVE graphics mode makes
        // draw produce real pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // mkdirs creates the folder on the first run, and an existing start.png is overwritten.
        val dir = File(System.getProperty("galnemex.screenshotDir", "target/screenshots")).apply { mkdirs() }
        File(dir, "start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
