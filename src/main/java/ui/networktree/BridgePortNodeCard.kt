/*
 * Draws the inside of a bridge-port node card for the network tree map: a header row with a bridge
 * icon and an expand/collapse indicator, then a one-line label and a device-count line. It keeps
 * no state and handles no clicks; the caller passes the label, its fallback text, the count and
 * the expanded flag.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun BridgePortNodeCard(
    label: String?,
    fallbackLabel: String,
    deviceCount: Int,
    expanded: Boolean
) {
    // Fills the space it is given and, with SpaceBetween, keeps the header row at the top and the
    // device count at the bottom, with the label placed between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icon, so it has no content description.
            Icon(
                imageVector = AppIcons.bridgeIcon(),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
            // The weighted spacer takes the width left over between the two icons, pushing the
            // toggle icon toward the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Icon and description show the action rather than the state: expanded = true gives
            // the collapse icon and collapse text, false gives the expand ones.
            Icon(
                imageVector = if (expanded) AppIcons.collapseIcon() else AppIcons.expandIcon(),
                contentDescription = if (expanded) stringResource(R.string.nt_map_collapse_branch) else stringResource(R.string.nt_map_expand_branch),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        // A missing or blank label falls back to the alternative text
        Text(
            text = label.takeIf { !it.isNullOrBlank() } ?: fallbackLabel,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
        // deviceCount is the format argument of the string resource, so the wording and where the
        // number sits come from the resource.
        Text(
            text = stringResource(R.string.nt_map_branch_devices, deviceCount),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
