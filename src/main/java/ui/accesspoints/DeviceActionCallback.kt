/*
 * Runs one of four actions for an access-point device when invoked as a plain function, so an
 * instance can be passed wherever a () -> Unit callback is expected. The constructor captures the
 * context, the device and the state, and [invoke] reads `__id` to pick the action.
 */
package ui.accesspoints

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galnemex.mikrotik.data.model.AccessPointDevice

/**
 * Runs the device action selected by [__id] (open the address, copy the IP or
 * copy a summary of the device), then clears [state].
 */
class DeviceActionCallback(
    val context: Context,
    val device: AccessPointDevice,
    val state: MutableState<Any?>,
    val __id: Int,
) : () -> Unit {
    /**
     * Ids 0 and 1 both open the device IP through openUrl and differ only in the boolean flag
     * passed. Id 2 copies the bare IP under the label "IP". Every other id, including negatives,
     * copies the summary.
     */
    override fun invoke() {
        when (__id) {
            0 -> {
                openUrl(context, device.ipAddress, true)
                state.value = null
            }

            1 -> {
                openUrl(context, device.ipAddress, false)
                state.value = null
            }

            2 -> {
                copyToClipboard(context, device.ipAddress, "IP")
                state.value = null
            }

            else -> {
                copyToClipboard(
                    context,
                    buildString {
                        // The summary always starts with the IP. Each later field is added only
                        // when it is non-blank, and the name only when it differs from the IP. A
                        // device with only an address therefore copies as "IP: x", and trim drops
                        // the final newline.
                        appendLine("IP: ${device.ipAddress}")
                        if (!device.macAddress.isBlank()) appendLine("MAC: ${device.macAddress}")
                        if (device.displayName != device.ipAddress) appendLine("Name: ${device.displayName}")
                        if (!device.vendor.isBlank()) appendLine("Vendor: ${device.vendor}")
                        if (!device.platform.isBlank()) appendLine("Platform: ${device.platform}")
                        if (!device.board.isBlank()) appendLine("Board: ${device.board}")
                        if (!device.version.isBlank()) appendLine("Version: ${device.version}")
                        if (!device.uptime.isBlank()) appendLine("Uptime: ${device.uptime}")
                        if (!device.interfaceName.isBlank()) appendLine("Interface: ${device.interfaceName}")
                        if (!device.dhcpStatus.isBlank()) appendLine("DHCP: ${device.dhcpStatus}")
                    }.trim(),
                    "Device Info",
                )
                state.value = null
            }
        }
    }
}
