/*
 * Draws a traffic graph into a DrawScope in three steps: three horizontal grid lines, then two
 * rate series from the samples, then a marker if selectedIndex points at a sample. The marker is a
 * vertical line plus one dot per series at that sample. drawTrafficLine and samplePoint share the
 * same w, h, top, durationMs and rateScale, so the lines and markers line up.
 */
package app.fendevia

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.db.TrafficSample

private fun DrawScope.TrafficCanvas(
    samples: List<TrafficSample>,
    startTime: Long?,
    gridColor: Color,
    rateScale: Long,
    selectedIndex: MutableIntState,
) {
    val paddingPx = 3.dp.toPx()
    // With a height of 100px and 3px of padding, w is 97 and h is 94. The grid lines then land at
    // y 3, 50 and 97, so top to w is the plotted band.
    val w = size.height - paddingPx
    val h = w - paddingPx
    val top = paddingPx
    val gridLines = 3
    repeat(gridLines) { i ->
        val y = top + (h * i / (gridLines - 1))
        drawLine(
            color = gridColor,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1.dp.toPx(),
        )
    }
    // The grid is still drawn when there are no samples, but nothing else is.
    if (samples.isEmpty()) return
    // Without a startTime, both nowMs and durationMs are 0. Otherwise durationMs is the
    // milliseconds elapsed since startTime.
    val nowMs = if (startTime != null) System.currentTimeMillis() else 0L
    val durationMs = nowMs - (startTime ?: 0L)

    drawTrafficLine(samples, w, top, startTime, durationMs, rateScale, h, RxBitsPerSecondProperty, WaveGraphLines.txColor)
    drawTrafficLine(samples, w, top, startTime, durationMs, rateScale, h, TxBitsPerSecondRef, WaveGraphLines.rxColor)

    val size = samples.size
    val selection = selectedIndex.intValue
    // Any index outside 0 to size-1, such as a negative value, means no selection and stops the
    // drawing here.
    if (selection < 0 || selection >= size) return

    // Only the x of this point is used, from top down to w, so a zero value is passed.
    val selectedAnchor = samplePoint(
        startTime = startTime,
        samples = samples,
        w = w,
        durationMs = durationMs,
        h = h,
        rateScale = rateScale,
        index = selection,
        value = 0L,
    )
    drawLine(
        color = gridColor.copy(
            alpha = 1f,
        ),
        start = Offset(selectedAnchor.x, top),
        end = Offset(selectedAnchor.x, w),
        strokeWidth = 1.dp.toPx(),
    )

    // Each dot is centred on its series' value at the selected sample.
    val markerSize = 3.5.dp.toPx()
    val selectedSample = samples[selection]
    drawCircle(
        color = WaveGraphLines.txColor,
        radius = markerSize,
        center = samplePoint(
            startTime = startTime,
            samples = samples,
            w = w,
            durationMs = durationMs,
            h = h,
            rateScale = rateScale,
            index = selection,
            value = selectedSample.rxBitsPerSecond,
        ),
    )
    drawCircle(
        color = WaveGraphLines.rxColor,
        radius = markerSize,
        center = samplePoint(
            startTime = startTime,
            samples = samples,
            w = w,
            durationMs = durationMs,
            h = h,
            rateScale = rateScale,
            index = selection,
            value = selectedSample.txBitsPerSecond,
        ),
    )
}
