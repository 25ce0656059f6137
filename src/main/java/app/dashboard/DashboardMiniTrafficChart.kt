/*
 * Draws a small traffic card: a header row with an interface icon, a label formatted from `value`,
 * and an up/down legend, followed by either a loading placeholder or a canvas chart. The
 * composable is an operator invoke on ColumnScope, so callers call the instance from inside an
 * existing Column. Drawing is handed to a TrafficChartDrawer that is remembered for the current
 * samples, colors and density. The companion's buildTrafficPath maps a list of values onto a Path
 * with fixed left and top offsets. `compact` reduces the vertical padding and the chart height
 * together.
 */
package app.dashboard

import androidx.compose.ui.graphics.drawscope.DrawScope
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Header and traffic chart for one interface. The value string goes into the header label, and the
 * samples (upload, download) are drawn as two lines once there are at least two of them.
 */
class DashboardMiniTrafficChart(
    val compact: Boolean,
    val samples: List<Pair<Long, Long>>,
    val density: Density,
    val value: String
) {
    /**
     * Reads its data only from the constructor properties and the theme, so a new instance with
     * new samples produces a new chart on recomposition.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.Companion
                .padding(horizontal = 4.dp, vertical = if (compact) 4.dp else 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween keeps the title group at the start and the legend group at the end of
            // the full-width row.
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    Icon(
                        imageVector = AppIcons.interfaceIcon(),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(16.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    // The label comes from a string resource, with `value` passed as its format
                    // argument.
                    Text(
                        text = stringResource(R.string.dashboard_22, value),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Companion.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // Each legend entry is an 8 dp dot beside an arrow in the same color: teal for
                    // the up arrow and indigo for the down arrow.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.Companion
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(tealColor)
                        )
                        Text(
                            text = "↑",
                            color = tealColor,
                            fontWeight = FontWeight.Companion.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.Companion
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(indigoColor)
                        )
                        Text(
                            text = "↓",
                            color = indigoColor,
                            fontWeight = FontWeight.Companion.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            Spacer(Modifier.Companion.height(6.dp))

            // A line needs at least two points, so zero or one sample shows a spinner and a
            // message instead. The placeholder uses the same 74 or 100 dp height as the chart, so
            // the card keeps its size when data arrives.
            if (samples.size < 2) {
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .height(if (compact) 74.dp else 100.dp),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        CircularProgressIndicator(Modifier.Companion.size(16.dp), strokeWidth = 2.dp)
                        Text(
                            text = stringResource(R.string.dashboard_23),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            } else {
                // Theme colors are read here in composition because the draw lambda runs in a
                // DrawScope and cannot read MaterialTheme. The `grid` color is outlineVariant at
                // 40% alpha.
                val grid = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
                val labelColor = MaterialTheme.colorScheme.onSurfaceVariant
                // remember keeps one drawer across recompositions and rebuilds it only when one of
                // the four keys changes. Each color is passed as the Long form of its packed ULong
                // value.
                val drawer = remember(samples, grid, labelColor, density) {
                    TrafficChartDrawer(samples, grid.value.toLong(), labelColor.value.toLong(), density)
                }
                // The drawer object is cast to a DrawScope receiver lambda and used directly as
                // onDraw.
                Canvas(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .height(if (compact) 74.dp else 100.dp),
                    onDraw = drawer as DrawScope.() -> Unit
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildTrafficPath(
            width: Float,
            count: Int,
            height: Float,
            maxV: Long,
            values: ArrayList<Long>
        ): Path {
            val path = Path()
            for ((i, v) in values.withIndex()) {
                // 60 px left inset, 8 px top inset
                val x = i * width / (count - 1).coerceAtLeast(1) + 60f
                val y = (1f - v.toFloat() / maxV) * height + 8f
                // The first point starts the subpath with moveTo and each later point extends it
                // with lineTo, so the result is one open polyline.
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            return path
        }
    }
}
