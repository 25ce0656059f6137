/*
 * Lays out the hotspot servers screen from one snapshot of UiState3: a summary card counting
 * enabled servers, a toggle bar, a progress row, error and notice lines, an empty message and a
 * lazy list of HotspotServerItem rows. Clearing the selection is sent to viewModel. The two toggle
 * buttons hand ServersToggleClick the target servers, expandedState and a mode of 0 or 1. Every
 * visible part is derived again from uiState on each recomposition.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.items
import com.galnemex.mikrotik.R

@Composable
fun HotspotServersContent(
    padding: PaddingValues,
    contentPadding: PaddingValues,
    uiState: State<UiState3>,
    viewModel: HostsViewModel2,
    expandedState: MutableState<Pair<Set<String>, Boolean>?>
) {
    // Reading the value once keeps servers, selection and the flags from the same state for the
    // whole pass.
    val uiStateValue = uiState.value
    val servers = uiStateValue.servers
    val selectedIds = uiStateValue.selectedIds
    // Only servers whose disabled flag is false are counted, so three servers with one disabled
    // give 2.
    val enabledCount = servers.count { !it.disabled }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val summaryPad = 12.dp
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = summaryPad, vertical = 5.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f)
            )
        ) {
            // The card also gets the State object itself, not just the count.
            ServersSummaryCard(serverCount = enabledCount, serversState = uiState)
        }

        if (servers.isNotEmpty()) {
            val targeted = servers.filter { it.id in selectedIds }
            // With nothing selected the buttons act on every server, otherwise only on the
            // selected ones. For servers A (enabled) and B (disabled) with only B selected, the
            // targets are [B]. The first button is then off because no target is enabled, while
            // the second is on.
            val toggleTargets = if (selectedIds.isEmpty()) servers else targeted

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = summaryPad, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = if (selectedIds.isEmpty()) {
                        stringResource(R.string.hs_servers_all)
                    } else {
                        // The label counts selectedIds, including any id that matches no listed
                        // server.
                        stringResource(R.string.hs_servers_selected, selectedIds.size)
                    },
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium
                )
                // Clear is offered only while something is selected, and it leaves the label back
                // on the "all" wording.
                if (selectedIds.isNotEmpty()) {
                    TextButton(
                        onClick = { viewModel.clearSelection() },
                        content = { Text(stringResource(R.string.clear)) }
                    )
                }

                // While busy, both buttons stay disabled whatever the targets are. Each click
                // handler is remembered with toggleTargets as its key, so it is rebuilt when the
                // target list changes and does not keep an earlier list. The 0 and 1 passed to
                // ServersToggleClick and CallbackAdapter tell the two buttons apart.
                val toggleActionsEnabled = !uiStateValue.busy
                //Disable action
                OutlinedButton(
                    onClick = remember(toggleTargets) { ServersToggleClick(toggleTargets, expandedState, 0) },
                    enabled = toggleActionsEnabled && toggleTargets.any { !it.disabled },
                    contentPadding = PaddingValues(horizontal = 9.dp),
                    content = { CallbackAdapter(selectedIds, 0) }
                )
                //Enable action
                OutlinedButton(
                    onClick = remember(toggleTargets) { ServersToggleClick(toggleTargets, expandedState, 1) },
                    enabled = toggleActionsEnabled && toggleTargets.any { it.disabled },
                    contentPadding = PaddingValues(horizontal = 9.dp),
                    content = { CallbackAdapter(selectedIds, 1) }
                )
            }
        }

        // Either flag shows the spinner, so a toggle in progress looks the same as a reload.
        if (uiStateValue.loading || uiStateValue.busy) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp))
            }
        }

        // Error and notice are independent, so both can show at once, with the error first.
        uiStateValue.error?.let { error ->
            Text(
                text = error,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }

        uiStateValue.notice?.let { notice ->
            Text(
                text = notice,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The empty message waits for loaded, so an empty list before the first load finishes
        // shows nothing.
        if (uiStateValue.loaded && servers.isEmpty()) {
            Text(
                text = stringResource(R.string.hs_servers_empty),
                modifier = Modifier.padding(16.dp)
            )
        }

        val listPad = 12.dp
        // Each row's key is the server id, or its name when the id is null. Compose requires these
        // keys to be unique within the list. The 88dp bottom padding leaves space after the last
        // row.
        LazyColumn(
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = listPad,
                top = 0.dp,
                end = listPad,
                bottom = 88.dp
            ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            content = { items(servers, key = { it.id ?: it.name }) { server -> HotspotServerItem(server, viewModel, uiState) } }
        )
    }
}
