/*
 * Turns pinch and drag gestures into caller-owned zoom and pan state.
 */
package app.support

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TransformPointerHandler(
    private val zoom: MutableFloatState,
    private val pan: MutableState<Offset>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Centroid and rotation are ignored. Zoom is multiplied by each pinch factor and clamped
        // to 1..4, so 3.5 × 1.5 = 5.25 is stored as 4.
        detectTransformGestures { _, drag, change, _ ->
            zoom.floatValue = (zoom.floatValue * change).coerceIn(1f, 4f)
            // Pan accumulates only while zoomed in. Back at zoom 1 the offset snaps to zero, so
            // the image recentres.
            pan.value = if (zoom.floatValue > 1f) pan.value + drag else Offset.Zero
        }
    }
}
