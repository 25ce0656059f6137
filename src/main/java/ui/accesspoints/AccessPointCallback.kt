/*
 * A function object whose behaviour depends on kind: 0 returns a DisposeResult for the view model,
 * and any other value treats the argument as a device and reports whether it passes the UI state's
 * primary and secondary filters.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import effects.DisposeResult
import lookup.BooleanLookup

internal class AccessPointCallback(
    private val viewModel: ApDiscoveryViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 ->
                DisposeResult(viewModel, 5)
            else -> {
                // The cast throws if the argument is not an AccessPointDevice.
                val device = value as AccessPointDevice
                BooleanLookup.matchesFilters(
                    device,
                    viewModel._uiState.value.primaryFilter,
                    viewModel._uiState.value.secondaryFilter,
                )
            }
        }
    }
}
