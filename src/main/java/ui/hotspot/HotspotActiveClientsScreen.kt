/*
 * Renders the hotspot active-clients screen: it starts a load through ClientListViewModel,
 * collects its UI state, and derives from it a filtered, sorted client list plus traffic totals
 * and server names. HotspotActiveClientsScreen owns the short-lived dialog and menu flags and
 * passes state and callbacks down to the header, settings panel, charts, sort/filter bar and
 * per-client cards defined here. User actions go back up as view-model calls (refresh, sort,
 * filter, toggles, disconnect, queue creation), and the new state comes back down through
 * recomposition. Charts and header totals cover every loaded client, while the card list shows
 * only clients that pass the search and server filter. A byte formatter and small row composables
 * serve the detail dialog and settings.
 */
package ui.hotspot

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network2.ActiveSession
import app.theme.LocalExtColors
import app.ui.common.LocalNotificationText
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import androidx.navigation.NavController
import java.util.Locale

private val clientChartColors = listOf(
    Color(0xFF1976D2), Color(0xFF00897B), Color(0xFFF57C00),
    Color(0xFF7B1FA2), Color(0xFFC62828), Color(0xFF2E7D32),
    Color(0xFF5C6BC0), Color(0xFFE91E63), Color(0xFF00BCD4), Color(0xFFFF5722)
)

/**
 * Stacks a titled header above the server-distribution and top-consumers cards; the screen passes
 * the full client list, so the charts ignore the current search text and server filter.
 */
@Composable
internal fun ChartsSection(list: List<ActiveSession>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(AppIcons.barChart(), null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(6.dp))
            Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_charts), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        }
        ServerDistributionCard(list)
        TopConsumersCard(list)
    }
}

/**
 * Draws one client as a bordered, clickable card whose inner content depends on showDetailedCards
 * and isSelected. Missing byte counters count as zero in the total, so a session with bytesIn 300
 * and no bytesOut gets a total of 300. Only onClick is handled here; the disconnect and queue
 * callbacks are passed through to the inner content.
 */
@Composable
internal fun ClientCard(
    client: ActiveSession,
    isSelected: Boolean,
    showDetailedCards: Boolean,
    onClick: () -> Unit,
    onDisconnect: () -> Unit,
    onAddDirectQueue: () -> Unit
) {
    val total = (client.bytesIn ?: 0L) + (client.bytesOut ?: 0L)
    val ext = LocalExtColors.current
    val cs = MaterialTheme.colorScheme
    val accentColor = cs.surfaceVariant.copy(alpha = 0.55f)
    val iconTint = cs.onSurfaceVariant
    val stripBg = cs.outlineVariant.copy(alpha = 0.35f)

    // animateContentSize animates the card's height when its inner content grows or shrinks, for
    // example when selection or the detailed-card setting changes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .animateContentSize()
            .clickable { onClick() },
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, stripBg)
    ) {
        // The inner call gets the derived total and colour values, and its result is invoked with
        // the Card's ColumnScope receiver, so its children are laid out in the card's column.
        ClientCard(
            showDetailedCards,
            total,
            client,
            isSelected,
            accentColor.value.toLong(),
            iconTint.value.toLong(),
            ext,
            onDisconnect,
            onAddDirectQueue
        )(this)
    }
}

/**
 * Wraps the header content in a full-width low-container surface; the arguments go unchanged to
 * HeroHeaderContent, but in a different order, with autoRefreshEnabled first.
 */
@Composable
internal fun HeroHeader(connectedCount: Int, downloadBytes: Long, uploadBytes: Long, serverCount: Int, autoRefreshEnabled: Boolean) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        HeroHeaderContent(
            autoRefreshEnabled,
            connectedCount,
            downloadBytes,
            uploadBytes,
            serverCount
        )
    }
}

/**
 * Draws a rounded tile with an icon, a bold label and a smaller caption below it, all centred. The
 * caller's modifier comes first in the chain, so sizing such as weight is applied before clipping,
 * background and padding.
 */
