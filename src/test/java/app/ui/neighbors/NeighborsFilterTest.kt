/*
 * Unit-tests NeighborsViewModel's search and CSV export. Neighbors are assigned to allNeighbors
 * directly, and uiState.neighbors is read after each onSearchChange. toCsv exports whatever the
 * current search leaves visible.
 */
package app.ui.neighbors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The neighbor search: which fields it matches, and the CSV of what is shown. */
@RunWith(RobolectricTestRunner::class)
class NeighborsFilterTest {

    /**
     * Every neighbor shares the id, version, board and discovery list, so only identity, address,
     * MAC, platform and interface differ between them.
     */
    private fun neighbor(identity: String, ip: String, mac: String, platform: String, iface: String) =
        MikroTikNeighbor("*1", iface, ip, mac, identity, platform, "7.15", "hAP", listOf("mndp"))

    @Test
    fun searchMatchesIdentityAddressMacPlatformAndInterfaceAndCsvQuotes() {
        val vm = NeighborsViewModel(ApplicationProvider.getApplicationContext<Context>(), MikroTikService(RouterOsApiSession(), 7))
        val office = neighbor("Office, AP", "192.168.88.2", "AA:BB:CC:00:00:01", "MikroTik", "ether2")
        val printer = neighbor("printer", "192.168.88.50", "aa:bb:cc:00:00:99", "Linux", "bridge")
        vm.allNeighbors = listOf(office, printer)

        // The query is trimmed and matched ignoring case. Only the office neighbor's platform
        // contains "mikrotik".
        vm.onSearchChange("  MIKROTIK ")
        assertEquals(listOf(office), vm.uiState.value.neighbors)
        // A fragment of the MAC matches only the printer.
        vm.onSearchChange("00:99")
        assertEquals(listOf(printer), vm.uiState.value.neighbors)
        vm.onSearchChange("bridge")
        assertEquals(listOf(printer), vm.uiState.value.neighbors)
        vm.onSearchChange("192.168.88.")
        // An address prefix matches both neighbors, and they stay in allNeighbors order.
        assertEquals(listOf(office, printer), vm.uiState.value.neighbors)
        // Clearing the search shows every neighbor again.
        vm.clearSearch()
        assertEquals(listOf(office, printer), vm.uiState.value.neighbors)

        vm.onSearchChange("office")
        // "office" matches the identity ignoring case, so only that neighbor is exported. Its
        // identity contains a comma, so it is quoted.
        val csv = vm.toCsv().lines()
        assertEquals("identity,ip_address,mac_address,interface,platform,version,board", csv[0])
        assertEquals("\"Office, AP\",192.168.88.2,AA:BB:CC:00:00:01,ether2,MikroTik,7.15,hAP", csv[1])
    }
}
