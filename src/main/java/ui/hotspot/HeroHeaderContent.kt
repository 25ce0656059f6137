/*
 * Draws a summary header made of an optional auto-refresh badge above a row of four equal-width
 * stat cards for connected clients, download, upload and servers. Every value arrives as a
 * parameter, so the header holds no state of its own and shows whatever numbers the caller passes
 * on each recomposition. Byte totals are turned into text by formatBytes, while the two counts are
 * printed as plain integers.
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

@Composable
fun HeroHeaderContent(
    autoRefresh: Boolean,
    connectedCount: Int,
    downloadBytes: Long,
    uploadBytes: Long,
    serverCount: Int
) {
    // The padding sits on the whole column, so the badge and the cards share the same 12 dp side
    // inset.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp)) {
        // When autoRefresh is false, both the badge and the 8 dp spacer below it are skipped, and
        // the cards move up to the top.
        if (autoRefresh) {
            // Clipping comes before background, so the surface colour is drawn with 8 dp rounded
            // corners; the badge row wraps its content instead of filling the width.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    AppIcons.refreshIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.label_auto_refresh),
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        // With weight(1f) on each card, the four cards split the width left after the three 8 dp
        // gaps; on a 360 dp screen, 360 − 24 padding − 24 gaps = 312, or 78 dp per card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            HeroStatCard(
                modifier = Modifier.weight(1f),
                icon = AppIcons.connectedIcon(),
                caption = stringResource(R.string.label_connected),
                label = "$connectedCount",
                tint = MaterialTheme.colorScheme.primary
            )
            HeroStatCard(
                modifier = Modifier.weight(1f),
                icon = AppIcons.downloadIcon(),
                caption = stringResource(R.string.sort_by_download),
                label = formatBytes(downloadBytes),
                tint = LocalExtColors.current.info
            )
            HeroStatCard(
                modifier = Modifier.weight(1f),
                icon = AppIcons.uploadIcon(),
                caption = stringResource(R.string.sort_by_upload),
                label = formatBytes(uploadBytes),
                tint = LocalExtColors.current.warning
            )
            HeroStatCard(
                modifier = Modifier.weight(1f),
                icon = AppIcons.serversIcon(),
                caption = stringResource(R.string.label_servers),
                label = "$serverCount",
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
