/*
 * Draws a titled bar-chart card from label/count pairs, one row each for only the first six
 * entries. Each row has a label cut to a fixed width, a rounded track holding a colored fill sized
 * to the count's share of the largest count, and the count itself. The order of the rows is the
 * caller's. Sorting first with EntryComparator(0) puts the highest counts into the six rows shown.
 */
package ui.ipbindings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.UiHelpers
import com.galnemex.mikrotik.R
import u.ModifierFactory

@Composable
private fun ChartsCardContent(entries: List<Pair<String, Int>>) {
    Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(stringResource(R.string.hotspot_hosts_17), style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(6.dp))
        // Entries must be non-empty, because maxOf throws on an empty list. The maximum is taken
        // over the whole list, not just the six rows drawn, so if the list is unsorted every bar
        // can fall short of full width.
        val maxVal = entries.maxOf { it.second }
        CollectionTake@ run {}
        // Fraction example: with counts 8 and 2, maxVal is 8, so the second bar fills 2/8 = 0.25
        // of its track. If maxVal is 0 or less, every fraction is 0 instead of a division by zero.
        entries.take(6).forEachIndexed { idx, (label, count) ->
            val fraction = if (maxVal > 0) count.toFloat() / maxVal else 0f
            // The color depends only on the row index, so a bar's color follows its position in
            // the list, not its label.
            val color = ModifierFactory.colorAt(idx, FirewallViewModel.palette)
            Row(Modifier.fillMaxWidth().padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The fixed 80dp label width makes every track start at the same x. Longer labels
                // end in an ellipsis.
                Text(label, fontSize = 9.sp, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, modifier = Modifier.width(80.dp))
                // The outer box is the empty track. weight(1f) gives it whatever row width the
                // label, spacer and count text leave over.
                Box(modifier = UiHelpers.clipRoundedCornersModifier(
                    Modifier
                        .weight(1f)
                        .height(10.dp),
                    cornerRadius = 5f
                )
                    .background(MaterialTheme.colorScheme.surfaceVariant)) {
                    // The fill uses the same 10dp height and 5f corner radius as the track, so
                    // both ends line up with it. fillMaxWidth(fraction) spans that share of the
                    // track's width.
                    Box(modifier = UiHelpers.clipRoundedCornersModifier(
                            Modifier
                                .fillMaxWidth(fraction)
                                .height(10.dp),
                            cornerRadius = 5f
                        )
                        .background(color))
                }
                Spacer(Modifier.width(4.dp))
                Text(count.toString(), fontSize = 9.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
