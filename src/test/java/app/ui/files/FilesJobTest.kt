package app.ui.files

import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Files: Network, Advanced, Files lists the files on the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class FilesJobTest {
    @get:Rule
    val app = AppUnderTest("""{"/file": [{"name": "notes.txt", "type": ".txt file", "size": "5", "contents": "hello"}]}""")

    @Test
    fun listsTheRouterFiles() {
        app.launch()
        app.open("Network", "Advanced", "Files")
        app.waitForText("notes.txt")
    }
}
