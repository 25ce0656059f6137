/*
 * Toggles one device's router bypass binding, keyed by IP when variant is 0 and by MAC otherwise,
 * using the binding state cached in the view model's deviceMap. runSync marks the device busy in
 * the UI state, then removes an active binding, replaces a disabled one with a fresh timed bypass,
 * or adds a timed bypass when none exists, and finally refreshes bridge ports. Every UI write is
 * gated by isQueryAllowed with this job's deviceKey and timestamp.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Toggles the router bypass of an access point: variant 0 works on its IP address,
 * any other variant on its MAC address.
 */
internal class ApDeviceSyncJob(
    private val repository: ApDiscoveryViewModel,
    private val deviceKey: String,
    private val timestamp: Long,
    private val deviceId: String,
    private val device: AccessPointDevice,
    private val variant: Int
) {
    suspend fun runSync() {
        val vmRef = repository
        val ipBindingsRepo = vmRef.ipBindingsRepo
        val uiStateFlow = vmRef.uiStateFlow
        // Returning before the try leaves bindingInProgress untouched when the query is already
        // stale.
        if (!repository.isQueryAllowed(deviceKey, timestamp)) return
        val isIp = variant == 0
        try {
            uiStateFlow.update {
                it.copy(
                    bindingInProgress = it.bindingInProgress + deviceId
                )
            }
            // A device with no cached entry falls back to a default BypassState.
            val st = repository.deviceMap.value[deviceId] ?: BypassState()
            val bindingId = if (isIp) st.ipBindingId else st.macBindingId
            val disabled = if (isIp) st.ipDisabled else st.macDisabled
            if (!repository.isQueryAllowed(deviceKey, timestamp)) return

            if (bindingId != null && !disabled) {
                // An active bypass exists: remove it
                val list = ipBindingsRepo.getBindings()
                // singleOrNull yields null both when no binding has this id and when several do,
                // so either case raises the refresh error.
                val em = list.singleOrNull { it.id == bindingId }
                    ?: throw IllegalStateException(if (isIp) "تغير تقييد IP؛ أعد التحديث" else "تغير تقييد MAC؛ أعد التحديث")
                val comment = em.comment
                if (!ApDiscoveryViewModel.isCommentOwnedByApp(comment, repository)) throw IllegalStateException("هذا التجاوز أضافه مدير الراوتر؛ لا يمكن للتطبيق حذفه")
                // Bindings whose comment carries the TTL prefix are removed through
                // removeTimedBypass, which also receives the comment; other app-owned bindings go
                // through removeBinding with their type.
                if (comment != null && comment.startsWith("Galnemex-AP-TTL-v1:")) {
                    ipBindingsRepo.removeTimedBypass(bindingId, comment)
                } else {
                    ipBindingsRepo.removeBinding(bindingId, em.type)
                }
            } else if (bindingId != null) {
                // A disabled bypass exists: add a new timed one, then drop the old binding
                val list = ipBindingsRepo.getBindings()
                val em = list.singleOrNull { it.id == bindingId }
                    ?: throw IllegalStateException(if (isIp) "تغير تقييد IP؛ أعد التحديث" else "تغير تقييد MAC؛ أعد التحديث")
                if (!ApDiscoveryViewModel.isCommentOwnedByApp(em.comment, repository)) throw IllegalStateException("هذا التجاوز أضافه مدير الراوتر؛ لا يمكن للتطبيق تعديله")
                val addrVal = if (isIp) device.ipAddress else device.macAddress
                val timeout = if (isIp) repository.uiStateFlow.value.ipBypassExpiryMinutes else repository.uiStateFlow.value.macBypassExpiryMinutes
                // The timeout is the per-kind expiry in minutes from the current UI state, and the
                // unused address slot is passed as null.
                if (isIp) ipBindingsRepo.addTimedBypass(addrVal, null, timeout)
                else ipBindingsRepo.addTimedBypass(null, addrVal, timeout)
                // The new bypass is added before the disabled one is removed, so a failed add
                // leaves the old binding in place.
                ipBindingsRepo.removeBinding(bindingId, em.type)
            } else {
                val addr = if (isIp) device.ipAddress else device.macAddress
                val timeout = if (isIp) repository.uiStateFlow.value.ipBypassExpiryMinutes else repository.uiStateFlow.value.macBypassExpiryMinutes
                if (isIp) ipBindingsRepo.addTimedBypass(addr, null, timeout)
                else ipBindingsRepo.addTimedBypass(null, addr, timeout)
            }

            delay(500)
            if (repository.isQueryAllowed(deviceKey, timestamp)) repository.fetchBridgePorts(deviceKey, timestamp)
        } catch (e: Exception) {
            // Cancellation is rethrown so it is never shown as an error message.
            if (e is CancellationException) throw e
            if (repository.isQueryAllowed(deviceKey, timestamp)) uiStateFlow.update { it.copy(error = e.message) }
        } finally {
            // This also clears the busy flag after the early return inside the try, but only while
            // the query is still allowed.
            if (repository.isQueryAllowed(deviceKey, timestamp)) uiStateFlow.update {
                it.copy(
                    bindingInProgress = it.bindingInProgress - deviceId
                )
            }
        }
    }
}
