/*
 * A pointer-input handler that listens only for double taps and passes each one to doubleTapZoom.
 * That function writes the shared scale and offset states, and zoomGraphicsLayer reads those same
 * states when drawing.
 */
package app.fendevia

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapZoomHandler(
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onDoubleTap = doubleTapZoom(scale, offset))
    }
}
