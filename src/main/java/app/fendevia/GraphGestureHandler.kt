/*
 * Installs one of three gesture detectors on the graph, picked by kind, casting each constructor
 * slot to the type that branch expects. The tap and drag branches share the sample list, an
 * optional Long and a MutableIntState. A tap, the start of a drag and every drag step therefore
 * write the same selected index. The horizontal branch drives a MutableFloatState through separate
 * callbacks for drag end, cancel and movement.
 */
package app.fendevia

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.dashboard.ResourceAction
import app.dashboard.ActionRunnable
import app.ui.common.NotificationQueue
import kotlinx.coroutines.CoroutineScope

// kind 0: tap selection, 1: drag selection, otherwise horizontal drag handling.
internal class GraphGestureHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : PointerInputEventHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        // Each detector keeps waiting for gestures until the pointer input block is cancelled, so
        // a handler only ever serves its one kind.
        when (kind) {
            0 -> detectTapGestures(
                onTap = PointerIndexSelector(
                    first as List<Int>,
                    this,
                    second as Long?,
                    third as MutableIntState,
                    0,
                ),
            )
            // The drag steps reuse the list, scope, Long and state given to drag start, so
            // GraphActionHandler keeps moving the index that drag start first set.
            1 -> detectDragGestures(
                onDragStart = PointerIndexSelector(
                    first as List<Int>,
                    this,
                    second as Long?,
                    third as MutableIntState,
                    1,
                ),
                onDrag = GraphActionHandler(0, first as List<Int>, this, second as Long?, third as MutableIntState),
            )
            else -> detectHorizontalDragGestures(
                onDragEnd = ActionRunnable(
                    this,
                    first as CoroutineScope,
                    second as MutableFloatState,
                    third as NotificationQueue,
                    16,
                ),
                onDragCancel = ResourceAction(
                    second as MutableFloatState,
                    21,
                ),
                onHorizontalDrag = HorizontalDragHandler(
                    second as MutableFloatState,
                    8,
                ),
            )
        }
    }
}
