/*
 * Adds temporary hotspot-bypass IP bindings for access points, reads bridge ports, then removes
 * those bindings again. It first picks devices that have a valid MAC and no active MAC binding. It
 * tags one binding per device with a unique comment, waits two seconds, and fetches bridge ports.
 * The finally block then removes every binding carrying that tag. Checks against isQueryAllowed
 * and refreshEpoch run around each step, so a request that has been replaced stops early and
 * leaves newer UI state alone.
 */
package ui.accesspoints

import app.network2.BindingMode
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.DeviceIdentity
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun ApDiscoveryViewModel.bypassQuery(
    host: String,
    generation: Long,
    hierarchyEpoch: Long
) {
    // ── เตรียมรายการ ──────────────────────────────────────
    val rawDevices = ScanHelper.scanDevices(
        deviceMap.values, knownDeviceKeys.value,
        uiStateFlow.value.extraDevices + flattenHierarchy(uiStateFlow.value.hierarchy),
        trackedKeys.value + pendingKeys.value
    )
    val macAddressedDevices = rawDevices.filter { device ->
        DeviceIdentity.normalizeMac(device.macAddress) != null
    }

    // Skips devices that already have an enabled MAC binding; a disabled binding or no binding at
    // all makes the device a target.
    val targetDevices = macAddressedDevices.filter { d ->
        val bypassState = bypassStates.value[d.mergeKey]
        bypassState?.macBindingId == null || bypassState.macDisabled
    }

    // A per-run random tag lets cleanup remove only the bindings this call created, even if an
    // earlier run left some behind.
    val tempTag = "galnemex-hierarchy-${UUID.randomUUID()}"
    var summary = ""
    var tempBypassCreated = false

    try {
        if (!isQueryAllowed(host, generation)) return

        uiStateFlow.update { state ->
            state.copy(
                isQueryingAps = true,
                currentMethodLabel = context.getString(R.string.ap_query_fetching_bridge)
            )
        }

        // ── ถ้ามีอุปกรณ์ต้อง query: สร้าง temp bypass ────────
        if (targetDevices.isNotEmpty()) {
            uiStateFlow.update { state ->
                state.copy(
                    currentMethodLabel = context.getString(
                        R.string.ap_query_activating_temp_bypass,
                        targetDevices.size
                    )
                )
            }

            targetDevices.forEach { device ->
                if (!isQueryAllowed(host, generation)) {
                    // Throwing here skips the remaining devices and jumps to finally, which still
                    // cleans up the bindings already added.
                    throw CancellationException("Router or hierarchy request changed")
                }
                if (!refreshEpoch.isCurrent(hierarchyEpoch)) {
                    throw CancellationException("Router or hierarchy request changed")
                }
                // Set before addBinding, so an add that fails partway still triggers tag-based
                // cleanup.
                tempBypassCreated = true
                ipBindingsRepo.addBinding(
                    ipAddress = null,
                    mac = device.macAddress,
                    comment = tempTag,
                    type = BindingMode.Bypassed
                )
            }

            delay(2000L)
        }

        // Intermediate refresh ก่อนลบ binding
        fetchBridgePorts(host, generation, hierarchyEpoch)
        // The label left by fetchBridgePorts becomes the summary; if this line is never reached,
        // the summary stays blank.
        summary = uiStateFlow.value.currentMethodLabel
    } finally {
        // A blank summary means the try block returned early or threw.
        if (summary.isBlank()) {
            summary = context.getString(R.string.ap_query_interrupted_summary)
        }
        // With nothing created there is nothing to undo, so cleanup counts as confirmed.
        var cleanupConfirmed = !tempBypassCreated

        // ── ลบ bypass และ refresh ────────────────────────────
        if (tempBypassCreated) {
            if (isQueryAllowed(host, generation)) uiStateFlow.update { state ->
                state.copy(
                    currentMethodLabel = context.getString(R.string.ap_query_cleaning_temp_bypass)
                )
            }
            // NonCancellable lets the removal finish even when the surrounding coroutine has been
            // cancelled.
            withContext(NonCancellable) {
                cleanupConfirmed = removeTempBypassBindings(tempTag)
            }
            if (isQueryAllowed(host, generation)) requestRefresh(host, generation)
        }

        // The final state is written only if this request is still current; otherwise
        // isQueryingAps and refreshJob belong to the newer request.
        if (isQueryAllowed(host, generation) && refreshEpoch.isCurrent(hierarchyEpoch)) {
            val result = context.getString(
                if (cleanupConfirmed) R.string.ap_bypass_cleanup_confirmed
                else R.string.ap_bypass_cleanup_unconfirmed
            )
            uiStateFlow.update {
                // For example, a completed run shows the bridge-port label, then a line break,
                // then the confirmed or unconfirmed cleanup message.
                it.copy(isQueryingAps = false, currentMethodLabel = "$summary\n$result")
            }
            refreshJob = null
        }
    }
}
