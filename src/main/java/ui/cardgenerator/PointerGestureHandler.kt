package ui.cardgenerator

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects/processes pointer events for touch interactions.
 * Runs as a PointerInputEventHandler; [mode] 0 handles taps, any other value tracks each gesture.
 */
internal class PointerGestureHandler(
    private val firstState: State<*>,
    private val secondState: State<*>,
    private val mode: Int
) : PointerInputEventHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            // Mode 0 passes both states through untyped; handleTap decides how to read them.
            0 -> detectTapGestures(onTap = { offset -> handleTap(this, firstState, secondState, offset) })
            else -> awaitEachGesture {
                // In any non-zero mode the casts are unchecked, so firstState must be a
                // MutableFloatState and secondState a MutableState<Boolean>, or a
                // ClassCastException is thrown when a gesture starts.
                trackGesture(firstState as MutableFloatState, secondState as MutableState<Boolean>)
            }
        }
    }
}
