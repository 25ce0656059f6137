/*
 * Runs a two-step recovery for one access point under a 45-second timeout and publishes the
 * outcome as an ApAssistUiState in the view model's device selection state. When the web check
 * comes back READY, it first clears a stale link-probe error on the matching device entry and
 * refreshes the list. Each path that writes UI state first checks that target is still the current
 * session, so results from a replaced session are dropped. A timeout or any other exception
 * publishes initialState with a failure message, while other cancellations are rethrown.
 */
package ui.accesspoints

import app.mikrotik.operation.OperationScope
import app.network2.PhoneReport
import assist.ApAssistIssue
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class AccessPointAssistJob(
    private val viewModel: ApDiscoveryViewModel,
    private val target: OperationScope,
    private val device: AccessPointDevice,
    private val manual: Boolean,
    private val initialState: PhoneReport,
    private val callback: suspend () -> Unit,
    private val flag: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The recovery coroutine receives this marker and may set it. Afterwards it decides,
        // together with manual, whether the no-improvement message and the final flag are shown.
        val failureMarker = Ref.BooleanRef()

        try {
            val completed =
                withTimeout(45_000L) {
                    runAccessPointTwoStepRecoveryCoroutine(
                        viewModel = viewModel,
                        session = target,
                        manualLinkRepair = callback,
                        onAccessRestored = flag,
                        failureMarker = failureMarker,
                    )
                }
            // The device error is cleared only for a live session whose web check reached READY.
            if (viewModel.sessionBus.isCurrent(target) && completed.web == ApAssistIssue.READY) {
                val mergeKey = device.mergeKey
                val current = viewModel.deviceMap[mergeKey]
                // The entry must still have the same IP address, and its error must be non-blank;
                // otherwise there is nothing to clear or the entry now describes another address.
                if (
                    current != null &&
                    current.ipAddress == device.ipAddress &&
                    current.lastLinkProbeError.isNotBlank()
                ) {
                    viewModel.deviceMap[current.mergeKey] =
                        current.copy(lastLinkProbeError = "")
                    viewModel.updateVendors(null, null)
                    viewModel.refreshDevices()
                }
            }
            // A success result from a replaced session is discarded here, even after the map
            // update above.
            if (!viewModel.sessionBus.isCurrent(target)) return
            viewModel.deviceSelectionState.value =
                ApAssistUiState(
                    device,
                    false,
                    completed,
                    if (
                        (manual || failureMarker.element) &&
                        completed.web != ApAssistIssue.READY
                    ) {
                        // The message appears only when the run was manual or flagged a failure
                        // and the web check is not READY. For example, manual=true with web not
                        // READY gives the message, while manual=false with the marker unset gives
                        // null.
                        viewModel.context.getString(
                            R.string.ap_assist_no_improvement,
                        )
                    } else {
                        null
                    },
                    manual || failureMarker.element,
                )
        } catch (_: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // must come before the generic cancellation catch or timeouts would be rethrown.
            if (!viewModel.sessionBus.isCurrent(target)) return
            viewModel.deviceSelectionState.value =
                ApAssistUiState(
                    device,
                    false,
                    initialState,
                    viewModel.context.getString(
                        R.string.ap_assist_failed,
                    ),
                )
        } catch (error: CancellationException) {
            // Other cancellations are rethrown so that cancelling the surrounding scope still
            // stops the job.
            throw error
        } catch (failure: Exception) {
            // Any other failure is shown the same way as a timeout: the state from before the
            // attempt plus the failure text.
            if (!viewModel.sessionBus.isCurrent(target)) return
            viewModel.deviceSelectionState.value =
                ApAssistUiState(
                    device,
                    false,
                    initialState,
                    viewModel.context.getString(
                        R.string.ap_assist_failed,
                    ),
                )
        }
    }
}
