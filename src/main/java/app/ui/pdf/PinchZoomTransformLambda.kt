/*
 * Tracks one gesture's pinch and pan against the shared zoom and offset states, from the first
 * down until no pointer is pressed. With two or more pointers, zoom is multiplied by the event's
 * zoom factor and clamped to 1..5, and the pan is added. When zoom drops to 1.01 or below, the
 * offset snaps to zero.
 */
package app.ui.pdf

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class PinchZoomTransformLambda(
    private val zoom: MutableFloatState,
    private val offset: MutableState<Offset>
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // requireUnconsumed = false lets the loop start even if another handler, such as the
        // double-tap detector, has already consumed the down event.
        awaitFirstDown(requireUnconsumed = false)
        // Two or more pointers zoom and pan; a single pointer pans only while zoomed in.
        do {
            val event = awaitPointerEvent()
            val zoomChange = event.calculateZoom()
            val panChange = event.calculatePan()
            if (event.changes.size >= 2) {
                // For example, zoom 4 with a pinch factor of 1.5 gives 6, which is clamped to 5.
                // Zoom 1.2 with a factor of 0.5 gives 0.6, which is clamped to 1.
                zoom.floatValue = (zoom.floatValue * zoomChange).coerceIn(1f, 5f)
                offset.value = if (zoom.floatValue <= 1.01f) Offset.Zero else offset.value + panChange
                event.changes.forEach { it.consume() }
            } else if (zoom.floatValue > 1.01f) {
                offset.value = offset.value + panChange
                // A single-finger pan consumes only the last change, and only while zoomed in. At
                // zoom 1 the events stay unconsumed.
                event.changes.lastOrNull()?.consume()
            }
        } while (event.changes.any { it.pressed })
    }
}
