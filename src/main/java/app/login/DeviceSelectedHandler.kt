/*
 * Turns a picked value into form state for a router editor: kind 0 treats the value as a
 * discovered device and fills editor initial values from it, and any other kind stores the value
 * as a plain address string. Both branches then reset the selected index to 0.
 */
package app.login

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.galnemex.mikrotik.data.model.DiscoveredDevice

class DeviceSelectedHandler(
    private val formState: MutableState<Any?>,
    private val selectedIndex: MutableIntState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val device = value as DiscoveredDevice
                // A null or blank identity becomes an empty label, so the editor never shows
                // whitespace as a name.
                val name = device.identity?.takeIf { it.isNotBlank() } ?: ""
                formState.value = RouterEditorInitialValues(
                    label = name,
                    host = device.host,
                    port = device.port.toString(),
                    useTls = device.isTls,
                )
                selectedIndex.intValue = 0
            }

            else -> {
                val address = value as String
                formState.value = address
                selectedIndex.intValue = 0
            }
        }
    }
}
