/*
 * Returns a coroutine body that probes one access point while holding a semaphore permit, which
 * caps how many probes run at once. It picks a timeout by vendor and turns timeouts and exceptions
 * into an error string. That error decides which one of the shared success, unreachable or failed
 * counters is raised. A progress line and a HierarchyUpdate are then sent while the permit is
 * still held.
 */
package app.topology2

import app.network2.ApQueryResult
import app.network2.MacVendorLookup
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull
import ui.accesspoints.CoroutineUtils

/**
 * Builds the coroutine that probes a single access point while holding a permit of [semaphore],
 * updates the shared counters and reports the outcome through [updates].
 */
internal fun apProbeTask(
    semaphore: Semaphore,
    credentialsFor: (AccessPointDevice) -> Pair<String, String>,
    device: AccessPointDevice,
    serviceContext: ServiceContext,
    successCount: AtomicInteger,
    unreachableCount: AtomicInteger,
    failedCount: AtomicInteger,
    completedCount: AtomicInteger,
    total: Int,
    updates: SendChannel<HierarchyUpdate>
): suspend CoroutineScope.() -> Unit = {
    semaphore.withPermit {
        // Checks for cancellation after the permit is acquired, so a task cancelled while queued
        // never starts a probe.
        ensureActive()
        val (username, password) = credentialsFor(device)
        val vendor = device.vendor.ifBlank { MacVendorLookup.lookupVendor(device.macAddress) }
        // Slower firmwares get a longer probe timeout
        val timeoutMs = if (vendor.contains("mikrotik", ignoreCase = true)) {
            // For example, a vendor of "MikroTik" gets 6000 ms and "Ubiquiti Networks" gets 18000
            // ms.
            6000L
        } else if (vendor.contains("ubiquiti", ignoreCase = true) || vendor.contains("openwrt", ignoreCase = true)) {
            18000L
        } else {
            8000L
        }

        var probeError: String? = null
        val result: ApQueryResult? = try {
            // A probe that runs past the timeout yields null rather than throwing.
            withTimeoutOrNull(timeoutMs) {
                serviceContext.store.probeDevice(device.ipAddress, username, password, vendor)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the scope can stop, instead of being counted as a failed
            // probe.
            throw e
        } catch (e: Exception) {
            probeError = "Probe failed: ".plus(e.javaClass.simpleName)
            null
        }

        // A null result or null mode counts as not a station; "Station-Bridge" counts as one.
        val isStation = result?.wirelessMode?.let { mode ->
            val lower = mode.lowercase(Locale.ROOT)
            lower.contains("station") || lower.contains("client") || lower == "sta"
        } ?: false

        val hierarchyNote = if (result?.error == null && result != null && !isStation && !result.clientTableComplete) {
            CoroutineUtils.getLocalizedString(serviceContext.context, R.string.ap_hierarchy_table_unavailable)
        } else {
            null
        }

        // The result's own error wins, then the hierarchy note; with no result, the caught
        // exception name is used, or "timeout" if nothing was caught.
        val error = result?.error ?: hierarchyNote ?: if (result == null) probeError ?: "timeout" else null

        val failure = if (error != null) ScanHelper.classifyError(error) else null
        if (failure == null) {
            successCount.incrementAndGet()
        } else if (failure.isUnreachable()) {
            unreachableCount.incrementAndGet()
        } else {
            failedCount.incrementAndGet()
        }

        // Only this counter's new value is exact; the three outcome counts may already include
        // other tasks' updates.
        val completed = completedCount.incrementAndGet()
        val progress = CoroutineUtils.getLocalizedString(
            serviceContext.context,
            R.string.ap_query_parallel_progress,
            completed,
            total,
            successCount.get(),
            failedCount.get(),
            unreachableCount.get()
        )
        updates.send(HierarchyUpdate(device, result, error, failure, progress))
    }
}
