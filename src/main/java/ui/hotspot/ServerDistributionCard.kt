/*
 * Renders a card body that shows how counts split across named servers. A header row holds an
 * icon, a title and the number of entries. Below it sits a 100 dp donut, whose arcs are each
 * entry's share of totalCount, with totalCount printed in its centre. Beside the donut is a
 * legend. The legend and the arcs both pick colours from chartColors by list index, so each dot,
 * count label and bar matches its arc. Unlike DonutChartDraw, no remainder arc is drawn. If the
 * counts sum to less than totalCount, the ring is left open at the end.
 */
package ui.hotspot

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The order of items sets both the arc order and the colour each entry gets. totalCount scales the
 * arc angles, while maxCount scales the legend bar widths, so the two can use different bases.
 */
class ServerDistributionCard(
    private val items: List<Map.Entry<String, Int>>,
    private val totalCount: Int,
    private val maxCount: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    AppIcons.barChart(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    stringResource(R.string.chart_server_distribution),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
                // Inside the Row this is RowScope's weight, which takes up the free space and
                // pushes the count text to the right edge.
                Spacer(Modifier.weight(1f))
                // The number shown is items.size, which counts entries rather than summing their
                // counts.
                Text(
                    stringResource(R.string.hotspot_server_count, items.size),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.sp
                )
            }
            Spacer(Modifier.height(10.dp))
            
            // Compact donut chart
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Canvas and the Text share this centred Box, so the total is drawn over the
                // middle of the ring.
                Box(
                    modifier = Modifier.size(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Canvas(modifier = Modifier.size(100.dp)) {
                        // donut
                        val strokeWidth = 18f
                        // strokeWidth is in pixels, not dp, so the ring's thickness relative to
                        // the 100 dp box depends on screen density. Subtracting it keeps the
                        // centred stroke inside the canvas.
                        val size = minOf(this.size.width, this.size.height) - strokeWidth
                        val tl = Offset(strokeWidth / 2, strokeWidth / 2)
                        val arcSize = Size(size, size)
                        // Starting at -90 degrees puts the first arc at the top, with later arcs
                        // following clockwise.
                        var angle = -90f
                        items.forEachIndexed { i, (_, count) ->
                            val sweep = (count.toFloat() / totalCount.toFloat()) * 360f
                            drawArc(
                                color = chartColors[i % chartColors.size],
                                startAngle = angle,
                                sweepAngle = sweep,
                                useCenter = false,
                                topLeft = tl,
                                size = arcSize,
                                style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
                            )
                            // Each arc starts where the previous one ended, so the arcs tile the
                            // ring without overlap.
                            angle += sweep
                        }
                    }

                    // Center text
                    Text(
                        totalCount.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                
                Spacer(Modifier.width(12.dp))
                
                // Legend
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // This walks the same list in the same order as the canvas, so index i picks
                    // the same colour its arc used.
                    items.forEachIndexed { i, (name, count) ->
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    Modifier
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(chartColors[i % chartColors.size])
                                )
                                Spacer(Modifier.width(4.dp))
                                // Giving the name the remaining width keeps the count pinned to
                                // the right. Long names are cut to one line with an ellipsis.
                                Text(
                                    name,
                                    modifier = Modifier.weight(1f),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // The count text reuses the slice colour, which ties the number to
                                // its arc.
                                Text(
                                    count.toString(),
                                    color = chartColors[i % chartColors.size],
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Spacer(Modifier.height(2.dp))
                            // The bar width is count over maxCount. For example, a count of 5 with
                            // a maxCount of 20 gives a bar a quarter as wide as the legend column,
                            // and an entry equal to maxCount fills the full width.
                            Box(
                                Modifier
                                    .fillMaxWidth(fraction = count.toFloat() / maxCount.toFloat())
                                    .height(4.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(
                                        chartColors[i % chartColors.size]
                                            .copy(alpha = 0.3f)
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
    
}
