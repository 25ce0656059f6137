/*
 * Renders a card section that, when there is at least one host, shows a fixed-size donut chart
 * with the total centred on it and four colour-keyed legend rows, and otherwise shows a single
 * placeholder text. The drawing lambda comes from DonutChartDraw and is cached with remember, so
 * it is rebuilt only when a count, the total or a theme colour changes. Callers construct the
 * object with the counts and invoke it like a function.
 */
package app.ui.bridge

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
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R
import ui.hotspot.LegendRow

// Card content of TypeDonutCard: a donut chart over the total with one legend row per count.
class TypeDonutCardContent(
    val total: Int, val count1: Int,
    val count2: Int, val count3: Int, val count4: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.bridge_hosts_25),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A total of zero or less takes the else branch, so no chart or legend appears; for
            // example, total = 0 with count1 = 3 still shows only the placeholder.
            if (total > 0) {
                Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                    // The colours are read here, in composable scope, because the Canvas draw
                    // lambda is not composable and cannot read CompositionLocals or the theme
                    // itself.
                    val success = LocalExtColors.current.success
                    val primary = MaterialTheme.colorScheme.primary
                    val warning = LocalExtColors.current.warning
                    val secondary = MaterialTheme.colorScheme.secondary
                    Canvas(
                        modifier = Modifier.size(90.dp),
                        onDraw = remember(count1, total, count2, count4, success, primary, warning, secondary) {
                            // The remember keys cover every argument passed here, so a theme
                            // switch that changes any colour also yields a fresh draw lambda.
                            DonutChartDraw(count1, total, count2, count4, success, primary, warning, secondary)
                        }
                    )
                    // Placed after the Canvas in the same centred Box, so the number is drawn on
                    // top of the ring's middle.
                    Text(
                        text = total.toString(),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // Each legend row takes its colour from the same source used for the chart colours
                // above, so changing one without the other splits legend and chart apart.
                LegendRow(LocalExtColors.current.success, stringResource(R.string.bridge_hosts_26, count1))
                LegendRow(MaterialTheme.colorScheme.primary, stringResource(R.string.bridge_hosts_27, count2))
                LegendRow(LocalExtColors.current.warning, stringResource(R.string.bridge_hosts_28, count3))
                LegendRow(MaterialTheme.colorScheme.secondary, stringResource(R.string.bridge_hosts_29, count4))
            } else {
                // Shown in place of both the chart and the legend.
                Text(
                    text = stringResource(R.string.bridge_hosts_30),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
        }
    }
}
