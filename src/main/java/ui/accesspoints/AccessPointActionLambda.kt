/*
 * Runs one of several access point actions, picked by an integer code, when invoked as a
 * no-argument callback. Every branch clears the pending device state.
 */
package ui.accesspoints

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.launch

internal class AccessPointActionLambda(
    private val viewModel: ApDiscoveryViewModel,
    private val device: AccessPointDevice,
    private val pendingState: MutableState<AccessPointDevice?>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Codes 0, 1 and 2 refresh, sync or toggle by merge key. Any other code clears the pending
        // state first and then selects the whole device.
        when (action) {
            0 -> {
                viewModel.requestDeviceRefresh(device.mergeKey)
                pendingState.value = null
            }

            1 -> {
                val key = device.mergeKey
                val session = viewModel.sessionBus.currentSessionId()
                // With no current session the sync is skipped, but the pending state is still
                // cleared below.
                if (session != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.syncSingleClient(session, key)
                    }
                }
                pendingState.value = null
            }

            2 -> {
                viewModel.toggleSelectedDevice(device.mergeKey)
                pendingState.value = null
            }

            else -> {
                pendingState.value = null
                viewModel.onDeviceSelected(device)
            }
        }
    }
}
