/*
 * Checks DeviceListPresenter.buildPresentation on three fixed devices, and the static MAC
 * normaliser. The shown helper builds a DeviceListQuery from a search, a status filter and a sort
 * order, leaving the two middle fields empty, and returns the listed IP addresses in order. Each
 * assertion therefore reads as the list the user would see.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the access points list shows (DeviceListPresenter) for a search, status filter and sort order. */
class DeviceFilterTest {

    private fun shown(search: String = "", status: StatusFilter = StatusFilter.ALL, sort: FilterCriteria = FilterCriteria.IP_ASC) =
        DeviceListPresenter.buildPresentation(devices, emptyMap(), DeviceListQuery(search, "", "", status, sort)).items.map { it.ipAddress }

    private val devices = listOf(
        AccessPointDevice(ipAddress = "192.168.88.100", macAddress = "AA:00:00:00:00:01", hostname = "office-ap"),
        AccessPointDevice(ipAddress = "192.168.88.9", macAddress = "AA:00:00:00:00:02", hostname = "lobby", isOnline = false),
        AccessPointDevice(ipAddress = "192.168.88.20", macAddress = "BB:00:00:00:00:03", vendor = "Ubiquiti"),
    )

    @Test
    fun addressesSortAsNumbersAndASearchSetsTheFiltersAside() {
        // Ascending order gives 9, 20, 100, which only a numeric comparison of the addresses
        // yields.
        assertEquals(listOf("192.168.88.9", "192.168.88.20", "192.168.88.100"), shown())
        assertEquals(listOf("192.168.88.100", "192.168.88.20", "192.168.88.9"), shown(sort = FilterCriteria.IP_DESC))
        // Only the lobby device has isOnline false, so it is the single offline result.
        assertEquals(listOf("192.168.88.9"), shown(status = StatusFilter.OFFLINE))
        // The search matches host name and vendor, ignoring case; while it is set, the status filter does not apply.
        assertEquals(listOf("192.168.88.20"), shown(search = "ubiq"))
        // office-ap is online, yet it comes back under the OFFLINE filter because the search takes
        // over.
        assertEquals(listOf("192.168.88.100"), shown(search = "OFFICE", status = StatusFilter.OFFLINE))
        // A custom name matches too, in any case.
        assertEquals(listOf("192.168.88.9"), DeviceListPresenter.buildPresentation(devices, mapOf(devices[1].mergeKey to "Roof AP"),
            DeviceListQuery("ROOF", "", "", StatusFilter.ALL, FilterCriteria.IP_ASC)).items.map { it.ipAddress })
    }

    @Test
    fun macNormalisation() {
        // Dash-grouped and dot-grouped forms both come back upper-case and colon-separated, while
        // text that is not a MAC, and null, give an empty string.
        assertEquals("AA:BB:CC:DD:EE:FF", ApDiscoveryViewModel.normalizeMac("aa-bb-cc-dd-ee-ff"))
        assertEquals("AA:BB:CC:DD:EE:FF", ApDiscoveryViewModel.normalizeMac("aabb.ccdd.eeff"))
        assertEquals("", ApDiscoveryViewModel.normalizeMac("not a mac"))
        assertEquals("", ApDiscoveryViewModel.normalizeMac(null))
    }
}
