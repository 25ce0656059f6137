/*
 * Turns raw pointer events into pinch zoom and pan, reporting a clamped scale and offset through
 * the supplied callbacks. Each invocation follows one gesture from the first press until no
 * pointer stays pressed. Every event is compared with the centroid, spread and pointer count kept
 * from the previous one. Scale is limited to 0.15 to 2.5, and offsets either center content
 * smaller than the viewport or keep larger content within bound of its edges.
 */
package ui.networktree

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

class ZoomPanGestureHandler(
    private val bound: Float,
    private val scale: State<Float>,
    private val pivotX: State<Float>,
    private val pivotY: State<Float>,
    private val contentWidth: State<Float>,
    private val contentHeight: State<Float>,
    private val viewportWidth: MutableFloatState,
    private val viewportHeight: MutableFloatState,
    private val onScaleChange: State<(Float) -> Unit>,
    private val onOffsetChange: State<(Float, Float) -> Unit>
) {
    /**
     * Per-gesture memory, reset on each first down and updated at the end of every event.
     */
    private var previousCentroid = Offset.Zero
    private var previousSpread = 0f
    private var previousPointerCount = 0

    suspend operator fun AwaitPointerEventScope.invoke() {
            // Starts even if a child already consumed the press.
            val firstDown = awaitFirstDown(requireUnconsumed = false)
            firstDown.consume()
            previousCentroid = firstDown.position
            previousSpread = 0f
            previousPointerCount = 1

            while (true) {
                // The Initial pass sees events before child nodes do, letting this handler consume
                // them first.
                val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                val pressedChanges = event.changes.filter { it.pressed }

                if (pressedChanges.isEmpty()) {
                    break
                }

                val centroid = Offset(
                    pressedChanges.map { it.position.x }.average().toFloat(),
                    pressedChanges.map { it.position.y }.average().toFloat()
                )

                // Only the first two pressed pointers set the spread; extra fingers are ignored.
                val spread = if (pressedChanges.size >= 2) {
                    pressedChanges.zipWithNext { a, b ->
                        (a.position - b.position).getDistance()
                    }.firstOrNull() ?: 0f
                } else {
                    0f
                }

                // Pinch zoom only applies when the previous event also had two or more pointers
                val zoomChange = if (pressedChanges.size >= 2 && previousPointerCount >= 2 && previousSpread > 0f && spread > 0f) {
                    // Relative zoom: a spread growing from 100 to 120 pixels gives 1.2.
                    spread / previousSpread
                } else {
                    1f
                }
                // Pan is skipped when a finger is added or lifted, so the jump in the centroid
                // does not move the content.
                val panDelta = if (pressedChanges.size == previousPointerCount) centroid - previousCentroid else Offset.Zero

                val currentScale = scale.value
                val nextScale = (currentScale * zoomChange).coerceIn(0.15f, 2.5f)
                // The ratio actually applied after clamping: scale 2.4 times 1.2 caps at 2.5,
                // giving about 1.042.
                val zoomFactor = nextScale / currentScale
                val currentPivotX = pivotX.value
                val currentPivotY = pivotY.value
                // Keeps the point under the centroid fixed while zooming: with centroid 200, pivot
                // 100 and factor 2 the offset becomes 200 minus 200, so 0, plus any pan.
                val nextOffsetX = panDelta.x + centroid.x - ((centroid.x - currentPivotX) * zoomFactor)
                val nextOffsetY = panDelta.y + centroid.y - ((centroid.y - currentPivotY) * zoomFactor)
                val nextScaledWidth = contentWidth.value * nextScale
                val nextScaledHeight = contentHeight.value * nextScale
                val currentViewportWidth = viewportWidth.floatValue
                val currentViewportHeight = viewportHeight.floatValue
                // Content that fits the viewport is centered, larger content is kept within the bound
                val clampedOffsetX = if (nextScaledWidth <= currentViewportWidth) {
                    (currentViewportWidth - nextScaledWidth) / 2f
                } else {
                    // With viewport 1000, scaled width 1500 and bound 50 the offset stays within
                    // -550 to 50.
                    nextOffsetX.coerceIn(
                        currentViewportWidth - nextScaledWidth - bound,
                        bound
                    )
                }
                val clampedOffsetY = if (nextScaledHeight <= currentViewportHeight) {
                    (currentViewportHeight - nextScaledHeight) / 2f
                } else {
                    nextOffsetY.coerceIn(
                        currentViewportHeight - nextScaledHeight - bound,
                        bound
                    )
                }

                // Callbacks are read through State, so the latest lambdas run even though this
                // handler keeps only the holders.
                onScaleChange.value.invoke(nextScale)
                onOffsetChange.value.invoke(clampedOffsetX, clampedOffsetY)

                event.changes.forEach { it.consume() }
                previousCentroid = centroid
                previousSpread = spread
                previousPointerCount = pressedChanges.size
            }
    }
}
