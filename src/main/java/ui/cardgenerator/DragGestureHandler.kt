/*
 * Turns drag events into normalized moves of the selected element. Each call, while the shared
 * start flag is set, consumes the change and adds the pixel delta, scaled by the pointer area's
 * size, to the shared x and y refs. It then reports the running position through the callback held
 * in State.
 */
package ui.cardgenerator

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal class DragGestureHandler(
    private val dragJustStarted: Ref.BooleanRef,
    private val selectedId: String?,
    private val pointerScope: PointerInputScope,
    private val draggedX: Ref.FloatRef,
    private val draggedY: Ref.FloatRef,
    private val updatedOnElementRepositioned: State<(String, Float, Float) -> Unit>
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        if (dragJustStarted.element) {
            change.consume()
            val id = selectedId
            if (id != null) {
                // Size is held at 1 or more so a zero-sized area never divides by zero; a 30 px
                // drag on a 300 px width adds 0.1.
                val w = pointerScope.size.width.toFloat().coerceAtLeast(1f)
                val h = pointerScope.size.height.toFloat().coerceAtLeast(1f)
                draggedX.element += dragAmount.x / w
                draggedY.element += dragAmount.y / h
                updatedOnElementRepositioned.value(
                    id,
                    draggedX.element,
                    draggedY.element
                )
            }
        }
    }
}
