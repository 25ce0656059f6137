/*
 * Renders a header that sums up bridge host counts as labelled stat tiles, with an optional
 * auto-refresh badge above them. All values come in through the constructor and are only read, so
 * the header shows whatever counts the caller computed; nothing checks that the parts add up to
 * totalCount. Content must run inside a composition because it reads theme colors, the extended
 * color local and string resources. The seven counts feed two rows of equal-weight tiles, four in
 * the first row and three in the second.
 */
package app.ui.bridge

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
import androidx.compose.material3.Text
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
 * Each count is shown as its toString, so a negative value would appear as, for example, "-1";
 * autoRefresh only switches the badge on or off.
 */
class BridgeHeroHeader(
    private val autoRefresh: Boolean,
    private val totalCount: Int,
    private val activeCount: Int,
    private val enabledCount: Int,
    private val dynamicCount: Int,
    private val localCount: Int,
    private val disabledCount: Int,
    private val externalCount: Int
) {
    @Composable
    fun Content() {
        // The 12dp side padding also sets how much width the tile rows below can split.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When autoRefresh is false, both the badge and its 8dp spacer are skipped, so the
            // first stat row moves up to the column's top padding.
            if (autoRefresh) {
                // clip comes before background, so the surface fill takes the 8dp rounded shape;
                // with the order swapped, the fill would draw square corners.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null content description keeps the icon out of accessibility output, and
                    // the text beside it carries the meaning.
                    Icon(
                        imageVector = AppIcons.refreshIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.bridge_auto_refresh),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 11.sp
                    )
                }
                Spacer(Modifier.height(8.dp))
            }
            // Each tile has weight 1f, so the width left after three 6dp gaps is split four ways:
            // a 336dp row gives (336 - 18) / 4 = 79.5dp per tile.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.devicesIcon(),
                    value = totalCount.toString(),
                    label = stringResource(R.string.um_filter_all),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.bridgeIcon(),
                    value = activeCount.toString(),
                    label = stringResource(R.string.bridge_hosts_5),
                    color = LocalExtColors.current.accentPrimary30
                )
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.refreshIcon(),
                    value = enabledCount.toString(),
                    label = stringResource(R.string.bridge_hosts_6),
                    color = MaterialTheme.colorScheme.primary
                )
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.devicesIcon(),
                    value = dynamicCount.toString(),
                    label = stringResource(R.string.bridge_hosts_7),
                    color = LocalExtColors.current.info
                )
            }
            // The 6dp gap between rows matches the 6dp horizontal spacing inside each row.
            Spacer(Modifier.height(6.dp))
            // With three equal weights, these tiles are wider than those above: a 336dp row gives
            // (336 - 12) / 3 = 108dp each, so the tiles of the two rows do not line up.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.placeholderIcon(),
                    value = localCount.toString(),
                    label = stringResource(R.string.bridge_hosts_8),
                    color = MaterialTheme.colorScheme.secondary
                )
                // Reuses the active tile's accent at 80% alpha, so the two tiles differ only in
                // opacity.
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.disabledIcon(),
                    value = disabledCount.toString(),
                    label = stringResource(R.string.bridge_hosts_9),
                    color = LocalExtColors.current.accentPrimary30.copy(alpha = 0.8f)
                )
                // Uses the same icon as the tile before it and the same color as the dynamic tile,
                // so only the label and value set it apart.
                HeroStat(
                    modifier = Modifier.weight(1f),
                    icon = AppIcons.disabledIcon(),
                    value = externalCount.toString(),
                    label = stringResource(R.string.bridge_hosts_10),
                    color = LocalExtColors.current.info
                )
            }
        }
    }
}
