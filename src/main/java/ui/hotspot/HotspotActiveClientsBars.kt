package ui.hotspot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.ActiveSession
import com.galnemex.mikrotik.R

// Parts of the hotspot active-clients screen: the top bar, the settings panel body, the sort and
// server chips with their menus, and the top-consumers card body.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBar(
    showBack: Boolean,
    navController: NavController,
    viewModel: ClientListViewModel,
    menuExpanded: Boolean,
    onMenuExpanded: (Boolean) -> Unit,
    confirmDisconnectAll: Boolean,
    onConfirmDisconnectAll: (Boolean) -> Unit,
) {
    TopAppBar(
        title = { Text(stringResource(R.string.label_hotspot_active)) },
        navigationIcon = {
            if (showBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.ArrowBack, null) }
            }
        },
        actions = {
            IconButton(onClick = { viewModel.refresh() }) { Icon(AppIcons.Refresh, stringResource(R.string.refresh)) }
            IconButton(onClick = { viewModel.toggleSettings() }) { Icon(AppIcons.Settings, stringResource(R.string.settings_title)) }
            Box {
                IconButton(onClick = { onMenuExpanded(true) }) { Icon(AppIcons.MoreVert, null) }
                DropdownMenu(menuExpanded, { onMenuExpanded(false) }) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.hotspot_disconnect)) },
                        onClick = {
                            onMenuExpanded(false)
                            onConfirmDisconnectAll(true)
                        },
                    )
                }
            }
        },
    )
    // Disconnecting every client asks first; only the confirm button runs it.
    if (confirmDisconnectAll) {
        AlertDialog(
            onDismissRequest = { onConfirmDisconnectAll(false) },
            title = { Text(stringResource(R.string.hotspot_disconnect)) },
            confirmButton = {
                TextButton(onClick = {
                    onConfirmDisconnectAll(false)
                    viewModel.disconnectAll()
                }) { Text(stringResource(R.string.hotspot_disconnect)) }
            },
            dismissButton = {
                TextButton(onClick = { onConfirmDisconnectAll(false) }) { Text(stringResource(android.R.string.cancel)) }
            },
        )
    }
}

@Composable
internal fun ColumnScope.SettingsPanelContent(
    ui: ClientListUiState,
    onToggleCharts: () -> Unit,
    onToggleAutoRefresh: () -> Unit,
    onToggleDetailedCards: () -> Unit,
    onViewModeChange: (ViewMode) -> Unit,
) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
        SettingRow(stringResource(R.string.hotspot_charts), ui.showCharts, onToggleCharts)
        SettingRow(stringResource(R.string.label_auto_refresh), ui.autoRefresh, onToggleAutoRefresh)
        SettingRow(stringResource(R.string.settings_notifications_display_detailed), ui.showDetailedCards, onToggleDetailedCards)
        // The switch shows the grid layout as on and the list layout as off.
        SettingRow(ViewMode.GRID.name, ui.viewMode == ViewMode.GRID) {
            onViewModeChange(if (ui.viewMode == ViewMode.GRID) ViewMode.LIST else ViewMode.GRID)
        }
    }
}

@Composable
internal fun SortModeLabel(ui: ClientListUiState) {
    Text(ui.sortMode.name, style = MaterialTheme.typography.labelMedium)
}

@Composable
internal fun SortLeadingIcon() {
    Icon(AppIcons.Sort, null, modifier = Modifier.size(16.dp))
}

@Composable
internal fun SortOrderToggle(ui: ClientListUiState, onToggleSortOrder: () -> Unit) {
    Icon(
        if (ui.sortAscending) AppIcons.Upload else AppIcons.Download,
        null,
        modifier = Modifier.size(18.dp).clickable { onToggleSortOrder() },
    )
}

@Composable
internal fun SortModeMenuItems(onSortModeChange: (ClientSortKey) -> Unit, onExpandedChange: (Boolean) -> Unit) {
    ClientSortKey.entries.forEach { key ->
        DropdownMenuItem(
            text = { Text(key.name) },
            onClick = {
                onSortModeChange(key)
                onExpandedChange(false)
            },
        )
    }
}

@Composable
internal fun ServerFilterLabel(ui: ClientListUiState) {
    Text(ui.filterServer ?: stringResource(R.string.hotspot_all_servers), style = MaterialTheme.typography.labelMedium)
}

@Composable
internal fun ServerLeadingIcon() {
    Icon(AppIcons.Dns, null, modifier = Modifier.size(16.dp))
}

// The first entry clears the server filter by passing null.
@Composable
internal fun ServerMenuItems(onServerFilterChange: (String?) -> Unit, onExpandedChange: (Boolean) -> Unit, serverNames: List<String>) {
    DropdownMenuItem(
        text = { Text(stringResource(R.string.hotspot_all_servers)) },
        onClick = {
            onServerFilterChange(null)
            onExpandedChange(false)
        },
    )
    serverNames.forEach { name ->
        DropdownMenuItem(
            text = { Text(name) },
            onClick = {
                onServerFilterChange(name)
                onExpandedChange(false)
            },
        )
    }
}

// One row per client: its name and a bar of its traffic against the heaviest client's.
@Composable
internal fun ColumnScope.TopConsumersCardContent(topClients: List<ActiveSession>, maxTraffic: Long) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.w3_consumers), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
        topClients.forEachIndexed { index, client ->
            val traffic = (client.bytesIn ?: 0L) + (client.bytesOut ?: 0L)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    client.user ?: client.address ?: "-",
                    modifier = Modifier.width(96.dp),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(6.dp))
                LinearProgressIndicator(
                    progress = { if (maxTraffic > 0L) traffic.toFloat() / maxTraffic.toFloat() else 0f },
                    modifier = Modifier.weight(1f).height(6.dp),
                    color = chartColors[index % chartColors.size],
                )
            }
        }
    }
}
