/*
 * Draws one hotspot host as a card body: a header with an icon, the address and MAC, a status
 * label and a chevron; then an optional comment strip, three quick stats and a two-colour traffic
 * bar. Every value and callback comes from constructor properties, and the drawing lives in a
 * ColumnScope invoke operator, so callers use it as with(instance) { invoke() } inside a column.
 * The expanded flag controls the comment strip. The selected flag controls the chevron and an
 * animated HostCardContent section, which receives the same host, flags and callbacks under other
 * parameter names.
 */
package ui.hotspot

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.network2.HotspotHost
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import kotlin.math.max

/**
 * totalBytes sizes the traffic bar and is passed on as trafficBytes. The accessPoint and
 * hotspotHosts flags pick the label and become bypassed and blocked. onSelect, onAction and
 * onLongClick reach HostCardContent as onDelete, onClear and onTextClick. onCommentClick is used
 * both here and there.
 */
class HostCardBody(
    val expanded: Boolean, val totalBytes: Long, val host: HotspotHost,
    val selected: Boolean, val tint: Color, val icon: ImageVector,
    val accessPoint: Boolean, val hotspotHosts: Boolean,
    val onCommentClick: () -> Unit, val onExpandChange: @Composable () -> Unit,
    val onAction: () -> Unit, val onLongClick: () -> Unit, val onSelect: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(Modifier.padding(14.dp), Arrangement.Top, Alignment.Start) {
            // SpaceBetween pins the label and chevron to the right edge. The weighted inner row
            // takes the remaining width, so a long address is ellipsized instead of pushing the
            // label off the card.
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Row(Modifier.weight(1f), Arrangement.Start, Alignment.CenterVertically) {
                    Box(
                        Modifier.size(36.dp).clip(CircleShape).background(tint.copy(alpha = 0.12f)),
                        Alignment.Center
                    ) { Icon(icon, null, Modifier.size(20.dp), tint) }
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier, Arrangement.Top, Alignment.Start) {
                        // The title falls back from address to MAC to "-". When address is null,
                        // the MAC therefore appears in both the title and the subtitle line.
                        Text(
                            host.address ?: host.macAddress ?: "-",
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            host.macAddress ?: "-",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The access-point text wins when accessPoint and hotspotHosts are both true.
                    // The hotspot_hosts_7 text is used only when both are false.
                    Text(
                        when {
                            accessPoint -> stringResource(R.string.access_points_24)
                            hotspotHosts -> stringResource(R.string.hotspot_hosts_5)
                            else -> stringResource(R.string.hotspot_hosts_7)
                        }, Modifier.clip(RoundedCornerShape(6.dp)).background(
                            tint.copy(alpha = 0.1f)
                        ).padding(horizontal = 6.dp, vertical = 2.dp),
                        tint,
                        9.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The chevron follows selected, not expanded, because selected is what reveals
                    // the detail section below.
                    Icon(
                        if (selected) AppIcons.collapseIcon() else AppIcons.expandIcon(), null,
                        Modifier.size(20.dp), MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // A null comment still shows the strip with empty text whenever expanded is true.
            if (expanded) {
                Spacer(Modifier.height(6.dp))
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(
                        MaterialTheme.colorScheme.secondary.copy(alpha = 0.08f)
                    ).padding(horizontal = 10.dp, vertical = 6.dp), Arrangement.Start, Alignment.CenterVertically
                ) {
                    Icon(AppIcons.comment(), null, Modifier.size(16.dp), MaterialTheme.colorScheme.secondary)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        host.comment ?: "",
                        Modifier.weight(1f),
                        MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis, maxLines = 2
                    )
                    // The remove button depends on the "comment" key being present in the raw map,
                    // not on host.comment being non-null. A key mapped to a blank value still
                    // shows the button.
                    if (host.raw.containsKey("comment")) IconButton(
                        onClick = onCommentClick, Modifier.size(24.dp)
                    ) {
                        Icon(
                            AppIcons.removeIcon(), null, Modifier.size(16.dp),
                            MaterialTheme.colorScheme.error
                        )
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
            Row(
                Modifier.fillMaxWidth(), Arrangement.spacedBy(6.dp), Alignment.Top
            ) {
                // Each of the three stats has weight 1f, so the row is split into equal thirds
                // whatever the text lengths.
                hostQuickStat(
                    AppIcons.download(), formatBytes(host.bytesIn), LocalExtColors.current.download,
                    Modifier.weight(1f)
                )
                hostQuickStat(
                    AppIcons.uploadIcon(), formatBytes(host.bytesOut), LocalExtColors.current.upload,
                    Modifier.weight(1f)
                )
                hostQuickStat(
                    AppIcons.schedule(), host.uptime ?: "-", MaterialTheme.colorScheme.primary,
                    Modifier.weight(1f)
                )
            }
            // Skipping the bar when totalBytes is zero or negative also avoids dividing by zero in
            // the ratio below.
            if (totalBytes > 0) {
                Spacer(Modifier.height(4.dp))
                // Share of download traffic in the total; each part keeps a minimal visible weight
                val ratio = (host.bytesIn ?: 0L).toFloat() / totalBytes
                Row(
                    Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    // Compose rejects a weight that is not greater than zero, so the 0.01 floor
                    // keeps the layout valid when a part is zero. It also covers bytesIn exceeding
                    // totalBytes, which would make 1f - ratio negative.
                    Box(
                        Modifier.weight(max(ratio, 0.01f)).height(4.dp)
                            .background(LocalExtColors.current.download)
                    )
                    Box(
                        Modifier.weight(max(1f - ratio, 0.01f)).height(4.dp)
                            .background(LocalExtColors.current.upload)
                    )
                }
            }
            // The detail section fades and expands in only while selected is true. It receives
            // expanded as showComment, so its comment display matches the strip above.
            AnimatedVisibility(selected) {
                with(
                    HostCardContent(
                        trafficBytes = totalBytes, blocked = hotspotHosts,
                        bypassed = accessPoint, host = host,
                        content = onExpandChange, onDelete = onSelect, onClear = onAction,
                        onTextClick = onLongClick, onCommentClick = onCommentClick, showComment = expanded
                    )
                ) { invoke() }
            }
        }
    }
}
