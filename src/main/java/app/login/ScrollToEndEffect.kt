package app.login

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import ui.networktools.NetworkToolState

// Variant 0 scrolls down when an error message appears; any other variant when the first line arrives.
suspend fun ScrollToEndEffect(
    variant: Int,
    scrollState: ScrollState,
    state: State<*>
) {
    // state is unchecked: variant 0 requires a UiState and any other variant a NetworkToolState,
    // otherwise the cast throws ClassCastException.
    if (variant == 0) {
        val errorMessage = (state.value as UiState).errorMessage
        if (!errorMessage.isNullOrBlank()) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }

    } else {
        val networkState = state.value as NetworkToolState
        // Scrolling only when the list holds exactly one line means later lines do not pull the
        // view down again.
        if (networkState.lines.size == 1) {
            // Waits for the first line to be laid out so maxValue reflects the new content.
            delay(180L)

            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
