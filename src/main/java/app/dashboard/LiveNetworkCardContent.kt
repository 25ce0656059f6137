/*
 * Draws a single-line row for the live network section of the dashboard. It holds a decorative
 * icon, the traffic interface name read from a DashboardUiState, and a short change-interface
 * label in the primary color.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/**
 * Only trafficInterfaceName is read from the held state, so changes to other fields do not alter
 * what this row shows.
 */
internal class LiveNetworkCardContent(private val liveNetwork: DashboardUiState) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null contentDescription marks the icon as decorative; the interface name text
            // carries the meaning.
            Icon(
                imageVector = AppIcons.liveIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            // weight(1f) gives the name all the space left after the icon and the label. A long
            // name is cut to one line with an ellipsis instead of pushing the label off the row.
            Text(
                text = liveNetwork.trafficInterfaceName,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // With no weight, the label keeps its natural width at the end of the row. It has no
            // click handler of its own here.
            Text(
                text = stringResource(R.string.dashboard_v3_change_interface_short),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
