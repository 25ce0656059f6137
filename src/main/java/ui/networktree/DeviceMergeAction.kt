/*
 * Runs one of three actions on a tree node's device, chosen by a kind fixed at construction. Kind
 * 0 clears the failure fields of the device's entry in the view model's deviceMap and then queries
 * it again. Every other kind needs both a current session and a stored entry, and launches an
 * AccessPointMergeAction in the view model's scope. Kind 1 and the remaining kinds differ only in
 * the order of the key and device arguments.
 */
package ui.networktree

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.topology2.FlatNode
import ui.accesspoints.AccessPointMergeAction
import ui.accesspoints.ApDiscoveryViewModel

/**
 * Actions on a node's device: kind 0 resets the stored entry and queries the device again;
 * the other kinds launch a background action with the current session.
 */
internal class DeviceMergeAction(
    private val viewModel: ApDiscoveryViewModel,
    private val deviceHolder: FlatNode,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
                when (kind) {
                    0 -> {
                        val device = deviceHolder.device
                        val vm = viewModel
                        val key = device.mergeKey
                        // The stored entry wins over the node's copy, so fields updated since the
                        // tree was built are kept. The node's device is used only when the key has
                        // no entry.
                        val current = vm.deviceMap[key] ?: device
                        // Clear three status fields of the stored entry before querying again
                        vm.deviceMap[key] = current.copy(errorMessage = "", failureCount = 0, lastFailureAt = 0L)
                        vm.updateVendors(null, null)
                        // Reads the map again so that the query receives the entry with the fields
                        // just cleared.
                        vm.queryDevice(vm.deviceMap[key] ?: device)
                        return
                    }

                    1 -> {
                        val key = deviceHolder.device.mergeKey
                        val vm = viewModel
                        val session = vm.sessionBus.currentSession()
                        // With no session, or no stored entry for the key, the action does
                        // nothing.
                        if (session != null) {
                            val device = (vm.deviceMap[key] ?: null)
                            if (device != null) {
                                vm.viewModelScope.launch(block = AccessPointMergeAction(vm, session, key, device))
                            }
                        }
                    }

                    else -> {
                        val key = deviceHolder.device.mergeKey
                        val vm = viewModel
                        val session = vm.sessionBus.currentSession()
                        if (session != null) {
                            val device = (vm.deviceMap[key] ?: null)
                            if (device != null) {
                                // Passes the device before the key, the reverse of the order used
                                // by kind 1.
                                vm.viewModelScope.launch(block = AccessPointMergeAction(vm, session, device, key))
                            }
                        }
                    }
                }
    }
}
