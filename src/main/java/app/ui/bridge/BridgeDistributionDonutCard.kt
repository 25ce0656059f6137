/*
 * Draws a card with a title and, when there is data, a ring chart: each pair becomes an arc whose
 * sweep is its value's share of count, with the total printed in the ring's centre and one legend
 * row per pair underneath. Arcs and legend rows walk the list in the same order and pick colours
 * from chartPalette by index modulo its size, so each legend swatch matches its arc. With no data,
 * a muted placeholder text is shown instead.
 */
package app.ui.bridge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import ui.hotspot.LegendRow

@Composable
fun BridgeDistributionDonutCard(
    count: Int,
    distribution: List<Pair<String, Int>>,
) {
    Card {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.bridge_hosts_31),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.height(8.dp))
            // Guards the division by count below, so a zero total never reaches the arc math; an
            // empty list also falls through to the placeholder.
            if (count > 0 && distribution.isNotEmpty()) {
                Box(contentAlignment = Alignment.Center) {
                    Canvas(Modifier.size(90.dp)) {
                        // One arc per entry, sized by its share of the total, drawn as a ring
                        val strokeWidth = 14.dp.toPx()
                        // Compose measures angles clockwise from 3 o'clock, so −90 starts the
                        // first arc at 12 o'clock.
                        var startAngle = -90f
                        // The sweep stays a Float because 360f is multiplied first, so nothing is
                        // truncated: with count 10 and values 6 and 4, sweeps are 216 and 144, and
                        // the arcs span −90 to 126 and then 126 to 270.
                        distribution.forEachIndexed { index, (_, value) ->
                            val sweep = 360f * value / count
                            // The stroke is centred on the arc path, so the bounds are inset by
                            // half the stroke on every side; on the 90 dp canvas with a 14 dp
                            // stroke the path box is 76 dp and the ring stays inside the canvas.
                            drawArc(
                                color = chartPalette[index % chartPalette.size],
                                startAngle = startAngle,
                                sweepAngle = sweep,
                                useCenter = false,
                                topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                                size = Size(size.width - strokeWidth, size.height - strokeWidth),
                                style = Stroke(width = strokeWidth),
                            )
                            startAngle += sweep
                        }
                    }
                    Text(
                        text = count.toString(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(Modifier.height(6.dp))
                // Uses the same order and palette index as the arcs, so the nth legend colour
                // equals the nth arc colour; the label shows the key with its raw value.
                distribution.forEachIndexed { index, (portKeyStr, countInt) ->
                    val legendText = "$portKeyStr ($countInt)"
                    LegendRow(chartPalette[index % chartPalette.size], legendText)
                }
            } else {
                Text(
                    text = stringResource(R.string.bridge_hosts_30),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                )
            }
        }
    }
}
