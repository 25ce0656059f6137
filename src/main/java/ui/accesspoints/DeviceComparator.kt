package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentity

/**
 * The sort key fixes the element type: key 0 expects AccessPointDevice, and every other key
 * expects AccessPointRow.
 */
class DeviceComparator(private val sortKey: Int) : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {
        return when (sortKey) {
            0 -> (a as AccessPointDevice).ipAddress
                .compareTo(
                    (b as AccessPointDevice).ipAddress
                )
            1 -> (a as AccessPointRow).displayName.lowercase()
                .compareTo(
                    (b as AccessPointRow).displayName.lowercase()
                )
            // Compares parsed IPv4 values instead of strings, so the order is numeric rather than
            // lexicographic.
            2 -> parseIpv4(
                (a as AccessPointRow).device.ipAddress
            ).compareTo(
                parseIpv4(
                    (b as AccessPointRow).device.ipAddress
                )
            )
            // MACs are normalized first so that formatting differences do not affect order, and a
            // null result sorts as an empty string, ahead of every real MAC.
            3 -> (DeviceIdentity.normalizeMac((a as AccessPointRow).device.macAddress).orEmpty()).compareTo(
                DeviceIdentity.normalizeMac(
                    (b as AccessPointRow).device.macAddress
                ).orEmpty()
            )
            // Blank types sort last
            else -> ((a as AccessPointRow).device.effectiveType.lowercase()
                .ifBlank { "\uFFFF" }).compareTo(
                (b as AccessPointRow).device
                    .effectiveType.lowercase()
                    .ifBlank { "\uFFFF" }
            )
        }
    }
}
