/*
 * Wraps a Compose State as a no-argument getter that reads the current value on each call and
 * shapes it by mode: a Float, a back stack filtered to "composable" destinations, or a print
 * progress fraction.
 */
package app.dashboard

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import ui.cardgenerator.CardPrintUiState

// Reads the state's value; mode selects how the value is interpreted.
class DerivedValueGetter(
    private val mode: Int,
    private val state: State<*>
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> (state.value as Number).toFloat()
        1 -> (state.value as Number).toFloat()
        2 -> (state.value as Number).toFloat()
        3 -> (state.value as List<NavBackStackEntry>).filter { it.destination.navigatorName == "composable" }
        4 -> with(state.value as CardPrintUiState) {
            // With 3 of 12 done this gives 0.25; a zero total yields 0f instead of dividing.
            if (progressTotal > 0) progressCurrent.toFloat() / progressTotal else 0f
        }
        else -> (state.value as Number).toFloat()
    }
}
