/*
 * Draws a titled donut-chart card inside a Column. When count is positive, each entry gets a ring
 * arc sized by its value divided by count, the count is centred over the ring, and a legend row is
 * shown for each entry. Otherwise a single placeholder string replaces both. Entries and colors
 * are matched by index, so colors needs at least as many items as entries. Content is an extension
 * on ColumnScope, so it can only be called from inside a Column's content.
 */
package ui.ipbindings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

/**
 * count is the denominator for every arc, so the ring closes exactly only when the entry values
 * add up to count; for example, count 10 with entries 3 and 7 gives sweeps of 108 and 252 degrees.
 */
class DonutCardContent(
    val title: String,
    val count: Int,
    val entries: List<Pair<String, Int>>,
    val colors: List<Color>
) {
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(6.dp))
            // A zero or negative count skips the chart and the legend entirely, so nothing ever
            // divides by a zero count.
            if (count > 0) {
                Box(contentAlignment = Alignment.Center) {
                    // Donut ring: one arc per entry, sized by its share of the total
                    Canvas(Modifier.size(70.dp)) {
                        // Compose measures angles clockwise from three o'clock, so -90 starts the
                        // first arc at twelve o'clock and the segments run clockwise.
                        var startAngle = -90f
                        entries.forEachIndexed { idx, entry ->
                            val sweep = if (count > 0) {
                                (entry.second.toFloat() / count) * 360f
                            } else 0f
                            // With useCenter false and a Stroke style, each arc is drawn as a ring
                            // segment rather than a pie wedge; the 22f width is in pixels, so ring
                            // thickness changes with screen density.
                            drawArc(
                                color = colors[idx],
                                startAngle = startAngle,
                                sweepAngle = sweep,
                                useCenter = false,
                                style = Stroke(width = 22f)
                            )
                            // Each arc starts where the previous one ended; if the values add up
                            // to more than count, the later arcs wrap past the first one and
                            // overlap it.
                            startAngle += sweep
                        }
                    }
                    // Because the Box centres its children, this label sits in the hole of the
                    // ring.
                    Text("$count", fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(4.dp))
                // The legend uses the same index into colors as the arcs, so each dot matches its
                // segment, and a shorter colors list throws here just as it does in the canvas.
                entries.forEachIndexed { idx, entry ->
                    Row(Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(Modifier.size(7.dp).clip(CircleShape)
                            .background(colors[idx]))
                        Spacer(Modifier.width(4.dp))
                        // Each legend label reads "name (value)" and is cut to one line.
                        Text("${entry.first} (${entry.second})", fontSize = 8.sp, maxLines = 1)
                    }
                }
            } else {
                // This placeholder is shown whenever count is zero or negative, even if entries is
                // not empty.
                Text(stringResource(R.string.bridge_hosts_30), fontSize = 9.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
