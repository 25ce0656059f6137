/*
 * Draws one expandable card for a client session: a header with an avatar, name and action
 * buttons, an optional row of traffic and uptime figures with a proportion bar, and a body that
 * animates in while the card is active. The class takes every value once in its constructor and
 * has no state of its own, so the caller rebuilds it with new values to change what it shows. The
 * showDetail flag controls both the address line and the stats section, and the active flag
 * controls both the chevron icon and the animated body.
 */
package ui.hotspot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.ActiveSession
import app.theme.ThemeColors
import app.ui.common.StatusDot

/**
 * Both colour values are read with Color(Long.toULong()), which is Compose's packed Color value as
 * returned by Color.value, not a plain 0xAARRGGBB integer, so callers must pass values packed that
 * way.
 */
class ClientCard(
    private val showDetail: Boolean,
    private val total: Long,
    private val client: ActiveSession,
    private val active: Boolean,
    private val avatarColor: Long,
    private val iconTint: Long,
    private val accent: ThemeColors,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit
) {
    /**
     * Must be called from composition. The scope argument is not read; the card's own Column sets
     * its layout.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // These locals shadow the properties with the same values, so the nested lambdas below
        // read plain locals.
        val showDetail = this.showDetail
        val total = this.total
        val client = this.client
        val active = this.active
        val avatarColor = this.avatarColor
        val iconTint = this.iconTint
        val accent = this.accent
        val onPrimaryAction = this.onPrimaryAction
        val onSecondaryAction = this.onSecondaryAction
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight(1f) lets this group take all width the trailing button row leaves
                // free, so a long name is cut with an ellipsis instead of pushing the buttons off
                // the card.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(Color(avatarColor.toULong())),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = AppIcons.clientIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(iconTint.toULong())
                        )
                        // The status dot always uses the success colour, whatever the active flag
                        // or session data.
                        StatusDot(
                            accent.success,
                            Modifier.align(Alignment.TopEnd).padding(1.dp),
                            7.dp,
                            accent.success.copy(alpha = 0.18f)
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null user and a blank one both end up shown as "-".
                        val displayName = client.user ?: ""
                        Text(
                            text = if (displayName.isBlank()) "-" else displayName,
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        if (showDetail) {
                            // Only a null address becomes "-"; an empty address string is shown as
                            // it is.
                            val displayIp = client.address ?: "-"
                            Text(
                                text = displayIp,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        modifier = Modifier.size(32.dp),
                        onClick = onPrimaryAction
                    ) {
                        Icon(
                            imageVector = AppIcons.primaryActionIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                    }
                    // This button is greyed out and ignores taps while the session has no id.
                    IconButton(
                        modifier = Modifier.size(32.dp),
                        onClick = onSecondaryAction,
                        enabled = client.id != null
                    ) {
                        Icon(
                            imageVector = AppIcons.secondaryActionIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                    }
                    // This chevron is only an indicator with no click handler; it swaps between
                    // collapse and expand icons with the same active flag that drives the animated
                    // body below.
                    Icon(
                        imageVector = if (active) AppIcons.collapseIcon() else AppIcons.expandIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            if (showDetail) {
                Spacer(Modifier.height(8.dp))
                // Read once so the download chip and the bar below use the same value.
                val downBytes = client.bytesIn
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    QuickStatChip(
                        icon = AppIcons.downloadIcon(),
                        label = formatBytes(downBytes),
                        modifier = Modifier.weight(1f)
                    )
                    QuickStatChip(
                        icon = AppIcons.uploadIcon(),
                        label = formatBytes(client.bytesOut),
                        modifier = Modifier.weight(1f)
                    )
                    // A null uptime becomes "-", matching the name and address fallbacks above.
                    QuickStatChip(
                        icon = AppIcons.uptimeIcon(),
                        label = client.uptime ?: "-",
                        modifier = Modifier.weight(1f)
                    )
                }
                Spacer(Modifier.height(4.dp))
                // Skips the bar when total is zero or negative, because the division below would
                // then give an infinite or NaN fraction.
                if (total > 0L) {
                    // Bar showing the downloaded share of the total; each part keeps a minimal weight
                    val fraction = (downBytes ?: 0L).toFloat() / total.toFloat()
                    Row(
                        modifier = Modifier.fillMaxWidth().height(4.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Row weights must be greater than zero, so the 0.01 floor avoids an error
                        // when nothing was downloaded. For example, total 1000 and 250 bytes
                        // downloaded give weights 0.25 and 0.75, while a null download gives 0.01
                        // and 1.0.
                        Box(
                            Modifier
                                .weight(if (fraction < 0.01f) 0.01f else fraction)
                                .height(4.dp)
                                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.16f))
                        )
                        // If downloads exceed total, say 1200 of 1000, the fraction is 1.2 and the
                        // remainder is -0.2, which the floor raises to 0.01. The bar then stays
                        // almost fully filled.
                        val remainder = 1f - fraction
                        Box(
                            Modifier
                                .weight(if (remainder < 0.01f) 0.01f else remainder)
                                .height(4.dp)
                                .background(
                                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.28f)
                                )
                        )
                    }
                }
            }
            // The extra content is built from the same client and total as the card, and it is
            // invoked with this lambda's receiver as its scope.
            AnimatedVisibility(visible = active) {
                ClientCardContent(client = client, totalBytes = total)(this)
            }
        }
    }
}
