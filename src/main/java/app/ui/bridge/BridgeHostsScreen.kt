/*
 * Draws the bridge host list: filterBridgeHosts narrows and orders the view model's hosts by the
 * search text, and BridgeHostsScreen lays them out under a top bar with back and refresh. State
 * flows one way: the screen reads uiState, and every change, whether search text, reload or
 * leaving after an expired session, goes back through the view model or ActionCallback. Refresh
 * stays disabled while a load runs, and each host is drawn by BridgeHostRow as a card with its MAC
 * and port details.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.BridgeHost
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/** The hosts whose MAC, interface, bridge or VLAN contains [query] (all when blank), by MAC. */
fun filterBridgeHosts(hosts: List<BridgeHost>, query: String): List<BridgeHost> {
    // Trimmed and lowercased once, so " AA:bB " matches "aa:bb:..." in any case; a blank query
    // becomes empty and keeps every host.
    val q = query.trim().lowercase()
    // Null fields are skipped, so a host with no VLAN is matched on the other three; sortedBy is
    // stable and puts a null MAC first as the empty string, keeping equal MACs in input order.
    return hosts
        .filter { h ->
            q.isEmpty() || listOfNotNull(h.macAddress, h.onInterface, h.bridge, h.vlanId).any { it.lowercase().contains(q) }
        }
        .sortedBy { it.macAddress.orEmpty() }
}

/**
 * The bridge_hosts route: the router's bridge host table (MAC, port, bridge, VLAN), loaded when
 * the screen opens. [dashboardRoute] shows the pin-to-dashboard entry where the route may be pinned.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BridgeHostsScreen(
    navController: NavController,
    viewModel: BridgeHostsViewModel,
    contentPadding: PaddingValues,
    dashboardRoute: Boolean = false,
) {
    // Keyed on viewModel, so the load runs once when the screen enters composition and again only
    // if a different view model is passed, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.loadHosts() }
    val state by viewModel.uiState.collectAsState()
    // Recomputed on every recomposition from the current hosts and query, so typing filters at
    // once without a reload.
    val shown = filterBridgeHosts(state.hosts, state.searchQuery)
    Scaffold(
        modifier = Modifier.padding(contentPadding),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.bridge_hosts_17)) },
                navigationIcon = {
                    IconButton(onClick = { SharedUiComponents.safePop(navController) }) { Icon(AppIcons.ArrowBack, contentDescription = null) }
                },
                actions = {
                    IconButton(onClick = viewModel::loadHosts, enabled = !state.isLoading) { Icon(AppIcons.Refresh, contentDescription = null) }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (state.isLoading) {
                item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
            }
            item {
                OutlinedTextField(
                    value = state.searchQuery,
                    onValueChange = viewModel::setSearch,
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = { Icon(AppIcons.searchIcon, contentDescription = null) },
                    placeholder = { Text(stringResource(R.string.search)) },
                    singleLine = true,
                )
            }
            state.error?.let { error ->
                item { Text(error, color = MaterialTheme.colorScheme.error) }
            }
            // Shows whenever nothing is listed, including a search that filters out every host,
            // but never beside the progress bar or an error.
            if (shown.isEmpty() && !state.isLoading && state.error == null) {
                item { Text(stringResource(R.string.bridge_hosts_empty), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            }
            // Rows are keyed by host id, falling back to the hash code's text when id is null;
            // LazyColumn keys must be unique among the shown rows.
            items(shown, key = { it.id ?: it.hashCode().toString() }) { host -> BridgeHostRow(host) }
        }
    }

    // The router refused the session: OK or a dismissal goes back to the router login.
    if (state.sessionExpired) {
        // Dismissal and OK build the same ActionCallback from the view model and controller, told
        // apart only by code 1 or 0; the cast needs it to be a no-argument function.
        AlertDialog(
            onDismissRequest = ActionCallback(viewModel, navController, 1) as () -> Unit,
            confirmButton = {
                TextButton(onClick = ActionCallback(viewModel, navController, 0) as () -> Unit) { Text(stringResource(R.string.ok)) }
            },
            title = { Text(stringResource(R.string.session_expired_title)) },
            text = { Text(stringResource(R.string.session_expired_message)) },
        )
    }
}

@Composable
private fun BridgeHostRow(host: BridgeHost) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The MAC is forced left-to-right so its colon-separated pairs keep their order
                // under a right-to-left locale, and it takes the row's spare width before the
                // badge.
                Text(
                    host.macAddress.orEmpty(),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr),
                )
                // A null local value counts as not local, so the badge shows only for true.
                if (host.local == true) Text("local", style = MaterialTheme.typography.labelSmall)
            }
            // Null and blank parts are left out before joining; with interface ether2, no bridge
            // and VLAN 10 the line reads "ether2 • VLAN 10".
            Text(
                listOfNotNull(host.onInterface, host.bridge, host.vlanId?.let { "VLAN $it" }).filter { it.isNotBlank() }.joinToString(" • "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
