/*
 * Draws a four-segment ring chart on a DrawScope. Segments A and B are sized as shares of
 * totalCount, then a segment sweeping whatever angle is left, then one sized from countC. Each arc
 * starts where the previous one ended, beginning at the top of the ring.
 */
package app.ui.bridge

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class DonutChartDraw(
    private val countA: Int, private val totalCount: Int,
    private val countB: Int, private val countC: Int,
    private val colorA: Color, private val colorB: Color,
    private val colorC: Color, private val colorD: Color,
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        val donutStrokeWidth = 18f
        // The stroke is centred on the arc path, so the diameter loses one stroke width and the
        // box is offset by half of it. On a 100 px square, the ring spans 82 px from (9, 9) and
        // its outer edge reaches 0 and 100.
        val donutDiameter = drawScope.size.minDimension - donutStrokeWidth
        val donutOffset = Offset(x = donutStrokeWidth / 2, y = donutStrokeWidth / 2)
        val donutSize = Size(donutDiameter, donutDiameter)
        // In Compose, 0 degrees points to 3 o'clock and angles grow clockwise, so -90 starts at 12
        // o'clock.
        val startAngle = -90f
        val angleA = 360f * (countA.toFloat() / totalCount)
        val angleB = 360f * (countB.toFloat() / totalCount)
        val angleC = 360f * (countC.toFloat() / totalCount)
        // This is the rest of the circle: counts 5, 3 and 2 of 20 give 90, 54 and 36, leaving 180
        // here.
        val angleD = 360f - angleA - angleB - angleC
        drawScope.drawArc(
            color = colorA,
            startAngle = startAngle,
            sweepAngle = angleA,
            useCenter = false,
            topLeft = donutOffset,
            size = donutSize,
            style = Stroke(width = donutStrokeWidth, cap = StrokeCap.Butt)
        )
        drawScope.drawArc(
            color = colorB,
            startAngle = startAngle + angleA,
            sweepAngle = angleB,
            useCenter = false,
            topLeft = donutOffset,
            size = donutSize,
            style = Stroke(width = donutStrokeWidth, cap = StrokeCap.Butt)
        )
        // This arc sweeps the remaining angle, clamped so that counts summing above totalCount
        // give an empty arc rather than a negative sweep.
        drawScope.drawArc(
            color = colorC,
            startAngle = startAngle + angleA + angleB,
            sweepAngle = angleD.coerceAtLeast(0f),
            useCenter = false,
            topLeft = donutOffset,
            size = donutSize,
            style = Stroke(width = donutStrokeWidth, cap = StrokeCap.Butt)
        )
        // This arc starts after the remainder; in the example it begins at 234 and ends at 270,
        // back at the top.
        drawScope.drawArc(
            color = colorD,
            startAngle = startAngle + angleA + angleB + angleD,
            sweepAngle = angleC,
            useCenter = false,
            topLeft = donutOffset,
            size = donutSize,
            style = Stroke(width = donutStrokeWidth, cap = StrokeCap.Butt)
        )
    }
}
