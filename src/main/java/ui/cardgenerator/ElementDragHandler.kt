package ui.cardgenerator

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import handlers.DragCaptureAction2
import kotlin.jvm.internal.Ref

private class ElementDragHandler(
    private val elementId: String,
    private val dragEnabled: State<Boolean>,
    private val ghostX: State<Float>,
    private val ghostY: State<Float>,
    private val activeDragId: State<String?>,
) : PointerInputEventHandler {
    /**
     * The refs are created anew on every pointer-input restart and shared between the callbacks,
     * so start, drag and end see the same offsets and gesture state.
     */
    override suspend fun PointerInputScope.invoke() {
        val startOffsetX = Ref.FloatRef()
        val startOffsetY = Ref.FloatRef()
        val gestureState = Ref.IntRef()

        detectDragGestures(
            DragCaptureAction2(
                elementId,
                startOffsetX,
                startOffsetY,
                gestureState,
                dragEnabled,
                ghostX,
            ),
            ElementDragStartAction2(
                gestureState,
                ghostY,
                0,
            ),
            ElementDragStartAction2(
                gestureState,
                ghostY,
                1,
            ),
            ElementDragEndAction(
                gestureState = gestureState,
                elementId = elementId,
                canvasSize = this,
                startOffsetX = startOffsetX,
                startOffsetY = startOffsetY,
                activeDragId = activeDragId,
            ),
        )
    }
}
