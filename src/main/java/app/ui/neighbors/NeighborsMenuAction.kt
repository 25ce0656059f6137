/*
 * A plain function object, run by a menu item, that reorders the neighbors held in the view
 * model's state.
 */
package app.ui.neighbors

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

/**
 * An item of the neighbors sort menu: closes the menu, then orders the shown neighbors by IP
 * address (kind 0, octet by octet) or by MAC address (kind 1).
 */
class NeighborsMenuAction(
    private val viewModel: NeighborsViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // The menu closes first, so it is already shut even if sorting fails.
        menuExpanded.value = false
        // The sorted list replaces state.neighbors itself, so the order holds until something
        // writes that list again.
        viewModel.uiState.update { state ->
            state.copy(
                neighbors = if (kind == 0) {
                    state.neighbors.sortedBy { n -> n.ipAddress.split('.').joinToString(".") { it.padStart(3, '0') } }
                } else {
                    // Upper-casing makes MAC order ignore letter case.
                    state.neighbors.sortedBy { it.macAddress.uppercase() }
                }
            )
        }
    }
}
