/*
 * Handles a name typed for one device, with kind choosing between two handlers. Kind 0 persists
 * the name: a blank entry only asks for that device to be refreshed, and a non-blank one is saved
 * through DeviceCustomNameSaver in the view model scope. Any other kind edits the in-memory device
 * map entry directly and then refreshes vendors and the device list. Both handlers reset nameState
 * to null and return Unit.
 */
package ui.accesspoints

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceTypeSource
import kotlinx.coroutines.launch

internal class DeviceNameCallback(
    private val viewModel: ApDiscoveryViewModel,
    private val device: AccessPointDevice,
    private val nameState: MutableState<String?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val name = value as String
                // A blank name is not saved; it triggers a refresh of that device instead.
                if (name.isBlank()) {
                    viewModel.requestDeviceRefresh(device.mergeKey)
                } else {
                    val mergeKey = device.mergeKey
                    // With no current session nothing is saved, yet nameState is still reset
                    // below.
                    viewModel.sessionBus.currentSessionId()?.let { session ->
                        viewModel.viewModelScope.launch {
                            DeviceCustomNameSaver(
                                viewModel = viewModel,
                                routerId = session,
                                deviceKey = mergeKey,
                                customName = name,
                                variant = 0,
                            ).run()
                        }
                    }
                }
                nameState.value = null
            }
            else -> {
                val name = value as String
                val mergeKey = device.mergeKey
                val current = viewModel.deviceMap[mergeKey]
                // If the map has no entry for this key, nothing changes apart from resetting
                // nameState.
                if (current != null) {
                    // The trimmed name drives both fields. "  " becomes "" with source UNKNOWN and
                    // confidence 0, while " Hall AP " becomes "Hall AP" with source MANUAL and
                    // confidence 100.
                    val cleaned = name.trim()
                    viewModel.deviceMap[mergeKey] =
                        current.copy(
                            customName = cleaned,
                            deviceType = cleaned,
                            deviceTypeSource = if (cleaned.isBlank()) DeviceTypeSource.UNKNOWN else DeviceTypeSource.MANUAL,
                            confidenceScore = if (cleaned.isBlank()) 0 else 100,
                            lastSeenEpochMillis = System.currentTimeMillis(),
                        )
                    // The map was mutated directly, so derived vendor data and the visible list
                    // are recomputed here.
                    viewModel.updateVendors(null, null)
                    viewModel.refreshDevices()
                }
                nameState.value = null
            }
        }
        return Unit
    }
}
