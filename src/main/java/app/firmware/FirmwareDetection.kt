/*
 * A case-insensitive substring match over four device strings; any hit returns the fixed label,
 * and no hit returns null.
 */
package app.firmware

import com.galnemex.mikrotik.data.model.AccessPointDevice

/** "OpenWrt" when the device's type, vendor, platform or board names it; null when nothing names a firmware. */
fun detectFirmware(device: AccessPointDevice): String? =
    if (listOf(device.effectiveType, device.vendor, device.platform, device.board).any { it.contains("openwrt", ignoreCase = true) }) {
        "OpenWrt"
    } else {
        null
    }
