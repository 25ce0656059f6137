/*
 * Pairs an access point device with its custom and shown names.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice

internal data class DeviceListItem(
    val device: AccessPointDevice,
    val customName: String,
    val displayName: String
)
