/*
 * Renders the body of one firewall rule card inside a caller's Column: a header row with icon,
 * titles and an overflow menu, then optional lines for source, destination, protocol and comment,
 * and a footer with traffic counters and an enable switch. The caller owns all state. The menu's
 * open flag and the toggle-request flag arrive as MutableState, and edit, delete and menu toggle
 * go out through the three callbacks. Each optional line appears only when its inputs are
 * non-blank, so a rule with no matchers shows just the header and footer.
 */
package firewall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The tint colours only the leading icon, and disabled is inverted to drive the switch, so
 * disabled = true shows it off.
 */
@Composable
fun ColumnScope.FirewallRuleCardContent(
    action: String,
    chain: String,
    sourceAddress: String?,
    sourcePort: String?,
    destinationPort: String?,
    destinationAddress: String?,
    protocol: String?,
    comment: String?,
    bytes: Long?,
    packets: Long?,
    disabled: Boolean,
    tint: Color,
    menuExpanded: MutableState<Boolean>,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onToggle: () -> Unit,
    toggleRequested: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = AppIcons.firewallRuleIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = tint
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f gives the titles all leftover width, which keeps the menu button pinned to
            // the row's right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = actionLabel(action),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                // The subtitle puts chainLabel's result before the raw values, so chain "input"
                // with action "drop" ends in "input / drop".
                Text(
                    text = "${chainLabel(chain)} \u00b7 $chain / $action",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1
                )
            }
            Box {
                IconButton(
                    onClick = { menuExpanded.value = true },
                    modifier = Modifier.size(36.dp)
                ) { Icon(AppIcons.MoreOptionsIcon(), null) }
                // Every item closes the menu before running its callback, so the menu is already
                // dismissed if the callback opens a dialog or removes the card.
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.edit)) },
                        onClick = {
                            menuExpanded.value = false
                            onEdit()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete)) },
                        onClick = {
                            menuExpanded.value = false
                            onDelete()
                        }
                    )
                    // This item calls onToggle directly, unlike the switch in the footer, which
                    // only raises toggleRequested.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.toggle)) },
                        onClick = {
                            menuExpanded.value = false
                            onToggle()
                        }
                    )
                }
            }
        }
        // listOfNotNull drops a null address or port before joining with a bullet, so a port alone
        // yields just its formatted text.
        if (!sourceAddress.isNullOrBlank() || !sourcePort.isNullOrBlank()) {
            Text(
                text = listOfNotNull(sourceAddress, sourcePort?.let { stringResource(R.string.firewall_13, it) }).joinToString(" \u2022 "),
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (!destinationPort.isNullOrBlank() || !destinationAddress.isNullOrBlank()) {
            // A null side is shown as "*", so port 443 with no address renders "443 → *".
            SharedUiComponents.ltrText(
                "${destinationPort ?: "*"} \u2192 ${destinationAddress ?: "*"}",
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (!protocol.isNullOrBlank()) Text(protocol, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
        // The comment is cut to one line with an ellipsis so long notes cannot stretch the card.
        if (!comment.isNullOrBlank()) Text(
            text = comment,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (bytes != null || packets != null) {
                // If bytes is missing but packets is present, the footer shows "0 B".
                val byteCount = bytes ?: 0L
                // Human-readable size: B, KB, MB, then GB
                val byteText = if (byteCount < 1024L) {
                    "$byteCount B"
                } else {
                    // Each step divides by 1024 and moves up a unit while the value stays under
                    // 1024. For example, 1536 bytes gives "1.5 KB", 5,000,000 gives about 4882.8
                    // KB and so "4.8 MB", and 2,147,483,648 gives "2.00 GB". GB is the last unit,
                    // and String.format uses the default locale, so the decimal mark can vary.
                    val kilobytes = byteCount / 1024.0
                    if (kilobytes < 1024.0) {
                        String.format("%.1f KB", kilobytes)
                    } else {
                        val megabytes = kilobytes / 1024.0
                        if (megabytes < 1024.0) {
                            String.format("%.1f MB", megabytes)
                        } else {
                            String.format("%.2f GB", megabytes / 1024.0)
                        }
                    }
                }
                // A null packet count is shown as 0.
                Text(
                    text = stringResource(R.string.firewall_14, byteText, packets ?: 0L),
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.weight(1f)
                )
            } else {
                // With no counters, the spacer still pushes the switch to the row's end.
                Spacer(modifier = Modifier.weight(1f))
            }
            // The switch only sets toggleRequested to true and never resets it. Its checked state
            // follows disabled, so it stays put until the caller passes a new value.
            Switch(checked = !disabled, onCheckedChange = { toggleRequested.value = true })
        }
    }
}
