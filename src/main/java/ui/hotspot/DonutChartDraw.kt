/*
 * Draws a ring chart into a DrawScope. Each slice's count becomes an arc sized by its share of
 * total, laid end to end clockwise from the top and coloured by index from chartColors. Any part
 * of total that the slices do not cover is drawn last as one arc in remainderColor. The class
 * implements the draw-function type, so an instance can be passed wherever a DrawScope lambda is
 * expected.
 */
package ui.hotspot

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class DonutChartDraw(
    private val total: Int,
    private val remainderColor: Color,
    private val slices: List<Pair<String, Int>>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokeWidth = 18f
        // The stroke is centred on the arc path, so the arc is inset by the full stroke width here
        // and shifted by half of it below. This keeps the whole ring inside the square.
        val size = scope.size.minDimension - strokeWidth
        val tl = Offset(strokeWidth / 2, strokeWidth / 2)
        val arcSize = Size(size, size)
        // -90 degrees is twelve o'clock, and positive sweeps run clockwise.
        var start = -90f
        slices.forEachIndexed { i, (_, count) ->
            val sweep = (count.toFloat() / total.toFloat()) * 360f
            scope.drawArc(
                color = chartColors[i % chartColors.size],
                startAngle = start,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = tl,
                size = arcSize,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
            )
            start += sweep
        }
        // Remainder
        val mappedTotal = slices.sumOf { it.second }
        // The remainder arc appears only when the slices sum to less than total. For example,
        // total 100 with slices summing to 60 leaves 40, which is a 144 degree arc.
        if (total > mappedTotal) {
            val remainder = total - mappedTotal
            val sweep = (remainder.toFloat() / total.toFloat()) * 360f
            scope.drawArc(
                color = remainderColor,
                startAngle = start,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = tl,
                size = arcSize,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
            )
        }
    }
}