@Composable
internal fun HeroStatCard(
    icon: ImageVector,
    caption: String,
    label: String,
    tint: Color,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 4.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = tint
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = caption,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows an icon and a one-line label in a rounded, tinted row; a long label is cut off with an
 * ellipsis instead of wrapping.
 */
@Composable
internal fun QuickStatChip(icon: ImageVector, label: String, modifier: Modifier) {
    val cs = MaterialTheme.colorScheme
    val bg = cs.surfaceVariant.copy(alpha = 0.42f)
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(bg)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = cs.onSurfaceVariant
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = cs.onSurface,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

// ============================================================================
// Main Screen
// ============================================================================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HotspotActiveClientsScreen(navController: NavController, viewModel: ClientListViewModel, values: PaddingValues, showBack: Boolean) {
    val ctx = LocalContext.current
    // Errors from the UI state are posted through the notification provider taken from the
    // composition, not shown inline.
    val errorClassifier = LocalNotificationText.current
    val ui by viewModel.uiState.collectAsState()

    // These dialog and menu flags are kept in this composition only, not in the view model, and
    // are handed to child composables together with setters.
    var showChartsExpanded by remember { mutableStateOf(false) }
    var showDisconnectDialog by remember { mutableStateOf(false) }
    var sortMenuExpanded by remember { mutableStateOf(false) }
    var serverMenuExpanded by remember { mutableStateOf(false) }
    // A non-null value opens the detail dialog for that client; card taps set it and every dialog
    // button clears it.
    var selectedClient by remember { mutableStateOf<ActiveSession?>(null) }

    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadClients() }

    // Keyed on the error value, so each new message is posted once and then cleared. Clearing
    // changes the key to null, which reruns the effect as a no-op, so a later identical message is
    // still posted.
    LaunchedEffect(ui.error) {
        ui.error?.let { message ->
            errorClassifier.post(message); viewModel.clearError()
        }
    }

    // While the session is marked expired, both dismissing and OK reset the view-model state and
    // pop the back stack, so the dialog never closes without leaving the screen.
    if (ui.sessionExpired) {
        AlertDialog(onDismissRequest = { viewModel.resetState(); navController.popBackStack() },
            title = { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.error_session_expired)) },
            text = { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.error_session_expired_message)) },
            confirmButton = { TextButton(onClick = { viewModel.resetState(); navController.popBackStack() }) { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.ok)) } })
    }

    // Optional fields that are null or blank get no row, while address and MAC always appear and
    // fall back to the not-available text.
    selectedClient?.let { client ->
        AlertDialog(onDismissRequest = { selectedClient = null },
            title = { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_client_details)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.address), client.address ?: androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_na))
                    DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_mac), client.macAddress ?: androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_na))
                    if (!client.server.isNullOrBlank()) DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_server), client.server)
                    if (!client.uptime.isNullOrBlank()) DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_uptime), client.uptime)
                    if (!client.sessionTimeLeft.isNullOrBlank()) DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.um_adv_session_timeout), client.sessionTimeLeft)
                    if (!client.loginBy.isNullOrBlank()) DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_login_by), client.loginBy)
                    DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_download), formatClientBytes(client.bytesIn))
                    DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_upload), formatClientBytes(client.bytesOut))
                    // Idle time appears only when it parses as a positive whole number: "45" is
                    // shown as 45s, while "0", null or text that is not a plain integer hides the
                    // row.
                    if ((client.idleTime?.toIntOrNull() ?: 0) > 0) {
                        DetailRow(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.um_adv_idle_time), "${client.idleTime}s")
                    }
                }
            },
            confirmButton = { TextButton(onClick = { viewModel.disconnectClient(client.id); selectedClient = null }) { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_disconnect)) } },
            dismissButton = { TextButton(onClick = { selectedClient = null }) { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.ok)) } })
    }

    // The query is trimmed and lowercased once, so "  Ab " matches fields that contain "ab"; a
    // blank query matches every client.
    val q = ui.searchQuery.trim().lowercase(Locale.ROOT)
    // Recomputed only when the clients, normalised query, server filter or sort settings change. A
    // client is kept when the query is a substring of its user, address, MAC or server, and, if a
    // server filter is set, its server equals that name exactly.
    val filteredClients = remember(ui.clients, q, ui.filterServer, ui.sortMode, ui.sortAscending) {
        var list = ui.clients.filter { client ->
            val matchesSearch = q.isBlank() ||
                (client.user?.lowercase()?.contains(q) ?: false) ||
                (client.address?.lowercase()?.contains(q) ?: false) ||
                (client.macAddress?.lowercase()?.contains(q) ?: false) ||
                (client.server?.lowercase()?.contains(q) ?: false)
            val matchesServer = ui.filterServer.isNullOrBlank() || client.server == ui.filterServer
            matchesSearch && matchesServer
        }

        // Each key has a base order, ascending for NAME and descending for the others, with
        // missing values taken as empty text or zero. The ascending flag keeps that base order
        // when true and reverses the whole list when false.
        list = when (ui.sortMode) {
            ClientSortKey.NAME -> list.sortedBy { client: ActiveSession -> client.user ?: ""}
            ClientSortKey.UPLOAD -> list.sortedByDescending { client: ActiveSession -> client.bytesOut ?: 0L }
            // Download and upload sort by that counter, with missing counters taken as zero.
            ClientSortKey.DOWNLOAD -> list.sortedByDescending { client: ActiveSession ->
                client.bytesIn ?: 0L
            }
            // Uptime is ordered by its text value.
            ClientSortKey.UPTIME -> list.sortedByDescending { client: ActiveSession -> client.uptime ?: "" }
        }
        if (!ui.sortAscending) list.reversed() else list
    }

    // Totals cover all loaded clients, not the filtered list, with missing counters counted as
    // zero.
    val totalDown = remember(ui.clients) { ui.clients.sumOf { client: ActiveSession -> client.bytesIn ?: 0L } }
    val totalUp = remember(ui.clients) { ui.clients.sumOf { client: ActiveSession-> client.bytesOut ?: 0L } }
    // Distinct, non-blank server names in sorted order; the header shows how many there are and
    // the filter bar offers them as choices.
    val serverNames = remember(ui.clients) { ui.clients.mapNotNull { it.server }.filter { it.isNotBlank() }.distinct().sorted() }

    // The top bar gets the chart and disconnect flags owned by this screen together with lambdas
    // that set them.
    Scaffold(
        topBar = {
            TopBar(showBack, navController, viewModel, showChartsExpanded, { showChartsExpanded = it }, showDisconnectDialog, { showDisconnectDialog = it })
        },
        content = { innerPadding ->
            PullToRefreshBox(
                isRefreshing = ui.isLoading,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.padding(values).padding(innerPadding).fillMaxSize()
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The connected count is the size of the full client list, not the filtered
                    // count shown in the filter bar.
                    HeroHeader(ui.clients.size, totalDown, totalUp, serverNames.size, ui.autoRefresh)

                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.28f),
                        thickness = 1.dp
                    )

                    // weight(1f) gives the list the height left over below the header and divider.
                    LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
                        if (ui.showSettings) {
                            // The settings panel is the first list item, so it scrolls with the
                            // clients; each callback only forwards to the view model.
                            item { SettingsPanel(ui, { viewModel.toggleCharts() }, { viewModel.toggleAutoRefresh() }, { viewModel.toggleDetailedCards() }, { viewModel.toggleViewMode(it) }) }
                        }

                        // Charts need both the setting and at least one client; an empty list
                        // shows no chart item.
                        if (ui.showCharts && ui.clients.isNotEmpty()) {
                            item { ChartsSection(ui.clients) }
                        }

                        item {
                            // The bar scrolls with the list and gets filteredClients.size, so its
                            // count follows the current search and server filter.
                            SortFilterBar(
                                ui, serverNames, sortMenuExpanded, serverMenuExpanded,
                                { sortMenuExpanded = it }, { serverMenuExpanded = it },
                                { mode -> viewModel.setSortMode(mode) }, { viewModel.toggleSortOrder() },
                                { server -> viewModel.setFilterServer(server) }, filteredClients.size
                            )
                        }

                        // A session without an id is keyed by MAC and address; LazyColumn needs
                        // every key in the list to be unique. A card tap opens the detail dialog,
                        // while the selected look comes from expandedClientId in the state.
                        items(filteredClients, key = { it.id ?: "${it.macAddress}|${it.address}" }) { client ->
                            ClientCard(client, client.id == ui.expandedClientId, ui.showDetailedCards, { selectedClient = client }, { viewModel.disconnectClient(client.id) }, { viewModel.createDirectQueue(client) })
                        }

                        // Trailing spacer so the last card is not flush with the bottom edge.
                        item { Spacer(Modifier.height(16.dp)) }
                    }
                }
            }
        }
    )

}

