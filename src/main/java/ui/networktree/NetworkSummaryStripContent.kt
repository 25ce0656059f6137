/*
 * Builds a two-part summary strip from two separate sets of counts. The strip counts fill a
 * wrapping row of coloured labels. The context counts and the interface name go into one smaller
 * formatted line below it.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun NetworkSummaryStripContent(contextOnline: Int, contextOffline: Int, contextUnknown: Int, interfaceName: String, stripOnline: Int, stripOffline: Int, stripUnknown: Int, stripDevices: Int) {
    // The 5dp gap separates the counts row from the context line.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // Items wrap onto new lines when space runs out, with 12dp between items and 6dp between
        // wrapped lines.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.fillMaxWidth()) {
            // The arguments are passed in the same order as the callee's parameters: online,
            // offline, unknown, devices.
            NetworkSummaryCountsContent(stripOnline, stripOffline, stripUnknown, stripDevices)
        }
        // A blank interface name, whether empty or whitespace only, is replaced by the localized
        // all-interfaces text before formatting.
        Text(
            stringResource(
                R.string.nt_map_context,
                contextOnline,
                contextOffline,
                contextUnknown,
                if (interfaceName.isBlank()) stringResource(R.string.nt_map_all_interfaces) else interfaceName,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
