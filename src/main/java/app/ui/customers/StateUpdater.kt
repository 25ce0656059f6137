package app.ui.customers

import androidx.compose.runtime.MutableState
import ui.hotspot.toggleInSet

/**
 * Kind 0 stores the given text in the state; any other kind toggles the given id in the stored set.
 */
class StateUpdater(
    private val state: MutableState<Any>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            // Any other kind expects the state to already hold a Set<String>; anything else fails
            // the cast here.
            0 -> state.value = value
            else -> state.value = toggleInSet(value, state.value as Set<String>)
        }
    }
}
