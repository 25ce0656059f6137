/*
 * Acts as a one-argument function whose mode is fixed by the constructor. Variant 0 draws a
 * two-series traffic line chart on the DrawScope it is given. Variant 1 passes its two strings,
 * its two longs and the given SQLiteConnection to TrafficDao_Impl.runQuery and returns the result.
 * The chart scales both series against one rounded ceiling and draws four dashed, labelled grid
 * lines, then fills and strokes tx in teal and rx in indigo through buildTrafficPath. Passing the
 * wrong types to a variant makes its casts throw ClassCastException.
 */
package app.dashboard

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.sqlite.SQLiteConnection
import com.galnemex.mikrotik.data.db.TrafficDao_Impl

class TrafficChartDrawer private constructor(
    val variant: Int,
    val source: Any?,
    val extra: Any?,
    val primaryValue: Long,
    val secondaryValue: Long,
) : (Any?) -> Any? {
    constructor(first: String, second: String, primaryValue: Long, secondaryValue: Long) :
        this(1, first, second, primaryValue, secondaryValue)

    /**
     * Grid and label colours are kept in primaryValue and secondaryValue and rebuilt with
     * Color(ULong), so callers must pass the packed Compose Color.value, not an ARGB int.
     */
    constructor(points: List<*>, gridColor: Long, labelColor: Long, density: Density) :
        this(0, points, density, gridColor, labelColor)

    override fun invoke(arg: Any?): Any? = when (variant) {
        0 -> {
            val trafficData = source as List<Pair<Number, Number>>
            val density = extra as Density
            val drawScope = arg as DrawScope
            // The plot area leaves 60 px on the left for labels, 8 px on the right and top, and 18
            // px at the bottom.
            val chartWidth = drawScope.size.width - 60f - 8f
            val chartHeight = drawScope.size.height - 8f - 18f
            // A canvas too small for these margins draws nothing and still returns Unit.
            if (!(chartWidth <= 0f) && !(chartHeight <= 0f)) {
                val txList = trafficData.map { it.first.toLong() }
                val rxList = trafficData.map { it.second.toLong() }
                // Both series share one maximum, floored at 1 so the ceiling is never zero; an
                // empty point list makes max() throw NoSuchElementException.
                var max = maxOf(txList.max(), maxOf(rxList.max(), 1L))
                // Round the maximum up to a coarse ceiling based on its magnitude
                // e.g. 7500000 → ceiling = 8000000 (8 × 10^6)
                var magnitude = 1L
                // The loop stops at values up to 10 inclusive. So 100 becomes 10 with magnitude 10
                // and a ceiling of 110, and a maximum of 1 gives a ceiling of 2. The ceiling
                // always exceeds the real maximum, so no sample reaches the top edge.
                while (max > 10L) { max /= 10L; magnitude *= 10L }
                val ceiling = (max + 1L) * magnitude
                val pointCount = trafficData.size
                // ── Grid lines ───────────────────────────────────────────────
                val dash = PathEffect.dashPathEffect(floatArrayOf(5f, 4f), 0f)
                for (gi in 0 until 4) {
                    // Four lines sit at fractions 0, 1/3, 2/3 and 1, running from the bottom edge
                    // (8 + chartHeight) up to the top edge (8).
                    val frac = gi / 3f
                    val y = 8f + (1f - frac) * chartHeight
                    drawScope.drawLine(Color(primaryValue.toULong()), Offset(60f, y), Offset(60f + chartWidth, y), strokeWidth = 1f, pathEffect = dash)
                    // This uses integer division, so a ceiling of 8000000 gives labels 0, 2666666,
                    // 5333333 and 8000000, shown as 0b, 2.7M, 5.3M and 8.0M.
                    val label = gi * ceiling / 3
                    // The thresholds are decimal steps of 1000, and String.format uses the default
                    // locale, so the decimal separator follows the device.
                    val fmt = if (label >= 1_000_000_000L) "%.1fG".format(label / 1_000_000_000.0)
                    else if (label >= 1_000_000L) "%.1fM".format(label / 1_000_000.0)
                    else if (label >= 1000L) "%.0fK".format(label / 1000.0)
                    else "${label}b"
                    // Labels are right-aligned at x = 54, 6 px left of the plot, with the baseline
                    // 4 px below the grid line to roughly centre the 9 sp text; a new Paint is
                    // built for every label.
                    drawScope.drawContext.canvas.nativeCanvas.drawText(fmt, 54f, y + 4f,
                        Paint().apply { color = Color(secondaryValue.toULong()).toArgb(); textSize = with(density){9.sp.toPx()}; textAlign = Paint.Align.RIGHT; isAntiAlias = true })
                }
                // ── Fill areas ───────────────────────────────────────────────
                val txPath = buildTrafficPath(chartWidth, pointCount, chartHeight, ceiling, txList)
                // Close fill path down to bottom
                txPath.lineTo(60f + chartWidth, 8f + chartHeight); txPath.lineTo(60f, 8f + chartHeight); txPath.close()
                // The gradient runs from 20% alpha at the plot top to 2% at its bottom.
                drawScope.drawPath(txPath, brush = Brush.verticalGradient(listOf(tealColor.copy(alpha=0.20f), tealColor.copy(alpha=0.02f)), 8f, 8f+chartHeight))

                // The rx fill is painted after the tx fill, so the indigo layer lies on top where
                // they overlap.
                val rxPath = buildTrafficPath(chartWidth, pointCount, chartHeight, ceiling, rxList)
                rxPath.lineTo(60f + chartWidth, 8f + chartHeight); rxPath.lineTo(60f, 8f + chartHeight); rxPath.close()
                drawScope.drawPath(rxPath, brush = Brush.verticalGradient(listOf(indigoColor.copy(alpha=0.18f), indigoColor.copy(alpha=0.02f)), 8f, 8f+chartHeight))

                // ── Lines ────────────────────────────────────────────────────
                drawScope.drawPath(buildTrafficPath(chartWidth, pointCount, chartHeight, ceiling, txList),
                    color = tealColor, style = Stroke(width = 2f, cap = StrokeCap.Round, join = StrokeJoin.Round))
                // The lines use fresh paths because the fill paths were closed along the bottom
                // edge and would stroke it too; rx is drawn last, so its line lies above the tx
                // line.
                drawScope.drawPath(buildTrafficPath(chartWidth, pointCount, chartHeight, ceiling, rxList),
                    color = indigoColor, style = Stroke(width = 2f, cap = StrokeCap.Round, join = StrokeJoin.Round))
            }
            // Variant 0 returns Unit whether or not anything was drawn.
            Unit
        }
        else -> TrafficDao_Impl.runQuery(source as String, extra as String, primaryValue, secondaryValue, arg as SQLiteConnection)
    }
}

/** Colour of the upload (tx) series of the traffic charts. */
internal val tealColor = Color(0xFF009688)

/** Colour of the download (rx) series of the traffic charts. */
internal val indigoColor = Color(0xFF3F51B5)

/**
 * A line through the samples, spread evenly across the plot area (60 px left margin, 8 px top)
 * and scaled so that the ceiling is the top of the plot.
 */
private fun buildTrafficPath(chartWidth: Float, pointCount: Int, chartHeight: Float, ceiling: Long, values: List<Long>): Path {
    val path = Path()
    // A single sample gets step 0, so the path is one moveTo at x = 60 and shows no line; 5
    // samples on a 400 px plot sit 100 px apart.
    val step = if (pointCount > 1) chartWidth / (pointCount - 1) else 0f
    values.forEachIndexed { i, v ->
        val x = 60f + i * step
        // Zero maps to the bottom edge 8 + chartHeight and half the ceiling to mid-height; since
        // every value stays below the ceiling, y stays below the top edge 8.
        val y = 8f + (1f - v.toFloat() / ceiling) * chartHeight
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    return path
}
