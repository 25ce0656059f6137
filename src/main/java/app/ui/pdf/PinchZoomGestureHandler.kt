/*
 * Toggles zoom on double-tap. Above 1.01 it resets zoom to 1 and clears the pan offset; otherwise
 * it jumps straight to 2.5.
 */
package app.ui.pdf

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PinchZoomGestureHandler(
    private val zoom: MutableFloatState,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = {
                if (zoom.floatValue > 1.01f) {
                    zoom.floatValue = 1f
                    offset.value = Offset.Zero
                } else {
                    // The offset is left unchanged here, so zooming in scales about the layer's
                    // centre plus whatever offset is already stored.
                    zoom.floatValue = 2.5f
                }
            }
        )
    }
}
