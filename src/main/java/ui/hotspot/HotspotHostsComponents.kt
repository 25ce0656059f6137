/*
 * Renders the hotspot host list screen from a HostsViewModel's state flow, plus the pure helpers
 * it needs for export, sorting, byte formatting and list keys. The screen reads the state once per
 * composition and derives a filtered, searched and sorted host list and several totals with
 * remember. It lays them out as a header, an optional settings card, optional charts, filter
 * chips, a sort bar and one expandable card per host. Data changes and dialogs such as removal,
 * comment editing and session expiry go through view model calls. Menu, chart and expansion flags
 * stay as local Compose state. Hosts are requested by a one-time effect when the screen first
 * composes, so the list starts from whatever the view model already holds.
 */
package ui.hotspot

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import app.theme.LocalExtColors
import app.network2.HotspotHost
import app.ui.common.LocalNotificationText
import androidx.compose.material3.OutlinedTextField
import ui.accesspoints.ClipboardUtils
import app.ui.common.LtrText
import java.util.Locale

/**
 * Ten fixed colours shared by the server donut, its legend and the top-consumer bars. Callers pick
 * a colour with index % chartColors.size, so the eleventh server or bar wraps back to the first
 * colour, and a legend dot always matches the arc drawn with the same index.
 */
internal val chartColors = listOf(
    Color(0xFF00897B), Color(0xFF1976D2),
    Color(0xFFF57C00), Color(0xFF7B1FA2),
    Color(0xFFC62828), Color(0xFF2E7D32),
    Color(0xFF5C6BC0), Color(0xFFE91E63),
    Color(0xFF00BCD4), Color(0xFFFF5722),
)

