/*
 * Draws the body of the on/off card for rogue DHCP protection: a tinted icon tile with a title and
 * status line on the left, and a Switch on the right. Every colour, icon and status text is picked
 * from the one enabled flag. The composable holds no state of its own. A tap only calls onToggle,
 * so the row changes only after the caller passes a new enabled value back in.
 */
package app.ui.roguedhcp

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
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.EnableCardContent(enabled: Boolean, onToggle: (Boolean) -> Unit) {
    // Full width with SpaceBetween pushes the icon-and-text group to the left edge and the switch
    // to the right, inside 16 dp of padding.
    Row(
        modifier              = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A 44 dp tile with 12 dp rounded corners. Its background is the icon's colour at low
            // alpha: primary at 0.15 when on, onSurfaceVariant at 0.12 when off.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (enabled) MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
                        else         MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has a null contentDescription. Its image and tint flip together with
                // the tile colour.
                Icon(
                    imageVector        = if (enabled) AppIcons.EnabledIcon else AppIcons.disabledIcon(),
                    contentDescription = null,
                    modifier           = Modifier.size(24.dp),
                    tint               = if (enabled) MaterialTheme.colorScheme.primary
                                         else         MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text       = stringResource(R.string.rogue_dhcp_8),
                    fontWeight = FontWeight.Bold,
                    style      = MaterialTheme.typography.titleSmall
                )
                // The status line switches between two string resources depending on enabled.
                Text(
                    text  = if (enabled) stringResource(R.string.rogue_dhcp_9)
                            else          stringResource(R.string.rogue_dhcp_10),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // onToggle is passed straight through, so it receives the checked value the user asked
        // for, not the current one.
        Switch(
            checked         = enabled,
            onCheckedChange = onToggle,
            colors          = SwitchDefaults.colors(
                checkedThumbColor       = MaterialTheme.colorScheme.onPrimary,
                checkedTrackColor       = MaterialTheme.colorScheme.primary,
                uncheckedThumbColor     = MaterialTheme.colorScheme.outline,
                uncheckedTrackColor     = MaterialTheme.colorScheme.surfaceVariant,
                uncheckedBorderColor    = MaterialTheme.colorScheme.outlineVariant,
            )
        )
    }
}
