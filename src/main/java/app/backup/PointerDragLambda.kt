/*
 * Implements three two-argument callbacks selected by kind, each reading its captured state from
 * p0 to p2. The drag kind writes the pointer position and grows a highlight list. The seek kind
 * hands progress to a coroutine. The credentials kind edits the view model's device map and then
 * closes the dialog state.
 */
package app.backup

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.galnemex.mikrotik.data.model.AccessPointDevice
import ui.accesspoints.AccessPointsViewModel
import navhost.PredictiveBackSeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

/**
 * Two-argument callback; [kind] 0 tracks a drag and highlights the candidates within 40 px of it,
 * 1 starts seeking a transition, any other value stores credentials on an access point.
 */
class PointerDragLambda(
    val p0: Any?,
    val p1: Any?,
    val p2: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    // kind=2: (AccessPointsViewModel, AccessPointDevice, MutableState)
    constructor(viewModel: AccessPointsViewModel, device: AccessPointDevice, credentialsState: MutableState<*>) : this(credentialsState, viewModel, device, 2)

    /**
     * Every kind returns Unit, and only the credentials kind reads the second argument.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val dragPositionState = this.p0 as MutableState<Offset?>
                @Suppress("UNCHECKED_CAST")
                val candidatePositionsState = this.p1 as MutableState<List<Offset>>
                @Suppress("UNCHECKED_CAST")
                val highlightedIndices = this.p2 as SnapshotStateList<Int>
                val pos = (p0 as PointerInputChange).position
                dragPositionState.value = pos
                // Highlights only accumulate: an index is added once, when its center comes within
                // 40 px. For example, a candidate at (100,100) with the pointer at (120,120) is
                // about 28.3 px away and is added. Nothing here removes indices.
                for ((index, candidateCenter) in candidatePositionsState.value.withIndex()) {
                    if ((candidateCenter - pos).getDistance() < 40.0f &&
                        index !in highlightedIndices
                    ) {
                        highlightedIndices.add(index)
                    }
                }
            }
            1 -> {
                val scope = this.p0 as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val seekable = this.p1 as SeekableTransitionState<NavBackStackEntry>
                val destination = this.p2 as NavBackStackEntry
                val progress = p0 as Float
                // The seek runs in a new coroutine on scope, so this call returns before the
                // transition state changes.
                scope.launch(block = PredictiveBackSeek(progress, seekable, destination, null))
            }
            else -> {
                val viewModel = this.p1 as AccessPointsViewModel
                val device = this.p2 as AccessPointDevice
                @Suppress("UNCHECKED_CAST")
                val credentialsState = this.p0 as MutableState<Any?>
                val u = p0 as String
                val p = p1 as String
                val mergeKey = device.mergeKey
                val deviceMap = viewModel.deviceMap
                // Credentials are stored only when a device with the same mergeKey is already in
                // the map. The copy replaces that entry, and the state is refreshed before the map
                // is persisted.
                val existing = deviceMap[mergeKey] as AccessPointDevice?
                if (existing != null) {
                    deviceMap.put(mergeKey, existing.copy(username = u, password = p))
                    viewModel.refreshState(null, null)
                    AccessPointsViewModel.persistDevices(viewModel)
                }
                // The credentials state is cleared whether or not a matching device was found.
                credentialsState.value = null
            }
        }
        return Unit
    }
}
