package app.ui.composables

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.TestGalnemexApplication
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * IP scan: a scan whose router connection is gone ends in the scan's error handler
 * (handleScanError): the connection error's text with the app's version mark, no session-expired
 * state (that is for the router API's own refusals).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestGalnemexApplication::class)
class IpScanErrorTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun aLostConnectionShowsTheScanError() {
        app.launch()
        val container = ApplicationProvider.getApplicationContext<GalnemexApplication>().container
        val viewModel = ScanViewModel(container.profileRepository, container.apScanStore, app.activity)
        // The view model's own start reads the interfaces; a failure there sets its bare text.
        app.waitUntil("the interfaces") { viewModel.uiState.value.interfaces.isNotEmpty() }
        app.router.stop()
        viewModel.startScan("ether1", "192.168.88.0/24")
        // Only the suffix is matched, because the connection error's own text depends on how the
        // socket fails.
        app.waitUntil("the scan error") { viewModel.uiState.value.error?.endsWith(" (v3.0.8)") == true }
        assertFalse(viewModel.uiState.value.sessionExpired)
    }
}