/**
 * Top-level screen composable. It collects view model state, derives the visible list and totals,
 * shows up to three dialogs driven by state or local selection, and wires every user action either
 * to a local flag or to a view model method. outerPadding is applied as LazyColumn content
 * padding, on top of the Scaffold's inner padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HotspotHostsScreen(
    navController: NavController,
    viewModel: HostsViewModel,
    outerPadding: PaddingValues,
    showBackButton: Boolean,
) {
    val context = LocalContext.current
    val state by viewModel.readOnlyState.collectAsState()
    val snackbar = LocalNotificationText.current
    val configuration = LocalConfiguration.current
    // Orientation is judged from the configuration's dp size, so a square screen counts as
    // portrait and gets the compact two-row header below.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

    // These flags live in remember, not in the view model, so they reset whenever the screen
    // leaves composition. The view model only learns of sort, filter and server choices through
    // the callbacks passed to the sort bar and chips.
    var showSettings by remember { mutableStateOf(false) }
    var showCharts by remember { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }
    var sortMenuExpanded by remember { mutableStateOf(false) }
    var showFilters by remember { mutableStateOf(false) }
    var serverMenuExpanded by remember { mutableStateOf(false) }
    // Host whose remove-confirmation dialog is open. Null means no dialog. Both the status icon
    // and the more button of a card set it.
    var selectedHost by remember { mutableStateOf<HotspotHost?>(null) }

    // Keyed on Unit, so loadHosts runs once when the screen enters composition rather than on
    // every recomposition caused by new state.
    LaunchedEffect(Unit) {
        viewModel.loadHosts()
    }

    // Keyed on the message text. Clearing it after posting sets the key back to null, and the
    // restarted effect then does nothing. Without the clear, the same text arriving a second time
    // would leave the key unchanged and would not be posted again.
    LaunchedEffect(state.toastMessage) {
        state.toastMessage?.let { message ->
            snackbar.post(message)
            viewModel.clearMessage()
        }
    }

    // Both the OK button and an outside dismissal call dismissMenus and then pop the back stack,
    // so closing this dialog always leaves the screen.
    if (state.sessionExpired) {
        AlertDialog(
            onDismissRequest = {
                viewModel.dismissMenus()
                navController.popBackStack()
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.dismissMenus()
                    navController.popBackStack()
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.hotspot_hosts_3)) },
            text = { Text(stringResource(R.string.hotspot_hosts_26)) },
        )
    }

    // The dialog body shows only the MAC address, or a dash when it is null. OK calls removeHost
    // and then clears the selection, and Cancel or dismissal just clears it.
    selectedHost?.let { host ->
        AlertDialog(
            onDismissRequest = { selectedHost = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.removeHost(host)
                    selectedHost = null
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedHost = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.tag_what_next)) },
            text = { Text(host.macAddress ?: "—") },
        )
    }

    // The dialog stays open while editingCommentHostId is non-null, and nothing in this file
    // resets that field. Closing it therefore depends on saveComment or clearSearch changing it in
    // the view model. The text field is controlled: its value comes from state and every keystroke
    // goes to updateEditCommentText.
    if (state.editingCommentHostId != null) {
        AlertDialog(
            onDismissRequest = { viewModel.clearSearch() },
            confirmButton = {
                TextButton(onClick = { viewModel.saveComment() }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.clearSearch() }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.tag_what_next)) },
            text = { OutlinedTextField(value = state.editingCommentText, onValueChange = viewModel::updateEditCommentText) },
        )
    }

    val query = state.searchQuery.trim().lowercase(Locale.ROOT)
    // The list is recomputed only when one of these six inputs changes. Any further state field
    // read inside the block must be added as a key, or the list will keep showing results from
    // before that field changed.
    val filteredHosts = remember(
        state.hosts,
        query,
        state.filterMode,
        state.filterServer,
        state.sortMode,
        state.sortAscending,
    ) {
        // Steps run in this order: status filter, server filter, text search, sort, then optional
        // reversal. AUTHORIZED keeps only authorized == true, so a null flag counts as
        // unauthorized. This matches the chip count, which is computed as total minus authorized.
        var result: List<HotspotHost> = when (state.filterMode) {
            HostFilter.ALL -> state.hosts
            HostFilter.AUTHORIZED -> state.hosts.filter { it.authorized == true }
            HostFilter.UNAUTHORIZED -> state.hosts.filter { it.authorized != true }
            HostFilter.BYPASSED -> state.hosts.filter { it.bypassed == true }
            HostFilter.WITH_COMMENT -> state.hosts.filter { !it.comment.isNullOrBlank() }
        }
        val server = state.filterServer
        // A null or blank server filter means all servers. A host with a null server is compared
        // as an empty string, so it never matches a chosen server name.
        if (!server.isNullOrBlank()) {
            result = result.filter { (it.server ?: "") == state.filterServer }
        }
        if (!query.isBlank()) {
            // A host is kept if any of six fields contains the query as a substring. For example,
            // the query 192.168 matches through address or toAddress, and a partial MAC such as
            // aa:bb matches through macAddress.
            result = result.filter { host ->
                (host.macAddress ?: "").lowercase(Locale.ROOT).contains(query) ||
                    (host.address ?: "").lowercase(Locale.ROOT).contains(query) ||
                    (host.toAddress ?: "").lowercase(Locale.ROOT).contains(query) ||
                    (host.server ?: "").lowercase(Locale.ROOT).contains(query) ||
                    (host.comment ?: "").lowercase(Locale.ROOT).contains(query) ||
                    (host.foundBy ?: "").lowercase(Locale.ROOT).contains(query)
            }
        }
        // sortedWith is stable, so hosts with equal keys keep their filtered order. IP order comes
        // from ipToLong, so every unparsable address shares Long.MAX_VALUE and groups at the end.
        // Missing byte counts sort as 0, and MAC and uptime are compared as plain text.
        val sorted = when (state.sortMode) {
            HostSortField.IP -> result.sortedWith(compareBy { ipToLong(it.address) })
            HostSortField.MAC -> result.sortedWith(compareBy { it.macAddress ?: "" })
            HostSortField.DOWNLOAD -> result.sortedWith(compareBy { it.bytesIn ?: 0L })
            HostSortField.UPLOAD -> result.sortedWith(compareBy { it.bytesOut ?: 0L })
            HostSortField.UPTIME -> result.sortedWith(compareBy { it.uptime ?: "" })
        }
        // Descending order reverses the ascending list instead of using a reversed comparator.
        // Hosts that share a key, such as the Long.MAX_VALUE group, therefore move to the front in
        // reversed relative order.
        if (!state.sortAscending) sorted.reversed() else sorted
    }

    // Null and blank server names are dropped, duplicates removed and the rest sorted
    // alphabetically. An empty result hides both the server chip in the sort bar and the server
    // donut.
    val serverNames = remember(state.hosts) {
        state.hosts.mapNotNull { it.server }.filter { !it.isBlank() }.distinct().sorted()
    }
    // These totals are taken over all hosts, not the filtered list, so header figures and chip
    // counts stay the same whatever filter or search is active. A null byte count adds 0.
    val totalDownload = remember(state.hosts) { state.hosts.sumOf { it.bytesIn ?: 0L } }
    val totalUpload = remember(state.hosts) { state.hosts.sumOf { it.bytesOut ?: 0L } }
    val authorizedCount = remember(state.hosts) { state.hosts.count { it.authorized == true } }
    val bypassedCount = remember(state.hosts) { state.hosts.count { it.bypassed == true } }
    val commentCount = remember(state.hosts) { state.hosts.count { !it.comment.isNullOrBlank() } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.hotspot_hosts_3)) },
                navigationIcon = {
                    if (showBackButton) {
                        // The back arrow appears only when the caller asks for it. It pops the
                        // same back stack that the session dialog uses.
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(AppIcons.ArrowBack, null)
                        }
                    }
                },
                actions = {
                    IconButton(onClick = { showCharts = !showCharts }) {
                        Icon(AppIcons.BarChart, null)
                    }
                    IconButton(onClick = { showSettings = !showSettings }) {
                        Icon(AppIcons.Settings, null)
                    }
                    Box {
                        IconButton(onClick = { showMenu = true }) {
                            Icon(AppIcons.MoreVert, stringResource(R.string.tag_what_next))
                        }
                        // CSV export shares hostsToCsv(filteredHosts), so the exported text holds
                        // exactly the hosts currently shown, in their shown order, not every
                        // loaded host. The menu closes before the share call.
                        DropdownMenu(showMenu, { showMenu = false }) {
                            DropdownMenuItem(
                                text = { Text("CSV") },
                                onClick = {
                                    showMenu = false
                                    ClipboardUtils.shareText(context, "Hotspot hosts CSV", hostsToCsv(filteredHosts))
                                },
                            )
                        }
                    }
                },
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentPadding = outerPadding,
        ) {
            // Item order in the list is header, settings card, charts, filter chips, sort bar,
            // then one card per host. The settings card and charts are present only while their
            // local flags are set.
            item {
                // Arguments are positional. The screen passes the authorized, bypassed and
                // commented counts into the header's second to fourth count parameters, and asks
                // for the compact layout whenever the screen is not landscape.
                HostsHeroHeader(
                    state.hosts.size,
                    authorizedCount,
                    bypassedCount,
                    commentCount,
                    totalDownload,
                    totalUpload,
                    state.autoRefresh,
                    !isLandscape,
                )
            }
            if (showSettings) {
                item {
                    // The card is shown by the local showSettings flag, and its two switches call
                    // the view model's toggles. The charts item below still follows the local
                    // showCharts flag.
                    HostsSettingsCard(
                        state,
                        { viewModel.toggleCharts() },
                        { viewModel.toggleAutoRefresh() },
                    )
                }
            }
            if (showCharts) {
                item {
                    HostsChartsSection(state.hosts, authorizedCount, totalDownload, totalUpload, serverNames)
                }
            }
            item {
                // Chip counts are totals over all hosts, computed above. Selecting a chip only
                // sets the filter mode in the view model, and the list recomputes when that state
                // comes back.
                HostsFilterChips(
                    state,
                    state.hosts.size,
                    authorizedCount,
                    bypassedCount,
                    commentCount,
                ) { mode -> viewModel.setFilterMode(mode) }
            }
            item {
                // The sort bar is stateless. Both menu-open flags live in this screen and are
                // passed down with their setters, and count is the size of the filtered list, not
                // the total.
                HostsSortBar(
                    state = state,
                    serverNames = serverNames,
                    sortMenuExpanded = sortMenuExpanded,
                    serverMenuExpanded = serverMenuExpanded,
                    onSortFieldMenu = { sortMenuExpanded = it },
                    onServerMenu = { serverMenuExpanded = it },
                    onSortFieldSelected = { viewModel.setSortField(it) },
                    onSortOrderClick = { viewModel.toggleSortOrder() },
                    onServerSelected = { viewModel.setFilterServer(it) },
                    count = filteredHosts.size,
                )
            }
            // Keying each row by hostKey keeps its remembered expanded flag with the same host
            // when the list is re-sorted or filtered. LazyColumn needs unique keys, so two hosts
            // without an id must differ in server, MAC or address.
            items(filteredHosts, key = { hostKey(it) }) { host ->
                var expanded by remember { mutableStateOf(false) }
                // onClick and onExpand both flip the same expanded flag, and onSelect and onAction
                // both open the remove dialog for this host. onCopy puts a plain-text clip with
                // the row label, and skips silently if the clipboard service is unavailable.
                HostCard(
                    host = host,
                    selected = expanded,
                    onClick = { expanded = !expanded },
                    onExpand = { expanded = !expanded },
                    onCommentClick = { viewModel.editComment(host) },
                    onSelect = { selectedHost = host },
                    onCopy = { label, value ->
                        context.getSystemService(ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText(label, value))
                    },
                    onAction = { selectedHost = host },
                )
            }
        }
    }
}

/**
 * Horizontally scrollable row of five filter chips. Each chip shows its label with a count and
 * reports its mode through onFilterMode. The selected chip is the one whose mode equals
 * state.filterMode, so exactly one is highlighted.
 */
