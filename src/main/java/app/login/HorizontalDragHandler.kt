/*
 * Listens for horizontal drags, sums each drag's movement, and lets DragThresholdAction change
 * currentIndex when the drag ends.
 */
package app.login

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

class HorizontalDragHandler(
    private val currentIndex: MutableIntState
) : PointerInputEventHandler {
        override suspend fun PointerInputScope.invoke() {
            // One offset is shared by the drag, end and cancel callbacks. A cancelled drag resets
            // it without changing the page.
            val dragOffset = Ref.FloatRef()
            // The 80.dp threshold is converted to pixels with the scope's density, so it compares
            // in the same unit as the pixel drag amounts.
            val threshold = 80.dp.toPx()
            detectHorizontalDragGestures(
                onDragEnd = DragThresholdAction(
                    dragOffset,
                    threshold,
                    currentIndex
                ),
                onDragCancel = { dragOffset.element = 0f },
                onHorizontalDrag = { _, dragAmount -> dragOffset.element += dragAmount }
            )
        }
}
