/*
 * Bundles the displayed devices with totals, per-status counts over all devices, and the
 * active-filter count.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice

internal data class DeviceListPresentation(
    val items: List<AccessPointDevice>,
    val totalCount: Int,
    val filteredCount: Int,
    val onlineCount: Int,
    val offlineCount: Int,
    val unknownCount: Int,
    val activeFilterCount: Int,
)
