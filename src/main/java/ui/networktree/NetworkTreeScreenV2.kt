/*
 * Shows the discovered devices as an indented tree with a search box. The screen asks the view
 * model to load the router once, then collects its device list and scan state. It turns the
 * devices into rows with buildTreeRows and filters them by the query. While the list is empty it
 * also shows NetworkTreeStateContent to explain why. TreeRowItem draws each row, indented by
 * depth, starting with the router row.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import ui.accesspoints.ApDiscoveryViewModel

/**
 * The network_tree route: the devices of [ApDiscoveryViewModel] as a tree under the router, with
 * a search that keeps matching devices. [onBack] is null where the screen is a start screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkTreeScreenV2(
    viewModel: ApDiscoveryViewModel,
    onOpenAccessPoints: () -> Unit,
    onBack: (() -> Unit)?,
    contentPadding: PaddingValues,
) {
    // Keyed on the view model, so it runs once per instance and again only if a different view
    // model is passed in.
    LaunchedEffect(viewModel) { viewModel.ensureRouterLoaded() }
    val devices by viewModel.devicesFlow.collectAsState()
    val uiState by viewModel.uiStateFlow.collectAsState()
    // remember keeps the query across recompositions, but the query is lost when the screen leaves
    // composition or the configuration changes.
    val query = remember { mutableStateOf("") }
    // Rows are rebuilt only when devices changes, not on every keystroke; the filter below works
    // on this cached list.
    val rows = remember(devices) { buildTreeRows(devices) }
    // Trimmed and lowercased, so "  AB:CD " is matched as ab:cd against lowercased fields.
    val q = query.value.trim().lowercase()
    // The router row always stays, and a device stays when any of its five fields contains the
    // query. Kept rows keep their depth and childCount, so a match can appear indented while its
    // parent row is hidden.
    val shown = if (q.isEmpty()) rows else rows.filter { r ->
        r.device == null || listOf(r.device.ipAddress, r.device.macAddress, r.device.hostname, r.device.identity, r.device.vendor)
            .any { it.lowercase().contains(q) }
    }
    Scaffold(
        modifier = Modifier.padding(contentPadding),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.nt_v2_title)) },
                navigationIcon = {
                    if (onBack != null) {
                        IconButton(onClick = onBack) { Icon(AppIcons.ArrowBack, contentDescription = null) }
                    }
                },
                actions = {
                    IconButton(onClick = viewModel::startDiscovery, enabled = !uiState.isScanning) {
                        // Refresh starts discovery and is disabled while isScanning, so no second
                        // scan can be started from here.
                        Icon(AppIcons.Refresh, contentDescription = null)
                    }
                    IconButton(onClick = onOpenAccessPoints) { Icon(AppIcons.accessPointsIcon(), contentDescription = null) }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item {
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.nt_map_search_placeholder)) },
                    singleLine = true,
                )
            }
            // With no devices yet, the state content says why (scanning, error, empty) and offers
            // the one action that helps.
            if (devices.isEmpty()) {
                item {
                    NetworkTreeStateContent(
                        presentation = NetworkTreePresentation(
                            mode = when {
                                // Scanning takes precedence over an error. During a scan with an
                                // old error still set, the mode is DISCOVERING with no action, and
                                // the error drives the view only once the scan has ended.
                                uiState.isScanning -> LoadState.DISCOVERING
                                uiState.error != null -> LoadState.ERROR
                                else -> LoadState.EMPTY_NETWORK
                            },
                            primaryAction = when {
                                uiState.isScanning -> PrimaryAction.NONE
                                uiState.error != null -> PrimaryAction.RETRY_CONNECTION
                                else -> PrimaryAction.DISCOVER_DEVICES
                            },
                            isBusy = uiState.isScanning,
                            showStaleDataWarning = false,
                            errorMessage = uiState.error,
                        ),
                        onRetryConnection = viewModel::loadRouter,
                        onDiscoverDevices = onOpenAccessPoints,
                        onQueryHierarchy = {},
                    )
                }
            }
            // Even with no devices, buildTreeRows returns the router row with childCount 0, so
            // that row still follows the state content.
            items(shown) { row -> TreeRowItem(row) }
        }
    }
}

/**
 * Draws one tree row. The router root gets the router icon and its count of direct children. A
 * device gets its name, its addresses and, when it has children, its child count.
 */
@Composable
private fun TreeRowItem(row: TreeRow) {
    // The indent is 20 dp per level: depth 1 starts at 20 dp and depth 3 at 60 dp.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = (row.depth * 20).dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(if (row.device == null) AppIcons.Router else AppIcons.IpAddress, contentDescription = null, modifier = Modifier.size(20.dp))
        Column(modifier = Modifier.weight(1f)) {
            val device = row.device
            if (device == null) {
                Text(stringResource(R.string.nt_map_branch_devices, row.childCount), style = MaterialTheme.typography.titleSmall)
            } else {
                // The name falls back from hostname to identity to IP address, so a device with
                // both of the first two blank shows its IP.
                Text(device.hostname.ifBlank { device.identity }.ifBlank { device.ipAddress }, style = MaterialTheme.typography.bodyMedium)
                // Blank addresses are dropped before joining, so a device with only an IP shows no
                // stray spaces; offline devices get the error color.
                Text(
                    listOf(device.ipAddress, device.macAddress).filter { it.isNotBlank() }.joinToString("  "),
                    style = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr),
                    color = if (device.isOnline) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                )
            }
        }
        // Leaf devices show no count, and the root's count is already its title.
        if (row.device != null && row.childCount > 0) {
            Text(stringResource(R.string.nt_map_branch_devices, row.childCount), style = MaterialTheme.typography.labelSmall)
        }
    }
}
