/*
 * Draws a ring chart as a (DrawScope) -> Unit block: each call walks values and draws one stroked
 * arc per item, starting at the top and moving clockwise. kind picks how items are read and which
 * colour list is used, and total turns each item's number into degrees.
 */
package app.ui.files

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.bridge.chartPalette
import ui.hotspot.chartColors

class PieChartDrawer(
    private val values: List<*>,
    private val total: Int,
    private val kind: Int
) : (DrawScope) -> Unit {

    /**
     * Kind 0 reads Pair items with FilesComponents.chartPalette, kind 1 reads Map.Entry items with
     * chartColors, and any other kind reads Pair items with the imported chartPalette; an item of
     * the wrong type throws ClassCastException.
     */
    override fun invoke(scope: DrawScope) = when (kind) {
        0 -> {
            val strokeWidth = 18f
            // This value is the width and height of the arc's bounding box, which is inset by half
            // the stroke so the stroke's outer edge reaches the canvas edge. For example,
            // minDimension 200 and stroke 18 give a 182 box at offset 9, and the stroke spans 0 to
            // 200.
            val radius = scope.size.minDimension - strokeWidth
            var start = -90f
            for ((i, item) in values.withIndex()) {
                val pair = item as Pair<*, *>
                // The number is truncated to Int before dividing, so 2.7 counts as 2; a value of
                // 25 with a total of 100 sweeps 90 degrees.
                val sweep = ((pair.second as Number).toInt().toFloat() / total) * 360f
                // Colours cycle by index, so with four colours the fifth slice reuses the first.
                scope.drawArc(
                    color = FilesComponents.chartPalette[i % FilesComponents.chartPalette.size],
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                    size = Size(radius, radius),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
                )
                // Advancing start by each sweep keeps the slices contiguous; they close the ring
                // only when the values add up to total.
                start += sweep
            }
        }
        1 -> {
            val strokeWidth = 22f
            val radius = scope.size.minDimension - strokeWidth
            var start = -90f
            for ((i, item) in values.withIndex()) {
                val entry = item as Map.Entry<*, *>
                val sweep = ((entry.value as Number).toInt().toFloat() / total) * 360f
                scope.drawArc(
                    color = chartColors[i % chartColors.size],
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                    size = Size(radius, radius),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
                )
                start += sweep
            }
        }
        else -> {
            // This branch is the same as kind 0 except for the palette.
            val strokeWidth = 18f
            val radius = scope.size.minDimension - strokeWidth
            var start = -90f
            for ((i, item) in values.withIndex()) {
                val pair = item as Pair<*, *>
                val sweep = ((pair.second as Number).toInt().toFloat() / total) * 360f
                scope.drawArc(
                    color = chartPalette[i % chartPalette.size],
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = false,
                    topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                    size = Size(radius, radius),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
                )
                start += sweep
            }
        }
    }
}