@Composable
internal fun HostsFilterChips(
    state: HostsUiState,
    totalCount: Int,
    authorizedCount: Int,
    bypassedCount: Int,
    commentCount: Int,
    onFilterMode: (HostFilter) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The data class is local to this composable and only pairs a mode with its label and
        // count for the loop below.
        data class ChipInfo(val mode: HostFilter, val label: String, val count: Int)

        // The unauthorized count is derived as total minus authorized rather than counted, so
        // authorized and unauthorized always add up to the total. Example: 12 hosts with 9
        // authorized give Unauthorized (3).
        listOf(
            ChipInfo(HostFilter.ALL, stringResource(R.string.um_filter_all), totalCount),
            ChipInfo(HostFilter.AUTHORIZED, stringResource(R.string.hotspot_hosts_5), authorizedCount),
            ChipInfo(HostFilter.UNAUTHORIZED, stringResource(R.string.hotspot_hosts_7), totalCount - authorizedCount),
            ChipInfo(HostFilter.BYPASSED, stringResource(R.string.access_points_24), bypassedCount),
            ChipInfo(HostFilter.WITH_COMMENT, stringResource(R.string.hotspot_hosts_6), commentCount),
        ).forEach { chip ->
            FilterChip(
                selected = state.filterMode == chip.mode,
                onClick = { onFilterMode(chip.mode) },
                label = { Text("${chip.label} (${chip.count})") },
                modifier = Modifier.height(30.dp),
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                    selectedLabelColor = MaterialTheme.colorScheme.onTertiaryContainer,
                ),
            )
        }
    }
}

/**
 * Stateless bar showing the number of visible hosts, a sort chip with its field menu and an order
 * toggle, and a server filter chip when servers exist. Every change, including opening and closing
 * menus, goes out through the callbacks.
 */
