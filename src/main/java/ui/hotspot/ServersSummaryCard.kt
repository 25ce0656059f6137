/*
 * Shows a two-line hotspot server summary inside a column: a bold count line followed by a help
 * line. Because it reads serversState.value during composition, a change to that state recomposes
 * the summary.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.ServersSummaryCard(
    serverCount: Int,
    serversState: State<UiState3>
) {
    Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The format string gets two numbers: serverCount as passed in, then the size of the
        // servers list held in the state, e.g. 2 and 5.
        Text(stringResource(R.string.hs_servers_summary, serverCount, serversState.value.servers.size), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        Text(stringResource(R.string.hs_servers_help), style = MaterialTheme.typography.bodySmall)
    }
}