/**
 * Counts clients per server and passes the counts, sorted from largest down, together with the
 * largest count and the total, to the inner content. For servers a, a, null and blank, the counts
 * are a: 2 and the unspecified label: 2.
 */
@Composable
internal fun ServerDistributionCard(list: List<ActiveSession>) {
    // The label is read outside remember because stringResource is composable, and it is a
    // remember key so the grouping is rebuilt when the label text changes.
    val unspecifiedLabel = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.hotspot_unspecified_server)
    val serverDist = remember(list, unspecifiedLabel) {
        // Clients without a server name are grouped under the "unspecified" label.
        list.groupBy { client -> (client.server ?: "").ifBlank { unspecifiedLabel } }
            .mapValues { entry: Map.Entry<String, List<ActiveSession>> -> entry.value.size }
            .entries
            .sortedByDescending { entry: Map.Entry<String, Int> -> entry.value }
    }
    // An empty client list gives no groups, so no card is drawn.
    if (serverDist.isEmpty()) return
    // For counts 5, 3 and 2, maxCount is 5 and totalCount is 10.
    val maxCount = remember(serverDist) { serverDist.maxOf { it.value } }
    val totalCount = remember(serverDist) { serverDist.sumOf { it.value } }
    Card(modifier = Modifier, shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
        // As with ClientCard, the inner call's result is invoked with the Card's ColumnScope
        // receiver.
        ServerDistributionCard(serverDist, totalCount, maxCount)(this)
    }
}