@Composable
internal fun HostsSortBar(
    state: HostsUiState,
    serverNames: List<String>,
    sortMenuExpanded: Boolean,
    serverMenuExpanded: Boolean,
    onSortFieldMenu: (Boolean) -> Unit,
    onServerMenu: (Boolean) -> Unit,
    onSortFieldSelected: (HostSortField) -> Unit,
    onSortOrderClick: () -> Unit,
    onServerSelected: (String?) -> Unit,
    count: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The count is inserted into a formatted string resource, so the visible number tracks the
        // filtered list size that the caller passes in.
        Text(
            stringResource(R.string.bridge_hosts_15, count),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            Box {
                // Tapping the chip opens the field menu, while the trailing icon has its own
                // clickable that only flips sort order. The up icon means ascending. The label is
                // the raw enum constant name.
                AssistChip(
                    onClick = { onSortFieldMenu(true) },
                    label = { Text(state.sortMode.name) },
                    leadingIcon = { Icon(AppIcons.Sort, null, modifier = Modifier.size(16.dp)) },
                    trailingIcon = {
                        Icon(
                            if (state.sortAscending) AppIcons.Upload else AppIcons.Download,
                            null,
                            modifier = Modifier.size(18.dp).clickable { onSortOrderClick() },
                        )
                    },
                    colors = AssistChipDefaults.assistChipColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    ),
                )
                DropdownMenu(sortMenuExpanded, { onSortFieldMenu(false) }) {
                    // The menu lists every HostSortField constant in declaration order. Choosing
                    // one reports the field and then closes the menu.
                    HostSortField.entries.forEach { field ->
                        DropdownMenuItem(
                            text = { Text(field.name) },
                            onClick = {
                                onSortFieldSelected(field)
                                onSortFieldMenu(false)
                            },
                        )
                    }
                }
            }

            // When no host has a named server, the server chip and its menu are left out entirely.
            if (serverNames.isNotEmpty()) {
                Box {
                    // The label shows the selected server or the localized All text. The container
                    // is tinted only while a server filter is set, to mark it as active.
                    AssistChip(
                        onClick = { onServerMenu(true) },
                        label = { Text(state.filterServer ?: stringResource(R.string.um_filter_all)) },
                        leadingIcon = { Icon(AppIcons.Dns, null, modifier = Modifier.size(16.dp)) },
                        colors = AssistChipDefaults.assistChipColors(
                            containerColor = if (state.filterServer != null)
                                MaterialTheme.colorScheme.tertiary.copy(alpha = 0.12f)
                            else MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    )
                    DropdownMenu(serverMenuExpanded, { onServerMenu(false) }) {
                        // The All entry reports null, which clears the server filter. The screen
                        // treats a null filter as no server restriction.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.um_filter_all)) },
                            onClick = {
                                onServerSelected(null)
                                onServerMenu(false)
                            },
                        )
                        serverNames.forEach { name ->
                            DropdownMenuItem(
                                text = { Text(name) },
                                onClick = {
                                    onServerSelected(name)
                                    onServerMenu(false)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Settings card with two switches, one for the charts flag and one for auto refresh. It holds no
 * state itself: each switch shows a state field and calls its toggle callback, so the view model's
 * new state drives the switch position.
 */
@Composable
internal fun HostsSettingsCard(
    state: HostsUiState,
    onLimitChanged: () -> Unit,
    onTimeChanged: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
        ),
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    AppIcons.Info,
                    null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.tertiary,
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    stringResource(R.string.widget_prefs_import_1),
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The first row passes onLimitChanged, which the caller wires to toggleCharts,
            // and it shows state.showCharts.
            HostSettingRow(stringResource(R.string.hotspot_charts), state.showCharts, onLimitChanged)

            // The second switch reflects state.autoRefresh, the same flag that makes the header
            // show its monitoring badge.
            HostSettingRow(stringResource(R.string.label_auto_refresh), state.autoRefresh, onTimeChanged)
        }
    }
}

/**
 * Builds CSV text with one header line and one line per host, in the order given. An empty list
 * yields only the header line.
 */
internal fun hostsToCsv(hosts: List<HotspotHost>): String {
    // There are seventeen column names, which must stay in the same order as the seventeen values
    // built per host below. Otherwise every later column shifts under the wrong header.
    val csvHeaders = listOf(
        "mac_address",
        "address",
        "to_address",
        "server",
        "hostname",
        "uptime",
        "idle_time",
        "bytes_in",
        "bytes_out",
        "packets_in",
        "packets_out",
        "authorized",
        "bypassed",
        "dhcp",
        "found_by",
        "comment",
        "id",
    )
    return buildString {
        appendLine(csvHeaders.joinToString(","))
        // A null value becomes an empty cell, and numbers and booleans use toString. A field
        // containing a comma, quote or newline is wrapped in quotes with inner quotes doubled, so
        // 5"x,y becomes "5""x,y".
        hosts.forEach { host ->
            appendLine(
                listOf(
                    host.macAddress.orEmpty(),
                    host.address.orEmpty(),
                    host.toAddress.orEmpty(),
                    host.server.orEmpty(),
                    host.hostname.orEmpty(),
                    host.uptime.orEmpty(),
                    host.idleTime.orEmpty(),
                    host.bytesIn?.toString().orEmpty(),
                    host.bytesOut?.toString().orEmpty(),
                    host.packetsIn?.toString().orEmpty(),
                    host.packetsOut?.toString().orEmpty(),
                    host.authorized?.toString().orEmpty(),
                    host.bypassed?.toString().orEmpty(),
                    host.dhcp?.toString().orEmpty(),
                    host.foundBy.orEmpty(),
                    host.comment.orEmpty(),
                    host.id.orEmpty(),
                ).joinToString(",") { field ->
                    // Quote fields that would break the CSV layout
                    if (field.contains(',') || field.contains('"') || field.contains('\n')) {
                        "\"" + field.replace("\"", "\"\"") + "\""
                    } else {
                        field
                    }
                },
            )
        }
    }
}

// Turns a dotted IPv4 address into a number for sorting; anything else sorts last.
internal fun ipToLong(ip: String?): Long {
    // Null or blank input skips parsing and falls through to the Long.MAX_VALUE return.
    if (ip != null && !ip.isBlank()) {
        val parts = ip.trim().split(".")
        // Only inputs with exactly four dot-separated parts are parsed. An address with a port or
        // a prefix length still has four parts, but the last part fails to parse.
        if (parts.size == 4) {
            try {
                var result = 0L
                for (part in parts) {
                    result = (result shl 8) or (part.toLong() and 0xFFL)
                }
                return result
            } catch (e: NumberFormatException) {
                // A part that is not a whole number, such as an empty string from 10..0.1, lands
                // here and sorts with the other unparsable addresses.
                return Long.MAX_VALUE
            }
        }
    }
    return Long.MAX_VALUE
}

/**
 * Converts a byte count to a short label with binary units: 1024 bytes per KB, 1048576 per MB and
 * 1073741824 per GB.
 */
internal fun formatBytes(bytes: Long?): String {
    // Null and zero both return the bare text 0 with no unit.
    if (bytes != null && bytes != 0L) {
        var value = bytes.toDouble()
        // A negative count is clamped to zero, so it never reaches the KB, MB or GB branches.
        if (value < 0.0) {
            value = 0.0
        }
        // GB and MB use two decimals, and String.format without a locale uses the device's decimal
        // separator. Example: 2621440 bytes is 2.5 times 1048576, so it gives 2.50 MB.
        if (value >= 1073741824.0) {
            return String.format("%.2f GB", value / 1073741824.0)
        }
        if (value >= 1048576.0) {
            return String.format("%.2f MB", value / 1048576.0)
        }
        // KB uses one decimal. Example: 1536 bytes divided by 1024 gives 1.5 KB.
        if (value >= 1024.0) {
            return String.format("%.1f KB", value / 1024.0)
        }
        // Counts below 1024 print the original value as a whole number of bytes.
        return "$bytes B"
    }
    return "0"
}

// Stable key for a host: its id, or server, MAC and address when it has none.
internal fun hostKey(host: HotspotHost): String {
    // When id is null, the template renders missing fields as the text null. A host with only a
    // MAC, for example, gets a key of the form null|MAC|null.
    return host.id ?: "${host.server}|${host.macAddress}|${host.address}"
}

/**
 * Summary header with a title, an optional auto-refresh badge and five stat tiles: three counts
 * and two byte totals. A hint line appears when the fourth count is zero. The screen fills the
 * three count slots with the authorized, bypassed and commented counts.
 */
@Composable
internal fun HostsHeroHeader(
    totalCount: Int,
    hotspotCount: Int,
    accessPointCount: Int,
    activeCount: Int,
    downloadBytes: Long,
    uploadBytes: Long,
    autoRefreshEnabled: Boolean,
    compactLayout: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    AppIcons.HotspotVec,
                    null,
                    modifier = Modifier.size(26.dp),
                    tint = MaterialTheme.colorScheme.tertiary,
                )
                Spacer(Modifier.width(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.hotspot_hosts_3),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = stringResource(R.string.hotspot_hosts_25),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The badge appears only while auto refresh is on. The 999 dp corner radius rounds
                // the small surface into a pill.
                if (autoRefreshEnabled) {
                    Surface(
                        shape = RoundedCornerShape(999.dp),
                        color = MaterialTheme.colorScheme.secondaryContainer,
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    ) {
                        Text(
                            text = stringResource(R.string.ssh_monitor),
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        )
                    }
                }
            }

            // The compact layout splits the tiles into a row of three counts over a row of two
            // byte totals. The wide layout puts all five in one row. Weight 1f gives every tile in
            // a row the same width.
            if (compactLayout) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        HostHeroStat(
                            icon = AppIcons.HotspotVec,
                            label = stringResource(R.string.hotspot_hosts_9),
                            value = hotspotCount.toString(),
                            tint = Color(0xFFFF9800),
                            modifier = Modifier.weight(1f),
                        )
                        HostHeroStat(
                            icon = AppIcons.Wireless,
                            label = stringResource(R.string.hotspot_hosts_8),
                            value = accessPointCount.toString(),
                            tint = Color(0xFF6366F1),
                            modifier = Modifier.weight(1f),
                        )
                        HostHeroStat(
                            icon = AppIcons.Person,
                            label = stringResource(R.string.hotspot_hosts_12),
                            value = activeCount.toString(),
                            tint = Color(0xFF10B981),
                            modifier = Modifier.weight(1f),
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        HostHeroStat(
                            icon = AppIcons.Download,
                            label = stringResource(R.string.hotspot_hosts_13),
                            value = formatBytes(downloadBytes),
                            tint = Color(0xFF1E88E5),
                            modifier = Modifier.weight(1f),
                        )
                        HostHeroStat(
                            icon = AppIcons.Upload,
                            label = stringResource(R.string.hotspot_hosts_14),
                            value = formatBytes(uploadBytes),
                            tint = Color(0xFFEA580C),
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    HostHeroStat(
                        icon = AppIcons.HotspotVec,
                        label = stringResource(R.string.hotspot_hosts_9),
                        value = hotspotCount.toString(),
                        tint = Color(0xFFFF9800),
                        modifier = Modifier.weight(1f),
                    )
                    HostHeroStat(
                        icon = AppIcons.Wireless,
                        label = stringResource(R.string.hotspot_hosts_8),
                        value = accessPointCount.toString(),
                        tint = Color(0xFF6366F1),
                        modifier = Modifier.weight(1f),
                    )
                    HostHeroStat(
                        icon = AppIcons.Person,
                        label = stringResource(R.string.hotspot_hosts_12),
                        value = activeCount.toString(),
                        tint = Color(0xFF10B981),
                        modifier = Modifier.weight(1f),
                    )
                    HostHeroStat(
                        icon = AppIcons.Download,
                        label = stringResource(R.string.hotspot_hosts_13),
                        value = formatBytes(downloadBytes),
                        tint = Color(0xFF1E88E5),
                        modifier = Modifier.weight(1f),
                    )
                    HostHeroStat(
                        icon = AppIcons.Upload,
                        label = stringResource(R.string.hotspot_hosts_14),
                        value = formatBytes(uploadBytes),
                        tint = Color(0xFFEA580C),
                        modifier = Modifier.weight(1f),
                    )
                }
            }

            // The hint text shows whenever the count passed as activeCount is zero. From this
            // screen that is the number of hosts with a comment.
            if (activeCount == 0) {
                Text(
                    text = stringResource(R.string.hotspot_hosts_26),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * One stat tile: an icon, a bold value and a small label, stacked and centered. The caller's
 * modifier comes first in the chain, so its weight sizes the tile before the clip, background and
 * padding are applied.
 */
@Composable
internal fun HostHeroStat(
    icon: ImageVector,
    label: String,
    value: String,
    tint: Color,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Icon(icon, null, modifier = Modifier.size(18.dp), tint = tint)
        Spacer(Modifier.height(3.dp))
        Text(
            text = value,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
        )
        Text(
            text = label,
            fontSize = 9.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Compact chip-like stat with an icon and one line of text. The tint colours the icon, the text
 * and, at 8 percent alpha, the background. Long labels end in an ellipsis rather than wrapping.
 */
@Composable
internal fun HostQuickStat(
    icon: ImageVector,
    label: String,
    tint: Color,
    modifier: Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(tint.copy(alpha = 0.08f))
            .padding(horizontal = 6.dp, vertical = 4.dp),
    ) {
        Icon(icon, null, modifier = Modifier.size(14.dp), tint = tint)
        Spacer(Modifier.width(3.dp))
        Text(
            text = label,
            fontSize = 10.sp,
            color = tint,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Card for one host with a status icon, a title and subtitle, comment and expand buttons, three
 * traffic chips, a more button and, while selected is true, an animated block of detail and copy
 * rows. Each tap target calls its own callback, and the card itself keeps no state.
 */
@Composable
internal fun HostCard(
    host: HotspotHost,
    selected: Boolean,
    onClick: () -> Unit,
    onExpand: () -> Unit,
    onCommentClick: () -> Unit,
    onSelect: () -> Unit,
    onCopy: (String, String) -> Unit,
    onAction: () -> Unit,
) {
    // Total traffic is in plus out, with missing counts taken as 0, so a host with only bytesIn
    // set still shows a total.
    val totalTraffic = (host.bytesIn ?: 0L) + (host.bytesOut ?: 0L)
    val isAuth = host.authorized == true
    val isBypassed = host.bypassed == true
    val hasComment = !host.comment.isNullOrBlank()
    val extColors = LocalExtColors.current
    // Bypassed takes precedence over authorized, so a host that is both is coloured as bypassed.
    // Anything neither bypassed nor authorized uses the error colour.
    val statusColor = when {
        isBypassed -> extColors.info
        isAuth -> extColors.success
        else -> MaterialTheme.colorScheme.error
    }
    val statusIcon = when {
        isBypassed -> AppIcons.VerifiedUser
        isAuth -> AppIcons.checkIcon()
        else -> AppIcons.VerifiedUser
    }

    // animateContentSize lets the card's height animate when the detail block appears or
    // disappears. A tap anywhere else on the card calls onClick.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .animateContentSize()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The status icon has its own click target calling onSelect. The screen uses it to
                // open the remove dialog, separately from the card-wide click.
                Icon(
                    statusIcon,
                    null,
                    modifier = Modifier.size(20.dp).clickable(onClick = onSelect),
                    tint = statusColor,
                )
                Spacer(Modifier.width(8.dp))

                Column(modifier = Modifier.weight(1f)) {
                    // The title uses the trimmed hostname when it is not blank, otherwise the
                    // address, then the MAC address, and finally an empty string.
                    Text(
                        text = (host.hostname?.trim()?.ifBlank { null })
                            ?: host.address
                            ?: host.macAddress
                                .orEmpty(),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.height(2.dp))
                    val serverLabel = stringResource(R.string.monitor_system_2)
                    // The subtitle joins server, MAC address and uptime with bullets. The
                    // fallbacks are a localized label, a dash and 0s.
                    Text(
                        text = "${host.server ?: serverLabel}  •  ${host.macAddress ?: "—"}  •  ${host.uptime
                            ?: "0s"}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // The comment button is shown only for hosts that already have a comment, so this
                // card offers no way to add a first comment.
                if (hasComment) {
                    IconButton(onClick = onCommentClick, modifier = Modifier.size(32.dp)) {
                        Icon(
                            AppIcons.NoteAdd,
                            stringResource(R.string.hotspot_hosts_22),
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.tertiary,
                        )
                    }
                }

                IconButton(
                    onClick = onExpand,
                    modifier = Modifier.size(32.dp),
                ) {
                    // The arrow icon reflects the selected flag passed in. The screen passes its
                    // per-row expanded state.
                    Icon(
                        if (selected) AppIcons.ExpandLess else AppIcons.ExpandMore,
                        null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            Spacer(Modifier.height(6.dp))

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The three chips split the row equally and show download, upload and
                        // their sum, each formatted by formatBytes.
                        HostQuickStat(
                            icon = AppIcons.Download,
                            label = formatBytes(host.bytesIn),
                            tint = Color(0xFF1E88E5),
                            modifier = Modifier.weight(1f),
                        )
                        HostQuickStat(
                            icon = AppIcons.Upload,
                            label = formatBytes(host.bytesOut),
                            tint = Color(0xFFEA580C),
                            modifier = Modifier.weight(1f),
                        )
                        HostQuickStat(
                            icon = AppIcons.Swap,
                            label = formatBytes(totalTraffic),
                            tint = Color(0xFF8B5CF6),
                            modifier = Modifier.weight(1f),
                        )
                    }
                }

                IconButton(
                    onClick = onAction,
                    modifier = Modifier.size(40.dp),
                ) {
                    Icon(
                        AppIcons.MoreVert,
                        stringResource(R.string.tag_what_next),
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // The detail block is composed only while selected is true, and AnimatedVisibility
            // animates it in and out.
            AnimatedVisibility(visible = selected) {
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )

                    // Missing text fields show a dash, while a missing server or found-by value
                    // shows a localized label instead.
                    HostDetailRow(stringResource(R.string.hotspot_hosts_17), host.macAddress ?: "—")
                    HostDetailRow(stringResource(R.string.hotspot_hosts_18), host.address ?: "—")
                    HostDetailRow(stringResource(R.string.hotspot_hosts_16), host.toAddress ?: "—")
                    HostDetailRow(stringResource(R.string.hotspot_hosts_10), host.server ?: (stringResource(
                        R.string.monitor_system_2,
                    )))
                    HostDetailRow(stringResource(R.string.peer_account_hostname), host.hostname ?: "—")
                    HostDetailRow(
                        stringResource(R.string.limits_device_filter_1),
                        if (isAuth) stringResource(R.string.mikrotik_console_2) else stringResource(R.string.mikrotik_console_3),
                    )
                    HostDetailRow(
                        stringResource(R.string.access_points_24),
                        if (isBypassed) stringResource(R.string.mikrotik_console_2) else stringResource(R.string.mikrotik_console_3),
                    )
                    // DHCP shows the DHCP label when the flag is true. A false or null flag shows
                    // the alternative string.
                    HostDetailRow(
                        stringResource(R.string.addrlist_mgr_dhcp),
                        if (host.dhcp == true) stringResource(R.string.addrlist_mgr_dhcp) else stringResource(
                            R.string.hotspot_hosts_23,
                        ),
                    )
                    HostDetailRow(stringResource(R.string.table_detected_by), host.foundBy ?: (stringResource(
                        R.string.monitor_system_2,
                    )))
                    HostDetailRow(stringResource(R.string.log_level_19), formatBytes(host.bytesIn))
                    HostDetailRow(stringResource(R.string.log_level_20), formatBytes(host.bytesOut))
                    // Missing packet counts show 0, and missing idle time shows its own localized
                    // placeholder.
                    HostDetailRow(
                        stringResource(R.string.traffic_monitor_packets_in),
                        host.packetsIn?.toString() ?: "0",
                    )
                    HostDetailRow(
                        stringResource(R.string.traffic_monitor_packets_out),
                        host.packetsOut?.toString() ?: "0",
                    )
                    HostDetailRow(
                        stringResource(R.string.hotspot_hosts_1),
                        host.idleTime ?: stringResource(R.string.hotspot_hosts_24),
                    )

                    // The comment row is added only when the comment is non-blank, which matches
                    // the comment button condition above.
                    if (hasComment) {
                        HostDetailRow(stringResource(R.string.mikrotik_console_7), host.comment ?: "")
                    }

                    // Forcing left-to-right layout keeps the label, value and copy button in the
                    // same order under right-to-left locales. A blank value is still passed, and
                    // the copy row then disables its button.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Ltr,
                    ) {
                        HostCopyRow(
                            stringResource(R.string.ssh_terminal_1),
                            host.macAddress.orEmpty(),
                            onCopy,
                        )
                        HostCopyRow(
                            stringResource(R.string.widget_prefs_internet_1),
                            host.address.orEmpty(),
                            onCopy,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Label and value row with the two spread to opposite edges. Only the value is limited, to two
 * lines ending in an ellipsis. The label has no line limit.
 */
@Composable
internal fun HostDetailRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * Row with a 48 dp label, a left-to-right value showing a dash when blank, and a copy button. The
 * button is disabled for blank values and otherwise sends the raw value, not the dash, with the
 * label as the clip label.
 */
@Composable
internal fun HostCopyRow(label: String, value: String, onCopy: (String, String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.width(48.dp),
        )
        LtrText(
            text = value.ifBlank { "—" },
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        IconButton(
            onClick = { onCopy(label, value) },
            enabled = !value.isBlank(),
        ) {
            Icon(AppIcons.ContentCopy, label, modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * A label and a switch. onCheckedChange ignores the new value and just calls onToggle, so the
 * switch only moves once the caller's state changes and checked is recomposed.
 */
@Composable
internal fun HostSettingRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, style = MaterialTheme.typography.bodySmall)
        Switch(
            checked = checked,
            onCheckedChange = { onToggle() },
            modifier = Modifier.height(28.dp),
            colors = SwitchDefaults.colors(checkedTrackColor = MaterialTheme.colorScheme.tertiary),
        )
    }
}

/**
 * Charts block with a heading, the authorization donut, the server donut when server names exist,
 * and the top-consumers list. Everything is drawn from the full host list and the totals the
 * screen passes in.
 */
@Composable
internal fun HostsChartsSection(
    hosts: List<HotspotHost>,
    authCount: Int,
    downloadBytes: Long,
    uploadBytes: Long,
    serverNames: List<String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                AppIcons.BarChart,
                null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.tertiary,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                stringResource(R.string.user_guide_209),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The bypassed count is recounted here from the host list rather than passed in by the
            // caller.
            val bypassedCount = hosts.count { it.bypassed == true }
            AuthStatusDonutCard(hosts.size, authCount, bypassedCount, modifier = Modifier.weight(1f))
            // When the server donut is left out, the authorization card is the only weighted child
            // and fills the whole row.
            if (serverNames.isNotEmpty()) {
                ServerDistributionDonutCard(hosts, serverNames, modifier = Modifier.weight(1f))
            }
        }

        HostsTopConsumersCard(hosts)
    }
}

/**
 * Donut showing each named server's share of all hosts, with a legend of at most six names. The
 * arcs and legend rows share indices, so colours line up between them.
 */
@Composable
internal fun ServerDistributionDonutCard(hosts: List<HotspotHost>, serverNames: List<String>, modifier: Modifier) {
    // Each name is counted by exact equality with host.server. The pairs follow the sorted order
    // of serverNames.
    val serverData = remember(hosts, serverNames) {
        serverNames.map { name ->
            name to hosts.count { host -> host.server == name }
        }
    }
    // The total includes hosts with no server. Their share is left undrawn, and the track circle
    // shows through as the gap.
    val total = hosts.size
    val trackColor = MaterialTheme.colorScheme.outlineVariant
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(R.string.user_guide_137),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))

            // The stroke is 14 pixels, not dp. Insetting the arc by half the stroke and shrinking
            // its box by a full stroke keeps the ring inside the 72 dp canvas.
            Canvas(modifier = Modifier.size(72.dp)) {
                val strokeWidth = 14f
                val size = this.size.minDimension
                val topLeft = Offset(strokeWidth / 2, strokeWidth / 2)
                val arcSize = Size(size - strokeWidth, size - strokeWidth)
                // coerceAtLeast(1) keeps the division defined with an empty host list. Every sweep
                // is then 0, and only the track shows.
                val safeTotal = total.coerceAtLeast(1)
                // The full-circle track is drawn first, so the coloured arcs drawn after it sit on
                // top.
                drawArc(
                    trackColor,
                    0f,
                    360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(strokeWidth),
                )
                // Arcs start at -90 degrees, the top, and run clockwise, each starting where the
                // previous one ended. Example: 3 of 10 hosts on the first server gives a 108
                // degree sweep, and the next arc starts at 18 degrees.
                var startAngle = -90f
                serverData.forEachIndexed { i, (_, count) ->
                    val sweep = 360f * (count.toFloat() / safeTotal)
                    drawArc(
                        chartColors[i % chartColors.size],
                        startAngle,
                        sweep,
                        useCenter = false,
                        topLeft = topLeft,
                        size = arcSize,
                        style = Stroke(strokeWidth),
                    )
                    startAngle += sweep
                }
            }

            Spacer(Modifier.height(4.dp))

            Column {
                // Only the first six servers get legend rows. With nine servers, for example,
                // remaining is 3, and a +3 line is added below the legend.
                val maxShow = 6
                serverData.take(maxShow).forEachIndexed { i, (name, _) ->
                    LegendRow(chartColors[i % chartColors.size], name)
                }
                val remaining = serverData.size - maxShow
                if (remaining > 0) {
                    Text(
                        "+${remaining} ${LocalContext.current.getString(R.string.hotspot_hosts_21)}",
                        fontSize = 9.sp,
                        color = MaterialTheme.colorScheme.tertiary,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Donut of authorized, unauthorized and bypassed counts, each sized as its share of total, with a
 * legend row per segment that includes its count. There is no track circle, so an empty list draws
 * nothing.
 */
@Composable
internal fun AuthStatusDonutCard(total: Int, authCount: Int, bypassedCount: Int, modifier: Modifier) {
    // Unauthorized is derived as total minus authorized, matching the filter chip that has the
    // same label.
    val unauthCount = total - authCount

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        // Segments and the colours list below are paired by index, so both must keep the same
        // three entries in the same order.
        val segments = listOf(
            stringResource(R.string.hotspot_hosts_5) to authCount,
            stringResource(R.string.hotspot_hosts_7) to unauthCount,
            stringResource(R.string.access_points_24) to bypassedCount,
        )
        Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(R.string.user_guide_137),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))

            val colors = listOf(
                MaterialTheme.colorScheme.tertiary,
                MaterialTheme.colorScheme.error,
                LocalExtColors.current.info,
            )
            Canvas(modifier = Modifier.size(72.dp)) {
                val strokeWidth = 14f
                val size = this.size.minDimension
                val topLeft = Offset(strokeWidth / 2, strokeWidth / 2)
                val arcSize = Size(size - strokeWidth, size - strokeWidth)
                // The sweep for each segment is its count over total, times 360. Example: 8
                // authorized of 20 hosts sweeps 144 degrees from the top.
                val safeTotal = total.coerceAtLeast(1)
                var startAngle = -90f
                segments.forEachIndexed { i, (_, count) ->
                    val sweep = 360f * (count.toFloat() / safeTotal)
                    drawArc(
                        colors[i],
                        startAngle,
                        sweep,
                        useCenter = false,
                        topLeft = topLeft,
                        size = arcSize,
                        style = Stroke(strokeWidth),
                    )
                    startAngle += sweep
                }
            }

            Spacer(Modifier.height(4.dp))
            Column {
                segments.forEachIndexed { i, (label, count) ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(vertical = 1.dp),
                    ) {
                        Box(
                            Modifier.size(8.dp).clip(CircleShape)
                                .background(colors[i], CircleShape),
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            "$label ($count)",
                            fontSize = 9.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Legend line with an 8 dp coloured dot and a one-line label. Long server names end in an
 * ellipsis.
 */
@Composable
internal fun LegendRow(color: Color, label: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Box(Modifier.size(8.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(4.dp))
        Text(label, fontSize = 9.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * List of up to eight hosts with the most total traffic, each with its in and out byte labels and
 * a bar scaled against the largest total. The card is skipped entirely when there is nothing to
 * show.
 */
@Composable
internal fun HostsTopConsumersCard(hosts: List<HotspotHost>) {
    // Hosts are ordered by in plus out descending, with missing counts as 0, and the first eight
    // are kept. The result is recomputed only when the host list changes.
    val top = remember(hosts) {
        hosts.sortedByDescending { (it.bytesIn ?: 0L) + (it.bytesOut ?: 0L) }
            .take(8)
    }
    // Because the list is sorted descending, the first entry holds the maximum. An empty list
    // falls back to 1 here, and the check below then returns.
    val maxBytes = remember(top) {
        top.maxOfOrNull { (it.bytesIn ?: 0L) + (it.bytesOut ?: 0L) } ?: 1L
    }
    // The early return leaves no card when there are no hosts, or when the largest total is zero
    // and so every host has zero traffic.
    if (top.isEmpty() || maxBytes == 0L) return

    Card(
        modifier = Modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                stringResource(R.string.widget_prefs_import_1),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            )
            top.forEachIndexed { index, host ->
                val dataBytes = (host.bytesIn ?: 0L) + (host.bytesOut ?: 0L)
                val totalBytes = (host.bytesIn ?: 0L) + (host.bytesOut ?: 0L)
                // A zero total is raised to 1 byte, so the later percentage has a nonzero value
                // for every host.
                val valueBytes = if (totalBytes == 0L) 1L else maxOf(dataBytes, 1L)
                // The percentage is clamped to between 5 and 100, so small users still show a
                // sliver. Example: with a maximum of 1000 bytes, a host at 30 bytes gives 3, which
                // is raised to 5.
                val barPct = (valueBytes.toFloat() / maxBytes * 100).toInt().coerceIn(5, 100)

                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The rank is shown as index plus one. The name falls back from the
                        // trimmed hostname to the address, then the MAC address, then a dash.
                        Text(
                            "${index + 1}. ${host.hostname?.trim()?.ifBlank { null } ?: host.address ?: host.macAddress ?: "—"}",
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            "${formatBytes(host.bytesIn)} / ${formatBytes(host.bytesOut)}",
                            fontSize = 9.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().height(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // fillMaxWidth with barPct over 100 sets the bar to that fraction of the
                        // row width. The top host always gets a full-width bar.
                        Box(
                            Modifier.fillMaxWidth(barPct / 100f)
                                .height(3.dp).clip(RoundedCornerShape(1.5.dp))
                                .background(
                                    chartColors[index % chartColors.size].copy(alpha = 0.5f),
                                    RoundedCornerShape(1.5.dp),
                                ),
                        )
                    }
                }
            }
        }
    }
}
