/*
 * Loads one of two things for a host, depending on kind: the stored auto-refresh setting, or the
 * bypass state of each discovered device, built by matching the router's IP bindings to devices by
 * IP and by MAC. Every write to the view model, results and errors alike, is guarded by
 * isQueryAllowed(host, requestId). That check runs after each suspending read, so nothing is
 * written if the query is no longer allowed by the time the read returns.
 */
package ui.accesspoints

import android.content.Context
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

private class BypassStateLoader(
    private val kind: Int,
    private val viewModel: ApDiscoveryViewModel,
    private val host: String,
    private val requestId: Long,
) {
    suspend fun run() {
        when (kind) {
            // Kind 0 selects the auto-refresh path, and every other value loads bypass states.
            0 -> loadAutoRefresh()
            else -> loadBypassStates()
        }
    }

    private suspend fun loadAutoRefresh() {
        val autoRefresh = viewModel.apStore.readAutoRefresh(host)
        if (viewModel.isQueryAllowed(host, requestId)) {
            viewModel.uiStateFlow.update { it.copy(isQueryingAps = autoRefresh) }
            // The range scan starts only when the stored setting is true. The querying flag
            // mirrors that same value.
            if (autoRefresh) viewModel.startRangeScan(host, requestId)
        }
    }

    private suspend fun loadBypassStates() {
        val context: Context = viewModel.context
        try {
            val bindings = viewModel.ipBindingsRepo.getBindings()
            if (!viewModel.isQueryAllowed(host, requestId)) return

            val devices = viewModel.deviceMap.values.toList()
            // Maps each lowercased IP to the merge keys of every device that has it. Devices with
            // a blank IP are left out, so a blank binding address can never match them.
            val byIp = devices
                .filter { it.ipAddress.isNotBlank() }
                .groupBy { it.ipAddress.lowercase() }
                .mapValues { it.value.map { d -> d.mergeKey } }

            // Keys are normalized MACs, so differently formatted MACs still match. Devices whose
            // MAC normalizes to blank are dropped.
            val byMac = devices
                .mapNotNull { d ->
                    ApDiscoveryViewModel.normalizeMac(d.macAddress)
                        .ifBlank { null }?.let { mac -> mac to d.mergeKey }
                }
                .groupBy({ it.first }, { it.second })

            // Bindings carrying this comment were created by the range scan itself and are skipped
            val myComment = context.getString(R.string.ap_comment_range_bypass)
            val newStates = mutableMapOf<String, BypassState>()

            for (binding in bindings) {
                // Only bindings whose type is "bypassed", in any letter case, are considered.
                if (!binding.type.equals("bypassed", ignoreCase = true)) continue
                if (binding.comment?.contains(myComment) == true) continue

                val ip  = binding.address?.trim().orEmpty().substringBefore('/').lowercase()
                val mac = ApDiscoveryViewModel.normalizeMac(binding.macAddress?.trim().orEmpty())

                // A set, so a device matched through both its IP and its MAC is updated once per
                // binding.
                val keys = mutableSetOf<String>()
                if (ip.isNotBlank())  keys.addAll(byIp[ip]  ?: emptyList())
                if (mac.isNotBlank()) keys.addAll(byMac[mac] ?: emptyList())

                for (key in keys) {
                    val existing = newStates[key] ?: BypassState()
                    // The IP fields change only when the key came from the IP match, and the MAC
                    // fields only when it came from the MAC match. Fields that weren't matched
                    // keep their earlier values. A later binding matched the same way overwrites
                    // the earlier id, and a null disabled counts as false.
                    newStates[key] = existing.copy(
                        ipBindingId = if (ip.isNotBlank()  && key in (byIp[ip]  ?: emptyList())) binding.id else existing.ipBindingId,
                        macBindingId = if (mac.isNotBlank() && key in (byMac[mac] ?: emptyList())) binding.id else existing.macBindingId,
                        ipDisabled  = if (ip.isNotBlank()  && key in (byIp[ip]  ?: emptyList())) (binding.disabled == true) else existing.ipDisabled,
                        macDisabled = if (mac.isNotBlank() && key in (byMac[mac] ?: emptyList())) (binding.disabled == true) else existing.macDisabled,
                    )
                }
            }

            // The whole map is replaced in one assignment, so devices with no matching binding
            // lose any earlier state.
            if (viewModel.isQueryAllowed(host, requestId)) viewModel.bypassStates.value = newStates
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being shown
            // as a load error.
            if (e is CancellationException) throw e
            if (viewModel.isQueryAllowed(host, requestId)) {
                viewModel.uiStateFlow.update {
                    // A null exception message is shown as an empty string.
                    it.copy(error = context.getString(R.string.ap_error_load_bypass_states, e.message ?: ""))
                }
            }
        }
    }
}
