/*
 * Passes selection ids from a flow into the view model only while deviceName is still the
 * session's current device, so emissions for any other device are dropped. kind picks the target:
 * 0 sends a List to selectionList, and every other value sends a Set to selectionSet.
 */
package ui.accesspoints

import kotlinx.coroutines.flow.FlowCollector

/**
 * Kollektoren, die Auswahl-Aenderungen eines Ziels nur durchreichen, solange es das
 * aktuell gewaehlte Geraet ist.
 */
internal class FilteredSelectionCollector<T>(
    private val kind: Int,
    private val viewModel: ApDiscoveryViewModel,
    private val deviceName: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (kind) {
            0 -> {
                // Because Int is erased at runtime, only the container type is checked here. A
                // value that is not a List throws ClassCastException before the device check runs.
                @Suppress("UNCHECKED_CAST")
                val ids = value as List<Int>
                // The current device is read at each emission, not once, so forwarding stops as
                // soon as the session switches to another device.
                if (viewModel.sessionBus.currentDevice() == deviceName) {
                    viewModel.selectionList.submit(ids)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ids = value as Set<Int>
                if (viewModel.sessionBus.currentDevice() == deviceName) {
                    viewModel.selectionSet.submit(ids)
                }
            }
        }
    }
}
