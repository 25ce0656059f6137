/*
 * Renders one BridgeHost as a clickable Material card: a header with the MAC address, the
 * interface, a vendor badge and an expand indicator, a quick-stats row for bridge, age and an
 * optional VLAN, and an animated HostDetailsSection shown while isExpanded is true. The card holds
 * no expansion state of its own; taps go out through onToggle and the caller passes isExpanded
 * back in. Missing text fields display as "-", and the badge text is derived from the MAC through
 * MacVendorLookup. The onRemove callback is handed only to the details section, so removal can
 * start only while the card is expanded.
 */
package app.ui.bridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.network2.BridgeHost
import app.network2.MacVendorLookup

/**
 * Stateless card for one host, so the same host key must map to the same isExpanded value on every
 * recomposition or the indicator and the details section will disagree.
 */
@Composable
fun BridgeHostCard(
    host: BridgeHost,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    showDetails: Boolean = false,
    showActions: Boolean = false,
    showBadge: Boolean = true,
    onRemove: () -> Unit = {}
) {
    // A null MAC becomes "-", and that placeholder is what MacVendorLookup receives and what the
    // title shows.
    val mac = host.macAddress ?: "-"
    // The vendor is looked up again on every recomposition of the card, because the result is not
    // remembered.
    val vendor = MacVendorLookup.lookupVendor(mac)
    // A null or blank lookup result falls back to "Unknown Vendor", so the badge never renders
    // empty.
    val safeVendor = if (vendor.isNullOrBlank()) "Unknown Vendor" else vendor
    // The badge is capped at 22 characters, for example a 30-character vendor name shows only its
    // first 22 characters, while "Unknown Vendor" (14 characters) shows in full.
    val label = safeVendor.take(22)
    val vlan = host.vlanId
    // One accent value drives the border, the icon circle, the icon tint and the badge background,
    // so changing it here restyles all four together.
    val accentColor = Color.Unspecified

    // The clickable modifier covers the whole card, so a tap anywhere, including on the stats row,
    // calls onToggle; the border uses the same large shape as the card so their outlines match.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, accentColor),
                MaterialTheme.shapes.large
            )
            .clickable { onToggle() },
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        shape = MaterialTheme.shapes.large
    ) {
        // The 14dp padding applies to the header, the stats row and the expanded section alike.
        Column(modifier = Modifier.padding(14.dp)) {
            // Top row: MAC + label badge + expand indicator
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives this group all the width left over after the badge and
                // indicator, so a long MAC is ellipsized instead of pushing the badge off the
                // card.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)
                ) {
                    // Icon container with matching accent background
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(accentColor.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The null contentDescription leaves the icon decorative, so screen
                        // readers announce only the text beside it.
                        Icon(
                            imageVector = AppIcons.Hosts(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = accentColor
                        )
                    }
                    // Keeps a fixed 10dp gap between the icon circle and the text column.
                    Spacer(modifier = Modifier.width(10.dp))
                    // The MAC and the interface stack in a narrow column; only the MAC line is
                    // limited to one line with an ellipsis.
                    Column {
                        Text(
                            text = mac ?: "-",
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // A null interface shows "-" so that the two-line layout keeps its height.
                        Text(
                            text = host.onInterface ?: "-",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }

                // Label badge + expand/collapse indicator
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The vendor badge sits at 9sp with tight padding so that it fits beside the
                    // indicator in the header row.
                    Text(
                        text = label,
                        color = accentColor,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(accentColor.copy(alpha = 0.1f))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                    // The indicator icon only reflects isExpanded; the toggle itself happens in
                    // the card's clickable.
                    Icon(
                        imageVector = if (isExpanded) AppIcons.ExpandActive() else AppIcons.Details(),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }

            // Separates the header from the quick-stats row.
            Spacer(modifier = Modifier.height(6.dp))

            // Quick-stats row: bridge · age · VLAN
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Bridge
                QuickStat(
                    icon = AppIcons.VLAN(),
                    value = host.bridge ?: "-",
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.weight(1f)
                )

                // Age
                QuickStat(
                    icon = AppIcons.Timer(),
                    value = host.age ?: "-",
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.weight(1f)
                )

                // VLAN badge (only if VLAN exists)
                if (vlan != null && !vlan.isBlank()) {
                    // Each stat has weight 1f, so the row splits evenly: two stats get half the
                    // width each, and with a non-blank VLAN three stats get a third each.
                    QuickStat(
                        icon = AppIcons.VLAN(),
                        value = "VID: ${vlan}",
                        color = MaterialTheme.colorScheme.tertiary,
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // ──── Expanded Section ────
            AnimatedVisibility(visible = isExpanded) {

                // The details section receives the host's flags and onRemove, so removal can start
                // from inside the expanded area.
                with(HostDetailsSection(
                    host = host,
                    isLocal = host.local == true,
                    isDynamic = host.dynamic == true,
                    isExternal = host.external == true,
                    onRemove = onRemove
                )) { Content() }
            }
        }
    }
}
