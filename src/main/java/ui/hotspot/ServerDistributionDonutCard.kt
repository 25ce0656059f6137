/*
 * Draws a card's contents inside the caller's column: a title, then either a 90 dp donut chart
 * with the total count centred on it and one legend row per server, or a placeholder text. The
 * chart and legend are built from the same distribution list, so each server's legend entry lines
 * up with its position in that list.
 */
package ui.hotspot

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.Canvas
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

/**
 * Content of the hotspot server distribution card: a donut chart with the
 * total in its centre and a legend line per server, or a placeholder text
 * when there is nothing to show.
 */
@Composable
fun ColumnScope.ServerDistributionDonutCard(
    count: Int,
    distribution: List<Pair<String, Int>>,
    seed: Long
) {
    Column(
        modifier = Modifier.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.hotspot_hosts_17),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The chart needs both a positive count and at least one entry, so a count of 5 with an
        // empty list still shows the placeholder.
        if (count > 0 && distribution.isNotEmpty()) {
            // The Box overlays the total text on the centre of the canvas.
            Box(contentAlignment = Alignment.Center) {
                Canvas(
                    modifier = Modifier.size(90.dp),
                    onDraw = remember(distribution, count, seed) {
                        // The seed's bits are passed to Color as a packed colour value rather than
                        // as separate channels.
                        DonutChartDraw(count, Color(seed.toULong()), distribution)
                    }
                )
                Text(
                    text = count.toString(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Legend colours cycle through the chart palette.
            distribution.forEachIndexed { index, (server, hosts) ->
                LegendRow(chartColors[index % chartColors.size], "$server ($hosts)")
            }
        } else {
            Text(
                text = stringResource(R.string.bridge_hosts_30),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
    }
}
