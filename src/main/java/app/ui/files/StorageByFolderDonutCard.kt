/*
 * Shows a titled column with a donut chart of byte sizes per named slice, the formatted total in
 * its center and a legend below. The local multi helper turns each slice into a start and sweep
 * angle in radians, and one arc per slice is drawn on a 90 dp Canvas with chartPalette colors
 * cycled by index. When total is not positive, a placeholder text replaces chart and legend.
 */
package app.ui.files

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.files.FilesComponents.chartPalette
import app.ui.files.FilesComponents.legendRow
import com.galnemex.mikrotik.R
import kotlin.math.PI

internal class StorageByFolderDonutCard(val slices: List<Pair<String, Long>>, val total: Long) {
    /**
     * A ColumnScope extension, so it is called from within a Column's content.
     */
    @Composable
    fun ColumnScope.Content() {
        // Start angle, sweep angle (radians) and color of each slice.
        fun List<Pair<String, Long>>.multi(
            total: Float,
            colors: List<Color>,
        ): List<Triple<Float, Float, Color>> {
            // Running start angle: each slice begins where the previous one ended, so slices sit
            // end to end in list order.
            var start = 0f
            // Sweep is the slice's share of a full turn: sizes 30 and 70 with total 100 give
            // sweeps 0.6π and 1.4π and starts 0 and 0.6π. The ring closes only when the sizes add
            // up to total.
            return mapIndexed { i, (_, size) ->
                val sweep = size / total * 2f * PI.toFloat().toFloat()
                Triple(start, sweep, colors[i % colors.size]).also {
                    start += sweep
                }
            }
        }

        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.files_22),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            // Checking total here keeps multi from dividing by zero.
            if (total > 0) {
                Box(contentAlignment = Alignment.Center) {
                    Canvas(Modifier.size(90.dp)) {
                        val palette = chartPalette
                        slices.multi(total.toFloat(), palette).forEach { (start, sweep, color) ->
                            val radius = size.minDimension / 2 * 0.78f
                            // Canvas angles run clockwise from three o'clock, so subtracting 90°
                            // starts the first slice at twelve. On 90 dp the radius is 45 × 0.78 =
                            // 35.1 dp and the stroke 0.35 × 35.1 ≈ 12.3 dp, so the ring spans
                            // about 29 to 41 dp from the center.
                            drawArc(
                                color = color,
                                startAngle = Math.toDegrees(start.toDouble()).toFloat() - 90f,
                                sweepAngle = Math.toDegrees(sweep.toDouble()).toFloat(),
                                useCenter = false,
                                topLeft = Offset((size.width - 2 * radius) / 2, (size.height - 2 * radius) / 2),
                                size = Size(2 * radius, 2 * radius),
                                style = Stroke(width = radius * 0.35f, cap = StrokeCap.Butt),
                            )
                        }
                    }
                    // Drawn over the Canvas inside the Box, centered in the ring's hole.
                    Text(
                        formatBytes(total),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(Modifier.height(6.dp))
                // Only the first six slices get a legend row, though every slice is drawn;
                // chartPalette[i] matches the arc color while i is below the palette size.
                slices.take(6).forEachIndexed { i, (folder, size) ->
                    legendRow(
                        chartPalette[i],
                        "$folder (${formatBytes(size)})"
                    )
                }
            } else {
                Text(
                    stringResource(R.string.bridge_hosts_30),
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
