package ui.accesspoints

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Probes one access point via [ApDiscoveryViewModel.probeAccessPoint]. On failure, the error is
 * shown in the UI state (and probing stops) only while the range and IP timeout gates still allow it.
 */
internal suspend fun ApDiscoveryViewModel.probeAccessPointCoroutine(
    device: AccessPointDevice,
    scanRange: String,
    probeTimeoutMs: Long,
    ipProbeTimeoutMillis: Long,
) {
    // Failures from the probe are caught here rather than passed to the caller.
    try {
        probeAccessPoint(
            device = device,
            scanRange = scanRange,
            probeTimeoutMs = probeTimeoutMs,
            ipProbeTimeoutMillis = ipProbeTimeoutMillis,
        )
    } catch (cause: Exception) {
        // Cancellation is rethrown so the coroutine stops cleanly and is never reported as a probe
        // error.
        if (cause is CancellationException) throw cause
        // The error is only shown, and probing only cleared, while both the range query gate and
        // the IP timeout gate allow it. Otherwise the failure is dropped without a trace.
        if (isQueryAllowed(scanRange, probeTimeoutMs) && ipTimeoutGate.allow(ipProbeTimeoutMillis)) {
            // If the exception has no message, a localized fallback text is used.
            uiStateFlow.update {
                it.copy(
                    error = cause.message
                        ?: context.getString(R.string.ap_discovery_unknown_error),
                    isProbing = false,
                )
            }
        }
    }
}
