/*
 * Lays out a titled list of per-interface counts. Each row shows the interface name, its count and
 * a horizontal bar whose filled length is that count's share of total. Rows keep the order of
 * distribution, and each fill colour is picked from chartPalette by row index. Bars are scaled
 * against the total passed in, not against the sum of the list's counts.
 */
package app.ui.bridge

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.galnemex.mikrotik.R

class InterfaceDistributionContent(
    private val distribution: List<Pair<String, Int>>, private val total: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(
                stringResource(R.string.bridge_hosts_32),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each pair splits into the interface label and its count; the index is used only to
            // choose the bar colour.
            distribution.forEachIndexed { index, (iface, count) ->
                val fraction = count.toFloat() / total
                Column(modifier = Modifier.padding(vertical = 3.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Weight 1 gives the name all the width the count does not need. A long
                        // name is cut to one line with an ellipsis instead of pushing the count
                        // off the row.
                        Text(
                            iface,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                        Text(count.toString(), fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    // The track is a full-width, rounded 8 dp strip in surfaceVariant. It stays
                    // visible behind the fill at any fraction, so an empty share still shows a
                    // bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                    ) {
                        // The fill covers fraction of the track's width, so 5 of 20 gives 0.25, a
                        // quarter. It is clipped to the same 4 dp corners so both ends stay
                        // rounded.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction)
                                .height(8.dp)
                                .clip(RoundedCornerShape(4.dp))
                                // palette colours repeat when there are more interfaces than colours
                                .background(chartPalette[index % chartPalette.size])
                        )
                    }
                }
            }
        }
    }
}
