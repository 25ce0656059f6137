/*
 * Renders a summary header for a hosts screen from values fixed at construction: an optional
 * auto-refresh badge, then six labelled stats made of four counts and two byte totals. The class
 * holds no state, so new figures need a new instance. One flag picks the arrangement, and each
 * stat is drawn by HostHeroStat, with byte totals passed through formatBytes first.
 */
package ui.hotspot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Counts are shown through toString as they are, so zero or negative values appear literally; byte
 * totals are Long and reach formatBytes without narrowing.
 */
internal class HostsHeroHeader(
    private val autoRefreshEnabled: Boolean,
    private val compactLayout: Boolean,
    private val totalCount: Int,
    private val hotspotCount: Int,
    private val accessPointCount: Int,
    private val activeCount: Int,
    private val downloadBytes: Long,
    private val uploadBytes: Long,
) {
    /**
     * A lambda property rather than a composable function, so theme colours, LocalExtColors and
     * string resources are read when the caller invokes it inside its composition, not when the
     * object is built.
     */
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The badge has no click handler; when the flag is off, both the badge and its 8 dp
            // trailing gap are skipped, so the stats start right at the column's top padding.
            if (autoRefreshEnabled) {
                // Clip comes before background so the surface fill takes the 8 dp rounded shape;
                // the padding after them sits inside that fill.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = AppIcons.refreshIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.bridge_auto_refresh),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 11.sp
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // All six stats in one row, or four stats plus a separate traffic row.
            if (compactLayout) {
                // Six children weighted 1f split the width left after five 6 dp gaps: a 360 dp
                // parent less 24 dp column padding leaves 336 dp, minus 30 dp of gaps gives 51 dp
                // per stat.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Order, icons and tints are identical in both branches, so the flag changes
                    // only the arrangement; upload reuses the warning tint also given to access
                    // points.
                    HostHeroStat(tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f), icon = AppIcons.devicesIcon(), label = stringResource(R.string.um_filter_all), value = totalCount.toString())
                    HostHeroStat(tint = LocalExtColors.current.info, modifier = Modifier.weight(1f), icon = AppIcons.firewall(), label = stringResource(R.string.hotspot_hosts_5), value = hotspotCount.toString())
                    HostHeroStat(tint = LocalExtColors.current.warning, modifier = Modifier.weight(1f), icon = AppIcons.accessPointsIcon(), label = stringResource(R.string.access_points_24), value = accessPointCount.toString())
                    HostHeroStat(tint = MaterialTheme.colorScheme.secondary, modifier = Modifier.weight(1f), icon = AppIcons.activeIcon(), label = stringResource(R.string.hotspot_hosts_6), value = activeCount.toString())
                    HostHeroStat(tint = MaterialTheme.colorScheme.primary, modifier = Modifier.weight(1f), icon = AppIcons.downloadIcon(), label = stringResource(R.string.graph_download), value = formatBytes(downloadBytes))
                    HostHeroStat(tint = LocalExtColors.current.warning, modifier = Modifier.weight(1f), icon = AppIcons.uploadIcon(), label = stringResource(R.string.graph_upload), value = formatBytes(uploadBytes))
                }
            } else {
                // Four count stats share this row after three 6 dp gaps, so each is wider than in
                // the single-row case: 336 dp less 18 dp gives 79.5 dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    HostHeroStat(tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f), icon = AppIcons.devicesIcon(), label = stringResource(R.string.um_filter_all), value = totalCount.toString())
                    HostHeroStat(tint = LocalExtColors.current.info, modifier = Modifier.weight(1f), icon = AppIcons.firewall(), label = stringResource(R.string.hotspot_hosts_5), value = hotspotCount.toString())
                    HostHeroStat(tint = LocalExtColors.current.warning, modifier = Modifier.weight(1f), icon = AppIcons.accessPointsIcon(), label = stringResource(R.string.access_points_24), value = accessPointCount.toString())
                    HostHeroStat(tint = MaterialTheme.colorScheme.secondary, modifier = Modifier.weight(1f), icon = AppIcons.activeIcon(), label = stringResource(R.string.hotspot_hosts_6), value = activeCount.toString())
                }
                Spacer(modifier = Modifier.height(6.dp))
                // The traffic row spaces its two halves by 8 dp rather than 6, so with 336 dp
                // available each stat gets 164 dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    HostHeroStat(tint = MaterialTheme.colorScheme.primary, modifier = Modifier.weight(1f), icon = AppIcons.downloadIcon(), label = stringResource(R.string.graph_download), value = formatBytes(downloadBytes))
                    HostHeroStat(tint = LocalExtColors.current.warning, modifier = Modifier.weight(1f), icon = AppIcons.uploadIcon(), label = stringResource(R.string.graph_upload), value = formatBytes(uploadBytes))
                }
            }
        }
    }
}
