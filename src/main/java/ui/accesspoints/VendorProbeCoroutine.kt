/*
 * Enriches devices held by ApDiscoveryViewModel with vendor fingerprints during one probe session,
 * identified by probeId and startedAt. run first reapplies locally derived fingerprints to every
 * non-manual device, then probes selected online devices in sorted batches of six. It writes each
 * changed device back into the shared device map and publishes the list after every stage.
 * Progress text and the enriched count go to the UI state flow. Every step returns early once the
 * session is no longer current, and cleanup always runs in finally.
 */
package ui.accesspoints

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import com.galnemex.mikrotik.data.model.DeviceTypeSource
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal class VendorProbeCoroutine(
    private val viewModel: ApDiscoveryViewModel,
    private val probeId: String,
    private val startedAt: Long
) {

    /**
     * Probes device vendors for online devices whose type is not yet settled,
     * in batches of six, and reports progress through the UI state.
     */
    suspend fun run(scope: CoroutineScope) {
        // The counters are mutable holders so the update lambdas read their latest values;
        // updatedCount covers both local and probed changes.
        val checkedCount = Ref.IntRef()
        val updatedCount = Ref.IntRef()
        // Cancellation and non-Exception throwables are held until finally has cleared loading and
        // the query job, then rethrown.
        var cancellation: Throwable? = null
        var failure: Throwable? = null
        try {
            getUiStateFlow(viewModel).update { oldState ->
                oldState.copy(
                    isLoading = true,
                    progressLabel = getContext(viewModel).getString(R.string.ap_vendor_probe_preparing),
                    enrichedCount = 0
                )
            }

            // Refresh every device from its locally derived vendor data first.
            for (device in getDeviceMap(viewModel).values.toList()) {
                scope.ensureActive()
                // An early return still runs finally, but the loading flag is left alone there
                // because the session is stale.
                if (!isSessionCurrent(viewModel, probeId, startedAt)) return
                // The device is re-read by mergeKey because the loop walks a snapshot copy;
                // devices removed since then are skipped.
                val current = (getDeviceMap(viewModel))[device.mergeKey] ?: continue
                if (current.isManualType) continue
                val refreshed = current.withVendorFingerprint(
                    current.localVendorFingerprint(),
                    System.currentTimeMillis()
                )
                // Only a changed value is written and counted, so refreshing a device to the same
                // data leaves updatedCount unchanged.
                if (refreshed != current) {
                    getDeviceMap(viewModel)[current.mergeKey] = refreshed
                    updatedCount.element++
                }
            }
            viewModel.vendors(probeId, startedAt)
            viewModel.refreshDeviceList(probeId, startedAt)

            // Candidates are online, have an IP, are not manually typed, and are either typed by
            // something other than an explicit scan, below confidence 78, or untyped; an
            // explicit-scan device at 90 with a type is skipped.
            val online = getDeviceMap(viewModel).values.filter {
                it.reachabilityStatus == DeviceReachabilityStatus.ONLINE &&
                        !it.ipAddress.isBlank() &&
                        !it.isManualType &&
                        (it.deviceTypeSource != DeviceTypeSource.EXPLICIT_SCAN ||
                                it.deviceTypeConfidence < 78 ||
                                it.deviceType.isBlank())
            }.sortedWith(DeviceComparator())

            // With 14 candidates the batches hold 6, 6 and 2 devices, and the label counts from
            // 1/14 to 14/14.
            val total = online.size
            for (subset in online.chunked(6)) {
                scope.ensureActive()
                if (!isSessionCurrent(viewModel, probeId, startedAt)) return

                // Yields (merge key, fingerprint) pairs for this batch.
                val batch = coroutineScope { probeVendorFingerprints(subset) }

                for ((mergeKey, fingerprint) in batch) {
                    scope.ensureActive()
                    if (!isSessionCurrent(viewModel, probeId, startedAt)) return
                    // Every returned pair is counted even if its device has since left the map;
                    // the label then shows an empty address.
                    checkedCount.element++
                    val existing = getDeviceMap(viewModel)[mergeKey]
                    val updated = existing?.withVendorFingerprint(fingerprint, System.currentTimeMillis())
                    if (existing != null && updated != null && updated != existing) {
                        getDeviceMap(viewModel)[mergeKey] = updated
                        updatedCount.element++
                    }
                    getUiStateFlow(viewModel).update { oldState ->
                        oldState.copy(
                            progressLabel = getContext(viewModel).getString(
                                R.string.ap_vendor_probe_checking,
                                existing?.ipAddress.orEmpty(),
                                checkedCount.element,
                                total
                            ),
                            enrichedCount = updatedCount.element
                        )
                    }
                }
                // Publishing after each batch lets the list update while probing continues.
                viewModel.vendors(probeId, startedAt)
                viewModel.refreshDeviceList(probeId, startedAt)
            }

            if (isSessionCurrent(viewModel, probeId, startedAt)) {
                getUiStateFlow(viewModel).update { oldState ->
                    oldState.copy(
                        progressLabel = getContext(viewModel).getString(
                            R.string.ap_vendor_probe_done,
                            updatedCount.element
                        ),
                        enrichedCount = updatedCount.element
                    )
                }
            }
        } catch (throwable: CancellationException) {
            // This branch must precede the Exception branch, because CancellationException is an
            // Exception and would otherwise be shown as an error and swallowed.
            cancellation = throwable
        } catch (throwable: Exception) {
            // Ordinary exceptions become the error message and are not rethrown.
            if (isSessionCurrent(viewModel, probeId, startedAt)) {
                getUiStateFlow(viewModel).update { oldState ->
                    oldState.copy(
                        errorMessage = describeError(viewModel, throwable)
                    )
                }
            }
        } catch (throwable: Throwable) {
            failure = throwable
        } finally {
            if (isSessionCurrent(viewModel, probeId, startedAt)) {
                getUiStateFlow(viewModel).update { oldState ->
                    oldState.copy(
                        isLoading = false
                    )
                }
            }
            // The query job is cleared whether or not the session is still current.
            clearQueryJob(viewModel)
            cancellation?.let { throw it }
            failure?.let { throw it }
        }
    }
}