/**
 * Wraps the settings content in a translucent card; every callback is passed through unchanged.
 */
@Composable
internal fun SettingsPanel(
    ui: ClientListUiState,
    onToggleCharts: () -> Unit,
    onToggleAutoRefresh: () -> Unit,
    onToggleDetailedCards: () -> Unit,
    onViewModeChange: (ViewMode) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
    ) {
        SettingsPanelContent(ui, onToggleCharts, onToggleAutoRefresh, onToggleDetailedCards, onViewModeChange)
    }
}

/**
 * Both menu-open flags are held by the caller and changed through callbacks, so this bar keeps no
 * state of its own.
 */
@Composable
internal fun SortFilterBar(
    ui: ClientListUiState,
    serverNames: List<String>,
    sortMenuExpanded: Boolean,
    serverMenuExpanded: Boolean,
    onSortMenuExpandedChange: (Boolean) -> Unit,
    onServerMenuExpandedChange: (Boolean) -> Unit,
    onSortModeChange: (ClientSortKey) -> Unit,
    onToggleSortOrder: () -> Unit,
    onServerFilterChange: (String?) -> Unit,
    resultCount: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The result count is the number of clients after filtering, as given by the caller.
        Text(
            text = stringResource(R.string.um_adv_results_count, resultCount),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Box {
                // Tapping the chip opens the sort menu, while its trailing control toggles the
                // sort order directly.
                AssistChip(
                    onClick = { onSortMenuExpandedChange(true) },
                    label = { SortModeLabel(ui) },
                    leadingIcon = { SortLeadingIcon() },
                    trailingIcon = { SortOrderToggle(ui, onToggleSortOrder) },
                    colors = AssistChipDefaults.assistChipColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                )
                // Dismissing the menu only closes it and leaves the sort mode unchanged.
                DropdownMenu(
                    expanded = sortMenuExpanded,
                    onDismissRequest = { onSortMenuExpandedChange(false) }
                ) {
                    SortModeMenuItems(onSortModeChange, onSortMenuExpandedChange)
                }
            }
            // The server filter is only offered when there are servers to pick from.
            if (serverNames.isNotEmpty()) {
                Box {
                    AssistChip(
                        onClick = { onServerMenuExpandedChange(true) },
                        label = { ServerFilterLabel(ui) },
                        leadingIcon = { ServerLeadingIcon() },
                        colors = AssistChipDefaults.assistChipColors(
                            containerColor = if (ui.filterServer != null) {
                                // The chip is tinted with the primary colour while a server filter
                                // is set, so an active filter stands out.
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant
                            }
                        )
                    )
                    DropdownMenu(
                        expanded = serverMenuExpanded,
                        onDismissRequest = { onServerMenuExpandedChange(false) }
                    ) {
                        ServerMenuItems(onServerFilterChange, onServerMenuExpandedChange, serverNames)
                    }
                }
            }
        }
    }
}

