/*
 * Routes a one-argument UI callback to a view model: the reference's receiver is that view model,
 * and caseId decides which type it is cast to and which change is applied. Cases 0–9 wrap the
 * argument in an action object and pass it to VlanViewModel.updateAndValidate. The other cases
 * either call a view model method directly or rewrite one state field in a compare-and-set retry
 * loop. Every branch casts p1 and the receiver without checking and returns Unit, so each caseId
 * must be created together with the receiver type and argument type its branch expects.
 */
package vlan.ui

import app.dashboard.QueryActionLambda
import app.ui.bridge.BridgeHostsUiState
import app.ui.bridge.BridgeHostsViewModel
import app.ui.bridge.HostFilter
import app.ui.bridge.HostSortKey
import app.ui.neighbors.NeighborsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.broadband.AddSecretViewModel
import ui.networktools.NetworkToolState
import ui.networktools.NetworkToolsUiState
import ui.networktools.NetworkToolsViewModel
import ui.networktools.NetworkToolsViewModel2
import ui.networktools.TaskFilterMode

/**
 * Function reference to a view model setter; [caseId] selects the target.
 */
class FeedCallbackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Example: with caseId 14 and a VlanViewModel receiver, invoking with "9a00z0" stores mtu
     * "9000". Any caseId outside 0..28 falls to the else branch, which expects an
     * AddSecretViewModel receiver and a String argument.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.caseId) {
            0 -> {
                // VLAN text edits go through updateAndValidate instead of copying the state
                // directly. The integer given to FieldUpdateLambda is passed on unchanged, and it
                // is the only difference between cases 0, 7 and 9.
                val text = p1 as String
                (receiver as VlanViewModel).updateAndValidate(FieldUpdateLambda(text, 0))
                return Unit
            }

            1 -> {
                // This uses the same updateAndValidate path, but the action object comes from
                // QueryActionLambda instead of FieldUpdateLambda.
                val text = p1 as String
                (receiver as VlanViewModel).updateAndValidate(QueryActionLambda(text, 28))
                return Unit
            }

            2 -> {
                // Cases 2–6 and 8 differ only in the integer passed to BooleanEventAction along
                // with the toggle value. Keep each caseId paired with its integer, because the
                // view model receives it as given.
                val checked = p1 as Boolean
                (receiver as VlanViewModel).updateAndValidate(BooleanEventAction(checked, 5))
                return Unit
            }

            3 -> {
                val checked = p1 as Boolean
                (receiver as VlanViewModel).updateAndValidate(BooleanEventAction(checked, 7))
                return Unit
            }

            4 -> {
                val checked = p1 as Boolean
                (receiver as VlanViewModel).updateAndValidate(BooleanEventAction(checked, 3))
                return Unit
            }

            5 -> {
                val checked = p1 as Boolean
                (receiver as VlanViewModel).updateAndValidate(BooleanEventAction(checked, 6))
                return Unit
            }

            6 -> {
                val checked = p1 as Boolean
                (receiver as VlanViewModel).updateAndValidate(BooleanEventAction(checked, 0))
                return Unit
            }

            7 -> {
                val text = p1 as String
                (receiver as VlanViewModel).updateAndValidate(FieldUpdateLambda(text, 5))
                return Unit
            }

            8 -> {
                val checked = p1 as Boolean
                (receiver as VlanViewModel).updateAndValidate(BooleanEventAction(checked, 2))
                return Unit
            }

            9 -> {
                val text = p1 as String
                (receiver as VlanViewModel).updateAndValidate(FieldUpdateLambda(text, 2))
                return Unit
            }

            10 -> {
                val text = p1 as String
                // Cases 10–15 write VlanUiState directly and skip updateAndValidate, so these
                // fields change without the checks that method runs.
                val state = (receiver as VlanViewModel).state
                // The loop re-reads the state, copies it and calls compareAndSet until the swap
                // succeeds. If another writer replaced the state between the read and the set, the
                // copy is rebuilt from the newer value instead of overwriting it.
                while (true) {
                    val current = state.value
                    val updated = (current as VlanUiState).copy(address = text)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            11 -> {
                val text = p1 as String
                val state = (receiver as VlanViewModel).state
                while (true) {
                    val current = state.value
                    val updated = (current as VlanUiState).copy(netmask = text)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            12 -> {
                val text = p1 as String
                val state = (receiver as VlanViewModel).state
                while (true) {
                    val current = state.value
                    val updated = (current as VlanUiState).copy(gateway = text)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            13 -> {
                val text = p1 as String
                val state = (receiver as VlanViewModel).state
                while (true) {
                    val current = state.value
                    val updated = (current as VlanUiState).copy(dns = text)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            14 -> {
                val text = p1 as String
                // Only digits are kept, and at most five of them. For example, "1,5a00" becomes
                // "1500" and "123456" becomes "12345". Input that is empty or has no digits stores
                // an empty string.
                val filtered = text.filter { it.isDigit() }.take(5)
                val state = (receiver as VlanViewModel).state
                while (true) {
                    val current = state.value
                    val updated = (current as VlanUiState).copy(mtu = filtered)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            15 -> {
                val checked = p1 as Boolean
                val state = (receiver as VlanViewModel).state
                while (true) {
                    val current = state.value
                    val updated = (current as VlanUiState).copy(dhcpEnabled = checked)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            16 -> {
                val text = p1 as String
                (receiver as NeighborsViewModel).onSearchChange(text)
                return Unit
            }

            17 -> {
                val text = p1 as String
                (receiver as NetworkToolsViewModel2).onQueryChange(text)
                return Unit
            }

            18 -> {
                val mode = p1 as TaskFilterMode
                val viewModel = receiver as NetworkToolsViewModel2
                val state = viewModel.state
                // This compares against the state before the update below, so setRunning(false) is
                // called only when the selection actually changes. Reselecting the current mode
                // leaves a running tool alone.
                if ((state.value as NetworkToolsUiState).selectedTool != mode) {
                    viewModel.setRunning(false)
                }
                while (true) {
                    val current = state.value
                    // Switching modes also clears any error left by the previous tool.
                    val updated = (current as NetworkToolsUiState).copy(selectedTool = mode, error = null)
                    if (state.compareAndSet(current, updated)) break
                }
                // Neighbors are loaded lazily on first selection
                if (mode == TaskFilterMode.NEIGHBORS && (state.value as NetworkToolsUiState).neighbors.isEmpty()) {
                    viewModel.loadNeighbors()
                }
                return Unit
            }

            19 -> {
                val text = p1 as String
                (receiver as NetworkToolsViewModel).onHostChange(text)
                return Unit
            }

            20 -> {
                val checked = p1 as Boolean
                // Case 20 writes uiState of NetworkToolsViewModel, not a field named state, and
                // only sets the continuous flag.
                val state = (receiver as NetworkToolsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as NetworkToolState).copy(continuous = checked)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            21 -> {
                val text = p1 as String
                // Count keeps at most three digits. For example, "1x204" first becomes "1204" and
                // is then cut to "120". Editing the count also clears error.
                val filtered = text.filter { it.isDigit() }.take(3)
                val state = (receiver as NetworkToolsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as NetworkToolState).copy(count = filtered, error = null)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            22 -> {
                val text = p1 as String
                // Packet size keeps at most five digits, so "65536" stays as it is while "1500000"
                // becomes "15000". Like count, it clears error so an old message does not outlast
                // the edit.
                val filtered = text.filter { it.isDigit() }.take(5)
                val state = (receiver as NetworkToolsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as NetworkToolState).copy(packetSize = filtered, error = null)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            23 -> {
                val text = p1 as String
                (receiver as BridgeHostsViewModel).setSearch(text)
                return Unit
            }

            24 -> {
                // Only the chosen filter or sort field is replaced. No host list is recomputed in
                // this branch.
                val hostFilter = p1 as HostFilter
                val state = (receiver as BridgeHostsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as BridgeHostsUiState).copy(filter = hostFilter)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            25 -> {
                val sortKey = p1 as HostSortKey
                val state = (receiver as BridgeHostsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as BridgeHostsUiState).copy(sortKey = sortKey)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            26 -> {
                // Bridge and interface filters store the raw text, with no trimming or digit
                // filtering, unlike the numeric fields above.
                val text = p1 as String
                val state = (receiver as BridgeHostsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as BridgeHostsUiState).copy(bridgeFilter = text)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            27 -> {
                val text = p1 as String
                val state = (receiver as BridgeHostsViewModel).uiState
                while (true) {
                    val current = state.value
                    val updated = (current as BridgeHostsUiState).copy(interfaceFilter = text)
                    if (state.compareAndSet(current, updated)) break
                }
                return Unit
            }

            28 -> {
                // Both AddSecretViewModel cases hand the text to a handler method and touch no
                // state here.
                val text = p1 as String
                (receiver as AddSecretViewModel).onNameChange(text)
                return Unit
            }

            else -> {
                // This branch handles caseId 29 and any other unmatched value. An unexpected
                // caseId therefore ends here and throws ClassCastException unless the receiver is
                // an AddSecretViewModel and p1 is a String.
                val text = p1 as String
                (receiver as AddSecretViewModel).onSecretChange(text)
                return Unit
            }
        }
    }
}
