/*
 * Runs one access point probe behind a temporary bypassed IP binding for the device's MAC address.
 * run() marks the comment as in progress in the UI state, adds the binding, waits, then probes. In
 * finally it runs the cleanup task and refreshes bridge ports before clearing the marker. Each
 * step re-checks isQueryAllowed, and the probe and the error report also need probeEpoch to still
 * match probeId.
 */
package ui.accesspoints

import app.network2.BindingMode
import app.ui.usermanager.BackgroundTask
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.NonCancellable

class BypassProbeCoroutine(private val viewModel: ApDiscoveryViewModel, private val address: String, private val accessPointId: Long, private val device: AccessPointDevice, private val probeId: Long, private val comment: String) {
    suspend fun run() {
        // Returning before try means nothing is marked or added, and finally does not run for this
        // case.
        if (!viewModel.isQueryAllowed(address, accessPointId)) {
            return
        }
        viewModel.uiStateFlow.update { it.copy(bindingInProgress = it.bindingInProgress + comment) }
        // Set once the temporary bypass binding exists, so cleanup only runs after it was added.
        var bindingAdded = false
        try {
            val mac = device.macAddress
            val bindComment = viewModel.context.getString(R.string.ap_comment_temp_bypass_probe, device.displayName)
            viewModel.ipBindingsRepo.addBinding(null, mac, null, bindComment, BindingMode.Bypassed)
            bindingAdded = true
            // Waits 1.2 s after adding the binding; both checks below are repeated because either
            // may change during the wait.
            delay(1200L)
            if (viewModel.isQueryAllowed(address, accessPointId) && viewModel.probeEpoch.isCurrent(probeId)) {
                viewModel.probeAccessPoint(device, address, accessPointId, probeId)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not shown as a probe error; finally still runs.
            throw e
        } catch (e2: Exception) {
            // Errors from a stale probe are dropped, and a null message gives an empty detail.
            if (viewModel.isQueryAllowed(address, accessPointId) && viewModel.probeEpoch.isCurrent(probeId)) {
                val errorDetail = e2.message ?: ""
                val text = viewModel.context.getString(R.string.ap_error_temp_bypass_probe, errorDetail)
                viewModel.uiStateFlow.update { it.copy(error = text) }
            }
        } finally {
            if (bindingAdded && viewModel.isQueryAllowed(address, accessPointId)) {
                // NonCancellable lets this suspend call complete even when run() was cancelled.
                withContext(NonCancellable, BackgroundTask(viewModel, device, null, 6))
                viewModel.fetchBridgePorts(address, accessPointId)
            }
            // The probe clears its in-progress marker when it ends, even if a probe for another
            // device has started since.
            if (viewModel.isQueryAllowed(address, accessPointId)) {
                viewModel.uiStateFlow.update { it.copy(bindingInProgress = it.bindingInProgress - comment) }
            }
        }
    }
}