/**
 * Picks up to eight clients with the highest combined download and upload. maxTraffic is the
 * largest of those totals, so with totals 500, 300 and 200 it is 500; the fallback of 1 applies
 * only to an empty list, which returns before any drawing.
 */
@Composable
internal fun TopConsumersCard(list: List<ActiveSession>) {
    val topClients = remember(list) {
        list.sortedByDescending { client: ActiveSession -> (client.bytesIn ?: 0L) + (client.bytesOut ?: 0L) }.take(8)
    }
    val maxTraffic = remember(topClients) { topClients.maxOfOrNull { client -> (client.bytesIn ?: 0L) + (client.bytesOut ?: 0L) } ?: 1L }
    if (topClients.isEmpty()) return
    Card(modifier = Modifier, shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
        TopConsumersCardContent(
            topClients,
            maxTraffic
        )
    }
}

// ============================================================================
// Helper Functions
// ============================================================================

private fun formatClientBytes(bytes: Long?): String {
    // Null and zero both give "0" with no unit.
    if (bytes == null || bytes == 0L) return "0"
    val d = bytes.toDouble().coerceAtLeast(0.0)
    // Thresholds are powers of 1024: 512 gives "512 B", 1536 gives "1.5 KB" and 1572864 gives
    // "1.50 MB". String.format uses the default locale, so the decimal separator can be a comma.
    return when {
        d >= 1073741824 -> String.format("%.2f GB", d / 1073741824)
        d >= 1048576 -> String.format("%.2f MB", d / 1048576)
        d >= 1024 -> String.format("%.1f KB", d / 1024)
        else -> "$bytes B"
    }
}

/**
 * Puts the label on the left and the value on the right; top alignment keeps both at the top when
 * a long value wraps.
 */
@Composable
internal fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium)
        Text(value, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * A label with a switch on the right, the switch height held at 28dp to keep the row compact.
 */
@Composable
internal fun SettingRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.bodySmall)
        // The switch only toggles; the new checked value is not passed on.
        Switch(checked = checked, onCheckedChange = { onToggle() }, modifier = Modifier.height(28.dp), colors = SwitchDefaults.colors(checkedTrackColor = MaterialTheme.colorScheme.primary))
    }
}
