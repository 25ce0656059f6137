/*
 * Renders a card summarising hotspot hosts by authorisation status: a title, then either a ring
 * chart with the total in its centre and three colour-keyed legend rows, or a placeholder message
 * when there is nothing to count. The four counts are fixed at construction, and Content reads
 * them on each composition. The auth and bypass colours come from the app's extended colour set
 * and the block colour from the theme's error colour. The same colour values go to the ring drawer
 * and to the legend rows.
 */
package ui.hotspot

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import util.ModifierFactory

/**
 * Counts are shown exactly as given, and nothing here checks that the three category counts add up
 * to totalCount.
 */
class AuthStatusDonutCardContent(
    val totalCount: Int,
    val authCount: Int,
    val bypassCount: Int,
    val blockCount: Int
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.hotspot_hosts_13),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(Modifier.height(8.dp))

            // The colours are read once per composition, so the ring drawer and the legend get the
            // same values.
            val colors = LocalExtColors.current
            val authColor = colors.authColor
            val bypassColor = colors.bypassColor
            val blockColor = MaterialTheme.colorScheme.error

            // Any total of zero or less, for example 0, skips the ring and legend completely and
            // shows only the placeholder text in the else branch.
            if (totalCount > 0) {
                Box(contentAlignment = Alignment.Center) {
                    // 90 dp ring drawn behind the total count
                    val ringModifier = ModifierFactory.sized(90, Modifier)
                    // The drawer object is kept across recompositions while these six inputs are
                    // unchanged. If any of them changes, for example authCount going from 3 to 4
                    // or a theme switch changing authColor, a new drawer is built so the ring
                    // repaints. blockCount is not among the keys.
                    val drawer = remember(authCount, totalCount, bypassCount, authColor, bypassColor, blockColor) {
                        ProgressRingDrawer(authCount, totalCount, bypassCount, authColor, bypassColor, blockColor)
                    }
                    // Canvas takes a DrawScope.() -> Unit, so the remembered drawer is handed over
                    // as the draw lambda itself and runs on every draw pass.
                    Canvas(
                        modifier = ringModifier,
                        onDraw = drawer
                    )
                    // This Text is declared after the Canvas inside a centre-aligned Box, so it is
                    // drawn on top of the ring at its middle.
                    Text(
                        text = totalCount.toString(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                LegendRow(
                    0,
                    authColor,
                    stringResource(R.string.hotspot_hosts_14, authCount)
                )
                LegendRow(
                    0,
                    bypassColor,
                    stringResource(R.string.hotspot_hosts_15, bypassCount)
                )
                LegendRow(
                    0,
                    blockColor,
                    stringResource(R.string.hotspot_hosts_16, blockCount)
                )
            } else {
                // The placeholder uses the muted onSurfaceVariant colour and a smaller font than
                // the chart text.
                Text(
                    text = stringResource(R.string.bridge_hosts_30),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
        }
    }
}
