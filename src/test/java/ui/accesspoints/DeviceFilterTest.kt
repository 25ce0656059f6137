package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the access points list shows for a search, status filter and sort order. */
class DeviceFilterTest {

    private fun state(query: String = "", status: StatusFilter = StatusFilter.ALL, sort: FilterCriteria = FilterCriteria.IP_ASC) = UiState(
        interfaces = emptyList(), selectedInterface = "", addressRange = "", savedRanges = emptyList(),
        enabledMethods = emptySet(), discoveryState = IdleScanState.IDLE, isScanning = false, isQueryingAps = false,
        currentMethodLabel = "", progressPercent = 0f, completedMethods = emptySet(), apQueryProgress = "",
        hierarchyScanReport = null, totalCount = 0, error = null, sessionExpired = false, sortOption = sort,
        searchQuery = query, vendorFilter = "", availableVendors = emptyList(), statusFilter = status, methodFilter = "",
        defaultUsername = "", defaultPassword = "", isProbing = false, probeResult = null, bindingInProgress = emptySet(),
        isVendorProbing = false, vendorProbeProgress = "", vendorProbeUpdated = 0, autoRefreshEnabled = false,
        autoRefreshScanning = false, autoRefreshStatus = "", autoRefreshCycleCount = 0, browserHttpAllowed = false,
        browserPreferredScheme = UrlScheme.HTTPS, ipScanDurationSeconds = 0, autoOpenReady = false,
        autoFollowSafeRepair = false, rangeBypassExpiryMinutes = 0, ipBypassExpiryMinutes = 0, macBypassExpiryMinutes = 0,
    )

    private val devices = listOf(
        AccessPointDevice(ipAddress = "192.168.88.100", macAddress = "AA:00:00:00:00:01", hostname = "office-ap"),
        AccessPointDevice(ipAddress = "192.168.88.9", macAddress = "AA:00:00:00:00:02", hostname = "lobby", isOnline = false),
        AccessPointDevice(ipAddress = "192.168.88.20", macAddress = "BB:00:00:00:00:03", vendor = "Ubiquiti"),
    )

    @Test
    fun addressesSortAsNumbersAndFiltersCombine() {
        assertEquals(listOf("192.168.88.9", "192.168.88.20", "192.168.88.100"), filterDevices(devices, state()).map { it.ipAddress })
        assertEquals(listOf("192.168.88.100", "192.168.88.20", "192.168.88.9"), filterDevices(devices, state(sort = FilterCriteria.IP_DESC)).map { it.ipAddress })
        assertEquals(listOf("192.168.88.9"), filterDevices(devices, state(status = StatusFilter.OFFLINE)).map { it.ipAddress })
        // The search matches MAC, host name and vendor, ignoring case.
        assertEquals(listOf("192.168.88.20"), filterDevices(devices, state(query = "ubiq")).map { it.ipAddress })
        assertEquals(listOf("192.168.88.9", "192.168.88.100"), filterDevices(devices, state(query = "aa:00")).map { it.ipAddress })
        assertEquals(Long.MAX_VALUE, ipSortKey("10.0.0.256"))
    }

    @Test
    fun macNormalisation() {
        assertEquals("AA:BB:CC:DD:EE:FF", ApDiscoveryViewModel.normalizeMac("aa-bb-cc-dd-ee-ff"))
        assertEquals("AA:BB:CC:DD:EE:FF", ApDiscoveryViewModel.normalizeMac("aabb.ccdd.eeff"))
        assertEquals("", ApDiscoveryViewModel.normalizeMac("not a mac"))
        assertEquals("", ApDiscoveryViewModel.normalizeMac(null))
    }
}
