/*
 * Draws the neighbors overview header inside a column. It shows a gradient panel with an icon and
 * title, then three equal tiles for the filtered, MikroTik and interface counts. A note below them
 * appears only while a filter hides some neighbors. The caller supplies all four numbers, and the
 * composable renders them without changing or checking them. NeighborMetric draws each tile, so
 * changing one tile's look changes all three.
 */
package app.ui.neighbors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * totalCount never gets its own tile; it is used only to decide whether to show the filtered note
 * and to fill that note. Counts are printed as plain integers without formatting.
 */
@Composable
internal fun ColumnScope.NeighborsOverviewCardContent(
    filteredCount: Int,
    totalCount: Int,
    mikrotikCount: Int,
    interfacesCount: Int,
) {
    // The gradient runs from the primary container color to the secondary container color. For
    // that reason every text color below uses onPrimaryContainer, not the surface color.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        colors =
                            listOf(
                                MaterialTheme.colorScheme.primaryContainer,
                                MaterialTheme.colorScheme.secondaryContainer,
                            ),
                    ),
                ).padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 14dp spacing separates the title row, the metrics row and the optional note. When
        // the note is hidden, it adds no extra gap.
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Draws a 42dp rounded badge tinted with primary at 18% alpha, which keeps the
                // icon visible against the gradient.
                Box(
                    modifier =
                        Modifier
                            .size(42.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.18f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // With a null contentDescription, accessibility services skip the icon and
                    // read only the title text beside it.
                    Icon(
                        imageVector = AppIcons.IpAddress,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                Column {
                    Text(
                        text = stringResource(R.string.neighbors_title),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                    Text(
                        text = stringResource(R.string.neighbors_hero_subtitle),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f),
                    )
                }
            }
            // The metrics row is placed inside ColumnScope, which is why Modifier.weight is
            // available to the tiles.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each tile gets weight 1f, so the three split the row width equally whatever
                // their text length. For example, a 300dp row minus two 8dp gaps gives 284dp,
                // about 94.7dp per tile.
                NeighborMetric(
                    label = stringResource(R.string.neighbors_filtered_count),
                    value = filteredCount.toString(),
                    modifier = Modifier.weight(1f),
                )
                NeighborMetric(
                    label = stringResource(R.string.neighbors_mikrotik_count),
                    value = mikrotikCount.toString(),
                    modifier = Modifier.weight(1f),
                )
                NeighborMetric(
                    label = stringResource(R.string.neighbors_interfaces_count),
                    value = interfacesCount.toString(),
                    modifier = Modifier.weight(1f),
                )
            }
            // For example, filteredCount 4 and totalCount 10 shows the note with 4 and 10 filled
            // in. When the counts are equal, for instance 10 and 10 or 0 and 0, nothing is drawn.
            if (filteredCount != totalCount) {
                Text(
                    text = stringResource(R.string.neighbors_showing_filtered, filteredCount, totalCount),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.72f),
                )
            }
        }
    }
}

/** One count of the overview header: the bold value over its label, on a light rounded tile. */
@Composable
private fun NeighborMetric(label: String, value: String, modifier: Modifier) {
    // The caller's modifier comes first, so its weight is applied before the clip, the background
    // and the inner padding.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.55f))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The value goes above the label in a larger bold style, so the number is what stands out
        // in each tile.
        Text(text = value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onPrimaryContainer)
        Text(text = label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f))
    }
}
