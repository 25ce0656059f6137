/*
 * Draws the content of one active hotspot session card inside a caller's Column: a leading
 * element, the user name with address and uptime beneath, and an optional disconnect button. The
 * selectable flag switches between two modes. When true, a checkbox replaces the leading icon and
 * the disconnect button is left out. When false, a tinted icon with a success-colored status dot
 * leads and the button trails. The checkbox and the button pass the whole session to the caller's
 * callbacks and stay disabled while the session id is null, so the checked state lives with the
 * caller.
 */
package ui.hotspot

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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.network2.ActiveSession
import app.icons.AppIcons
import app.theme.LocalExtColors
import app.ui.common.StatusDot

@Composable
internal fun ColumnScope.ActiveSessionCardContent(
    selectable: Boolean,
    checked: Boolean,
    session: ActiveSession,
    onCheckedChange: (ActiveSession) -> Unit,
    onDisconnect: (ActiveSession) -> Unit
) {
    val cs = MaterialTheme.colorScheme
    val primary = cs.primary
    val extColors = LocalExtColors.current
    // User + IP + Uptime
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (selectable) {
            // The new Boolean from the checkbox is ignored, so the caller must toggle its own
            // state for this session; a null id disables selection.
            Checkbox(checked = checked, onCheckedChange = { onCheckedChange(session) }, enabled = session.id != null)
        } else {
            // Hotspot icon with online dot
            Box(
                Modifier.size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative, so it has no content description.
                Icon(AppIcons.activeSession(), null, modifier = Modifier.size(18.dp), tint = primary)
                // Always-online indicator
                StatusDot(
                    color = extColors.success,
                    modifier = Modifier.align(Alignment.TopEnd).padding(1.dp),
                    size = 7.dp,
                    ringColor = extColors.success.copy(alpha = 0.4f)
                )
            }
        }
        // Weight 1f gives this column all remaining width, so a long user name ellipsizes instead
        // of pushing the trailing button off the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null user shows "-" on one line.
            Text(
                text = session.user ?: "-",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(modifier = Modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The address goes through the shared ltrText helper rather than plain Text, with
                // the same style and color as the uptime next to it.
                app.ui.common.SharedUiComponents.ltrText(
                    session.address ?: "-",
                    style = MaterialTheme.typography.labelSmall,
                    color = cs.onSurfaceVariant
                )
                Text("? ${session.uptime ?: "-"}", style = MaterialTheme.typography.labelSmall, color = cs.onSurfaceVariant)
            }
        }
        if (!selectable) {
            // The 48dp button gives a larger touch area around a 16dp icon; a null id disables
            // disconnecting.
            IconButton(
                modifier = Modifier.size(48.dp),
                onClick = { onDisconnect(session) },
                enabled = session.id != null,
                content = { Icon(AppIcons.close(), null, modifier = Modifier.size(16.dp)) }
            )
        }
    }
}
