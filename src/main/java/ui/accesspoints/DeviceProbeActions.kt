package ui.accesspoints

import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** How long one link probe waits for the device to answer. */
private const val LINK_PROBE_TIMEOUT_MS = 3000

/**
 * Probes the link to [device] once (whether its address answers) and keeps the result under
 * [mergeKey], only while [routerKey] is still the router of session [generation] and [sequence] is
 * still the latest probe.
 */
internal suspend fun ApDiscoveryViewModel.probeDevice(routerKey: String, generation: Long, device: AccessPointDevice, sequence: Long, mergeKey: String) {
    uiStateFlow.update { it.copy(isProbing = true) }
    try {
        val reachable = withContext(Dispatchers.IO) {
            runCatching { InetAddress.getByName(device.ipAddress).isReachable(LINK_PROBE_TIMEOUT_MS) }.getOrDefault(false)
        }
        if (!isQueryAllowed(routerKey, generation) || !probeEpoch.isCurrent(sequence)) return
        val known = deviceMap[mergeKey] ?: return
        val now = System.currentTimeMillis()
        deviceMap[mergeKey] = known.copy(
            supportsLinkProbe = true,
            lastLinkProbeAt = now,
            linkProbeFailureCount = if (reachable) 0 else known.linkProbeFailureCount + 1,
            isOnline = reachable,
            reachabilityStatus = if (reachable) DeviceReachabilityStatus.ONLINE else DeviceReachabilityStatus.OFFLINE,
            lastReachabilityCheckAt = now,
        )
        saveProbedDevices(routerKey)
    } finally {
        if (probeEpoch.isCurrent(sequence)) uiStateFlow.update { it.copy(isProbing = false) }
    }
}

/** Turns link probing off for [device]; a probe still running for it no longer writes its result. */
fun ApDiscoveryViewModel.disableDeviceProbe(device: AccessPointDevice) {
    probeEpoch.next()
    probeJob?.cancel()
    probeJob = null
    uiStateFlow.update { it.copy(isProbing = false) }
    val known = deviceMap[device.mergeKey] ?: return
    deviceMap[device.mergeKey] = known.copy(supportsLinkProbe = false)
    saveProbedDevices(currentRouterKey())
}

/** Stops the automatic refresh of the device list. */
fun ApDiscoveryViewModel.disableMonitoring() {
    uiStateFlow.update { it.copy(autoRefreshEnabled = false, autoRefreshScanning = false, autoRefreshStatus = "") }
}

private fun ApDiscoveryViewModel.saveProbedDevices(routerKey: String) {
    val devices = deviceMap.values.toList()
    devicesFlow.value = devices
    viewModelScope.launch { runCatching { dataStore.saveDevices(routerKey, devices) } }
}
