/*
 * Draws a three-part ring as a DrawScope lambda, for example as a Canvas onDraw. Each segment's
 * sweep is its count over totalCount times 360°, and each segment starts where the previous one
 * ended. All three arcs share the same 18 px stroke and the same bounds.
 */
package ui.hotspot

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws a ring of three consecutive segments starting at the top:
 * the primary share, the secondary share and the remainder of the total.
 */
internal class ProgressRingDrawer(
    private val primaryCount: Int,
    private val totalCount: Int,
    private val secondaryCount: Int,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val remainderColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(
        scope: DrawScope,
    ) {
        // drawArc measures angles from 3 o'clock, clockwise, so -90° starts at 12 o'clock. The arc
        // is inset by half the stroke (9 px), and its size is minDimension minus 18, so the stroke
        // stays inside the top-left square. For example, a 100 px side gives an 82 px arc at
        // (9,9). The ratios use float division, so a totalCount of zero yields non-finite angles.
        scope.drawArc(
            color = primaryColor,
            startAngle = -90.0f,
            sweepAngle = primaryCount.toFloat() / totalCount.toFloat() * 360.0f,
            useCenter = false,
            topLeft = Offset(18.0f / 2.0f, 18.0f / 2.0f),
            size = Size(scope.size.minDimension - 18.0f, scope.size.minDimension - 18.0f),
            style = Stroke(width = 18.0f, cap = StrokeCap.Butt),
        )
        // Butt caps let the segments meet without overlapping. For example, with primary 3,
        // secondary 1 and total 8, primary covers -90° to 45° and this segment covers 45° to 90°.
        scope.drawArc(
            color = secondaryColor,
            startAngle = -90.0f + primaryCount.toFloat() / totalCount.toFloat() * 360.0f,
            sweepAngle = secondaryCount.toFloat() / totalCount.toFloat() * 360.0f,
            useCenter = false,
            topLeft = Offset(18.0f / 2.0f, 18.0f / 2.0f),
            size = Size(scope.size.minDimension - 18.0f, scope.size.minDimension - 18.0f),
            style = Stroke(width = 18.0f, cap = StrokeCap.Butt),
        )
        // The remainder fills whatever angle is left. In the same example it starts at 90° and
        // sweeps 180° back to the top.
        scope.drawArc(
            color = remainderColor,
            startAngle = -90.0f + primaryCount.toFloat() / totalCount.toFloat() * 360.0f + secondaryCount.toFloat() / totalCount.toFloat() * 360.0f,
            sweepAngle = 360.0f - primaryCount.toFloat() / totalCount.toFloat() * 360.0f - secondaryCount.toFloat() / totalCount.toFloat() * 360.0f,
            useCenter = false,
            topLeft = Offset(18.0f / 2.0f, 18.0f / 2.0f),
            size = Size(scope.size.minDimension - 18.0f, scope.size.minDimension - 18.0f),
            style = Stroke(width = 18.0f, cap = StrokeCap.Butt),
        )
    }
}
