/*
 * Builds the Compose screen for network diagnostics: ping, traceroute, bandwidth test and a
 * neighbor list, each as a tab that reads one UiState snapshot and sends every edit or action to
 * NetworkToolsViewModel2. NetworkToolsScreen collects the view model's state and shows toasts and
 * the session-expired dialog. It then hands the collected state holder to the screen content. Each
 * diagnostic tab checks its numeric fields locally to decide whether DiagnosticRunButton can
 * start. It then formats its results into plain text that the Context extensions at the end copy
 * to the clipboard or share. Running output is shown by TerminalOutputCard from the shared
 * state.terminalLines list.
 */
@file:JvmName("NetworkToolsKt")

package ui.networktools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import app.ui.common.SharedUiComponents
import app.network2.TerminalLine
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import java.util.Locale
import app.theme.LocalExtColors
import app.network2.BandwidthTestResult

/**
 * Form for a bandwidth test. Every field shows the value held in state and sends edits to a view
 * model setter, so what the user sees is whatever the view model stores back. The run button is
 * usable only when address and user are non-blank, the duration is valid and no bandwidth test is
 * running. The password is not checked, so an empty one still allows a run.
 */
@Composable
fun BandwidthTab(state: UiState, viewModel: NetworkToolsViewModel2) {
    val ctx = LocalContext.current

    val duration = state.bwTestDuration
    val bwTestUser = state.bwTestUser
    val bwResults = state.bandwidthResults
    val protocol = state.bwTestProtocol
    val bwTestAddress = state.bwTestAddress
    // toIntOrNull gives null for empty, non-numeric or overflowing text, and "== true" turns that
    // null into false. For example "0" and "301" are invalid, "300" is valid, and "abc" is
    // invalid.
    val durationValid = duration.toIntOrNull()?.let { it in 1..300 } == true
    // isLoading alone is not enough: a ping running while this tab is composed has selectedTool
    // PING, so isRunning stays false here and this tab's button does not act as a stop button for
    // the ping.
    val isRunning = state.isLoading && state.selectedTool == TaskFilterMode.BANDWIDTH

    // This includes !isRunning, so it is false during a run. DiagnosticRunButton keeps the button
    // enabled in that case through its running flag, so the stop action still works.
    val bwCanRun = bwTestAddress.isNotBlank() && bwTestUser.isNotBlank() && durationValid && !isRunning

    // Rebuilt only when address, protocol, duration or the result list changes. User and direction
    // are neither keys nor part of the text. The header uses the current field values, so editing
    // the address after a run changes the exported header. For each result, missing fields are
    // dropped. For example, status "done" with tx 1_500_000 and no rx gives "status=done | tx=1.5
    // Mbps". A result with all three null adds an empty line.
    val bwOutput = remember(bwTestAddress, protocol, duration, bwResults) {
        buildString {
            appendLine("Bandwidth $bwTestAddress")
            appendLine("Protocol: $protocol | Duration: ${duration}s")
            appendLine()
            bwResults.forEach { result ->
                appendLine(listOfNotNull(
                    result.status?.let { "status=$it" },
                    result.txTotalAverage?.let { "tx=${formatBitrate(it)}" },
                    result.rxTotalAverage?.let { "rx=${formatBitrate(it)}" }
                ).joinToString(" | "))
            }
        }
    }

    // imePadding is applied before the inner padding, so the whole scrolling form is pushed above
    // the soft keyboard and focused fields can be scrolled into view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = bwTestAddress,
            onValueChange = { viewModel.setBwTestAddress(it) },
            label = { Text(stringResource(R.string.ping_target)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedTextField(
                value = bwTestUser,
                onValueChange = { viewModel.setBwTestUser(it) },
                label = { Text(stringResource(R.string.label_username)) },
                modifier = Modifier.weight(1f),
                singleLine = true
            )
            // PasswordVisualTransformation only masks the display. The value itself is read from
            // and written to state unchanged.
            OutlinedTextField(
                value = state.bwTestPassword,
                onValueChange = { viewModel.setBwTestPassword(it) },
                label = { Text(stringResource(R.string.label_password)) },
                modifier = Modifier.weight(1f),
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The error state and the "1 - 300" hint appear only for non-empty invalid text. An
            // empty field shows no error, although durationValid is false and the run stays
            // disabled.
            OutlinedTextField(
                value = duration,
                onValueChange = { viewModel.setBwTestDuration(it) },
                label = { Text("Duration (s)") },
                modifier = Modifier.weight(1f),
                supportingText = if (duration.isNotEmpty() && !durationValid) ({ Text("1 - 300") }) else null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = duration.isNotEmpty() && !durationValid,
                singleLine = true
            )

            // Open/closed flag held in composition, not in the view model, so it resets whenever
            // this tab leaves the composition.
            val protocolMenu = remember { mutableStateOf(false) }
            var showProtocolDropdown by protocolMenu

            Box(modifier = Modifier.weight(1f)) {
                // readOnly with a no-op onValueChange means the protocol can change only through
                // the dropdown. Only the trailing icon toggles the menu; the field body has no
                // click handler.
                OutlinedTextField(
                    value = protocol,
                    onValueChange = { },
                    label = { Text("Protocol") },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    trailingIcon = {
                        IconButton(onClick = { showProtocolDropdown = !showProtocolDropdown }) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                    },
                    singleLine = true
                )
                // Placed in the same Box as the field so the menu is anchored to it. Tapping
                // outside sets the flag to false.
                DropdownMenu(
                    expanded = showProtocolDropdown,
                    onDismissRequest = { showProtocolDropdown = false }
                ) {
                    // The MutableState object itself is passed, not the delegated Boolean, so the
                    // callee reads and writes the same open flag that this Box uses.
                    DropdownMenuContent(0, viewModel, protocolMenu)
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Separate flag from the protocol menu, so opening one menu does not open the other.
        val directionMenu = remember { mutableStateOf(false) }
        var showDirectionDropdown by directionMenu

        Box(modifier = Modifier.fillMaxWidth()) {
            OutlinedTextField(
                value = state.bwTestDirection,
                onValueChange = { },
                label = { Text("Direction") },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                trailingIcon = {
                    IconButton(onClick = { showDirectionDropdown = !showDirectionDropdown }) {
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                    }
                },
                singleLine = true
            )
            DropdownMenu(
                expanded = showDirectionDropdown,
                onDismissRequest = { showDirectionDropdown = false }
            ) {
                // Same callee as the protocol menu. Only the first argument (1 here, 0 there) and
                // the state holder differ.
                DropdownMenuContent(1, viewModel, directionMenu)
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // One button both starts and stops. A stop calls cancelRunning with addInterruptedLog =
        // true.
        DiagnosticRunButton(
            running = isRunning,
            canRun = bwCanRun,
            idleLabel = stringResource(R.string.networktools_run_bandwidth),
            onStart = { viewModel.startBandwidthTest() },
            onStop = { viewModel.cancelRunning(addInterruptedLog = true) }
        )

        // Copy and share appear only after at least one result has arrived. Both use the bwOutput
        // text built above.
        if (bwResults.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            ResultActionsRow(onCopy = { ctx.copyResultsToClipboard(bwOutput) }, onShare = { ctx.shareResults(bwOutput) })
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Only the newest sample is summarized. With no results, lastOrNull is null and neither
        // the summary nor its spacer is shown.
        bwResults.lastOrNull()?.let { latest ->
            LiveBandwidthSummary(result = latest)
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Reads state.terminalLines, the same list every diagnostic tab in this file passes to its
        // output card.
        TerminalOutputCard(
            title = stringResource(R.string.networktools_tab_bandwidth),
            running = isRunning,
            lines = state.terminalLines,
            emptyTitle = stringResource(R.string.networktools_tab_bandwidth),
            emptyHint = stringResource(R.string.network_tools_2),
            icon = AppIcons.bandwidthIcon()
        )

        // Adds 96dp of empty space after the output card at the end of the scrolling form.
        Spacer(modifier = Modifier.height(96.dp))
    }
}

/**
 * Shows an error message with a dismiss icon. The banner does not hide itself: onDismiss is only a
 * callback, and the caller decides whether the banner stays composed. The text takes the remaining
 * width through weight(1f), so the icon keeps its place at the end for long messages.
 */
@Composable
fun CompactNetworkErrorBanner(
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            0.5.dp,
            MaterialTheme.colorScheme.error.copy(alpha = 0.35f)
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.55f)
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                message,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 8.dp, bottom = 8.dp)
            )
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Tab-like chip with icon, label and an optional badge. selectable with Role.Tab gives
 * accessibility services the selected state and tab role. Modifier order matters: background and
 * selectable come before padding, so the colored area and the click target cover the whole padded
 * chip. heightIn keeps each chip at least 54dp tall.
 */
@Composable
fun CompactToolChip(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    badgeText: String?,
    modifier: Modifier
) {
    val background = if (selected) {
        LocalExtColors.current.accentPrimary80
    } else {
        MaterialTheme.colorScheme.surfaceContainerHigh
    }
    Box(
        modifier = modifier
            .heightIn(min = 54.dp)
            .background(background, RoundedCornerShape(12.dp))
            .selectable(
                selected = selected,
                role = Role.Tab,
                onClick = onClick
            )
            .padding(horizontal = 10.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Text(
                label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
            // Only null hides the badge. An empty string still draws an empty pill.
            if (badgeText != null) {
                // A 999dp corner radius rounds the short ends fully, so the badge is drawn as a
                // pill.
                Box(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.error,
                            RoundedCornerShape(999.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        badgeText,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onError,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Single full-width button for both starting and stopping a run. The label is always idleLabel,
 * whether or not a run is in progress. enabled is canRun || running, because callers build canRun
 * with !isRunning; without the running term, the button would be disabled exactly when stop is
 * needed.
 */
@Composable
fun DiagnosticRunButton(
    running: Boolean,
    canRun: Boolean,
    idleLabel: String,
    onStart: () -> Unit,
    onStop: () -> Unit
) {
    // Keyed on running, so the wrapped lambda is rebuilt when a run starts or ends and a click
    // picks onStop or onStart from the current state. The result goes through
    // SharedUiComponents.rememberDebouncedClick before it reaches the Button.
    val dispatch = SharedUiComponents.rememberDebouncedClick(remember(running, onStart, onStop) {
        { if (running) onStop() else onStart() }
    })
    Button(
        onClick = dispatch,
        modifier = Modifier.fillMaxWidth(),
        enabled = canRun || running
    ) {
        Text(idleLabel)
    }
}

/**
 * Two side-by-side cards for send and receive rates. Each prefers the current rate and falls back
 * to the total average. If both are null, formatBitrate shows "0 bps".
 */
@Composable
fun LiveBandwidthSummary(result: BandwidthTestResult) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        LiveMetricCard(
            label = stringResource(R.string.network_tools_11),
            value = formatBitrate(result.txCurrent ?: result.txTotalAverage),
            color = LocalExtColors.current.info,
            modifier = Modifier.weight(1f)
        )
        LiveMetricCard(
            label = stringResource(R.string.network_tools_12),
            value = formatBitrate(result.rxCurrent ?: result.rxTotalAverage),
            color = LocalExtColors.current.success,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * One color sets all accents: the border uses it at 35% alpha, the background at 10% alpha and the
 * value text at full strength.
 */
@Composable
fun LiveMetricCard(
    label: String,
    value: String,
    color: Color,
    modifier: Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(0.5.dp, color.copy(alpha = 0.35f)),
        colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.1f))
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(label, style = MaterialTheme.typography.labelMedium)
            Text(value, color = color, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Neighbor list with local search, sort chips, refresh and CSV export. Filtering happens here.
 * Sorting is requested through setSortOrder, and the list is drawn in the order state.neighbors
 * already has. Copy and share export exactly the filtered rows that are visible.
 */
@Composable
fun NeighborsInlineTab(
    state: UiState,
    viewModel: NetworkToolsViewModel2
) {
    val ctx = LocalContext.current
    val selectedSort = state.neighborSortCriteria
    val neighbors = state.neighbors
    // The query is trimmed, so leading and trailing spaces are ignored while inner spaces still
    // count. Lowercasing with Locale.ROOT on both sides avoids locale-specific case mapping, such
    // as the Turkish dotted and dotless i.
    val q = state.neighborSearchQuery.trim().lowercase(Locale.ROOT)
    // A blank query returns the list itself. Otherwise a neighbor matches if any of identity, IP,
    // MAC, platform or interface name contains the query. Version, board and id are not searched.
    // For example, the query "ETHER" matches interface "ether1".
    val filtered = remember(neighbors, q) {
        if (q.isBlank()) neighbors
        else neighbors.filter { n ->
            n.identity.lowercase(Locale.ROOT).contains(q) ||
                n.ipAddress.lowercase(Locale.ROOT).contains(q) ||
                n.macAddress.lowercase(Locale.ROOT).contains(q) ||
                n.platform.lowercase(Locale.ROOT).contains(q) ||
                n.interfaceName.lowercase(Locale.ROOT).contains(q)
        }
    }
    // The header's nine columns follow the order of the listOf below. Protocols are joined with
    // "|" inside one field, so they add no extra comma. A field containing a comma or a double
    // quote is wrapped in quotes, and any inner quotes are doubled. For example, a"b,c becomes
    // "a""b,c".
    val csv = remember(filtered) {
        buildString {
            appendLine("identity,ip_address,mac_address,interface,platform,version,board,protocols,id")
            filtered.forEach { n ->
                appendLine(
                    listOf(n.identity, n.ipAddress, n.macAddress, n.interfaceName, n.platform, n.version, n.board, n.discoveryProtocols.joinToString("|"), n.id)
                        .joinToString(",") { value ->
                            // quote fields that would break the CSV row
                            if (value.contains(',') || value.contains('"')) "\"" + value.replace("\"", "\"\"") + "\"" else value
                        }
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field shows the raw query. Only the filter above uses the trimmed, lowercased form.
        OutlinedTextField(
            value = state.neighborSearchQuery,
            onValueChange = viewModel::updateNeighborSearchQuery,
            label = { Text(stringResource(R.string.search)) },
            leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
            trailingIcon = {
                if (state.neighborSearchQuery.isNotEmpty()) {
                    IconButton(onClick = { viewModel.updateNeighborSearchQuery("") }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only IP and MAC ordering are offered here. A chip shows as selected when
            // state.neighborSortCriteria equals its value.
            FilterChip(
                selected = selectedSort == NeighborSortOrder.BY_IP,
                onClick = { viewModel.setSortOrder(NeighborSortOrder.BY_IP) },
                label = { Text("IP") },
                leadingIcon = null
            )
            FilterChip(
                selected = selectedSort == NeighborSortOrder.BY_MAC,
                onClick = { viewModel.setSortOrder(NeighborSortOrder.BY_MAC) },
                label = { Text("MAC") },
                leadingIcon = null
            )
            Spacer(modifier = Modifier.weight(1f))
            // Runs loadNeighbors through SharedUiComponents.rememberDebouncedClick.
            IconButton(
                onClick = SharedUiComponents.rememberDebouncedClick { viewModel.loadNeighbors() },
                content = { Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh)) }
            )
        }
        // Hidden when the filter leaves no rows, so an export never contains only the header line.
        if (filtered.isNotEmpty()) {
            ResultActionsRow(onCopy = { ctx.copyResultsToClipboard(csv) }, onShare = { ctx.shareResults(csv) })
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Also shown when neighbors exist but none match the search, and its action then reloads
        // rather than clearing the query. The return works because Column is inline, so it ends
        // NeighborsInlineTab and the LazyColumn is never composed. While loading with no rows, the
        // LazyColumn is composed empty instead.
        if (filtered.isEmpty() && !state.isLoading) {
            SharedUiComponents.emptyStateCard(
                icon = AppIcons.neighborsIcon(),
                title = stringResource(R.string.neighbors_empty),
                message = stringResource(R.string.neighbors_hero_subtitle),
                actionLabel = stringResource(R.string.action_refresh),
                onAction = { viewModel.loadNeighbors() }
            )
            return
        }

        // Unlike the other tabs, this Column has no verticalScroll. A LazyColumn filling a
        // vertically scrolling parent would get unbounded height.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(filtered) { neighbor ->
                NetworkNeighborCard(neighbor = neighbor)
            }
        }
    }
}

/**
 * Shows identity and platform. A blank identity falls back to the platform, and a blank platform
 * falls back to the localized unknown text. For example, identity "" with platform "p" shows "p"
 * on both lines. If both are blank, both lines show the unknown text.
 */
@Composable
fun NetworkNeighborCard(neighbor: MikroTikNeighbor) {
    val unknown = stringResource(R.string.networktools_unknown)
    val resolvedIdentity = neighbor.identity
        .ifBlank { neighbor.platform.ifBlank { unknown } }
    val resolvedPlatform = neighbor.platform.ifBlank { unknown }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(resolvedIdentity)
            Text(resolvedPlatform)
        }
    }
}

/**
 * Root of the screen. The whole State holder, not just its current value, is passed to
 * NetworkToolsScreenContent, so the content reads the latest state itself. The outer
 * contentPadding and the Scaffold's innerPadding both reach it: the first as a constructor
 * argument, the second through invoke.
 */
@Composable
fun NetworkToolsScreen(
    navController: NavController,
    viewModel: NetworkToolsViewModel2,
    contentPadding: PaddingValues,
    dashboardRoute: Boolean
) {
    val stateHolder = viewModel.uiState.collectAsState()
    val state by stateHolder
    val ctx = LocalContext.current

    // Keyed on the message, so a toast is shown once each time toastMessage changes. After
    // showing, clearToastMessage hands control of the field back to the view model.
    LaunchedEffect(state.toastMessage) {
        state.toastMessage?.let {
            Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
            viewModel.clearToastMessage()
        }
    }

    // Shown for as long as sessionExpired is true. Both an outside dismiss and OK call
    // dismissSessionExpiredDialog with the NavController, so the view model decides what happens
    // next.
    if (state.sessionExpired) {
        AlertDialog(
            shape = RoundedCornerShape(20.dp),
            onDismissRequest = { viewModel.dismissSessionExpiredDialog(navController) },
            title = { Text(stringResource(R.string.error_session_expired)) },
            text = { Text(stringResource(R.string.error_session_expired_message)) },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissSessionExpiredDialog(navController) }) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        )
    }

    // The back arrow is shown only when dashboardRoute is true.
    Scaffold(
        topBar = { NetworkToolsTopBar(showBack = dashboardRoute, navController = navController) }
    ) { innerPadding ->
        NetworkToolsScreenContent(contentPadding, viewModel, stateHolder).invoke(innerPadding)
    }
}

/**
 * Status card plus tool selector. The status is chosen in a fixed priority: loading over error
 * over ready. For example, isLoading true with error "x" shows "running", and an error that is
 * null or only whitespace counts as no error.
 */
@Composable
fun NetworkWorkspaceOverviewCard(
    state: UiState,
    onSelectTool: (TaskFilterMode) -> Unit,
    modifier: Modifier
) {
    val error = state.error
    // The text, background and content-color choices use the same three conditions in the same
    // order. Changing one branch without the other two would pair text and colors that do not
    // match.
    val statusText = when {
        state.isLoading -> stringResource(R.string.network_workspace_status_running)
        !error.isNullOrBlank() -> stringResource(R.string.network_workspace_status_attention)
        else -> stringResource(R.string.network_workspace_status_ready)
    }
    val statusColor = when {
        state.isLoading -> MaterialTheme.colorScheme.secondaryContainer
        !error.isNullOrBlank() -> MaterialTheme.colorScheme.errorContainer
        else -> MaterialTheme.colorScheme.tertiaryContainer
    }
    val statusOnColor = when {
        state.isLoading -> MaterialTheme.colorScheme.onSecondaryContainer
        !error.isNullOrBlank() -> MaterialTheme.colorScheme.onErrorContainer
        else -> MaterialTheme.colorScheme.onTertiaryContainer
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            NetworkWorkspaceStatusPill(
                text = statusText,
                background = statusColor,
                contentColor = statusOnColor
            )
            // The tool chips (Ping, Traceroute, Bandwidth, Neighbors) pick the tab; they take the card's width.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                with(NetworkWorkspaceOverviewContent(state, onSelectTool)) { invoke() }
            }
        }
    }
}

/**
 * Pill-shaped label whose colors come entirely from the caller, so the status-to-color mapping
 * stays in NetworkWorkspaceOverviewCard.
 */
@Composable
fun NetworkWorkspaceStatusPill(
    text: String,
    background: Color,
    contentColor: Color
) {
    Box(
        modifier = Modifier
            .background(background, RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold,
            color = contentColor
        )
    }
}

/**
 * Ping form with the same layout and run rules as the bandwidth tab. The count must be 1..100 and
 * the packet size 28..65535. For example, size "27" or count "0" disables the run. The target
 * address is shared with the traceroute tab through state.targetAddress and setHost.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PingTab(
    state: UiState,
    viewModel: NetworkToolsViewModel2
) {
    val ctx = LocalContext.current

    val pingCount = state.pingCount
    val address = state.targetAddress
    val pingResults = state.pingResults
    val pingSize = state.pingSize
    val countValid = pingCount.toIntOrNull()?.let { it in 1..100 } == true
    val sizeValid = pingSize.toIntOrNull()?.let { it in 28..65535 } == true
    val isRunning = state.isLoading && state.selectedTool == TaskFilterMode.PING
    val canRun = address.isNotBlank() && countValid && sizeValid && !isRunning

    // A missing sequence number is written as "#?", and other null fields are left out. For
    // example, seq 3, host "h", time "5ms", ttl 64 and no size gives "#3 | h | time=5ms | ttl=64".
    val output = remember(address, pingCount, pingSize, pingResults) {
        buildString {
            appendLine("Ping $address")
            appendLine("Count: $pingCount | Size: $pingSize")
            appendLine()
            pingResults.forEach { ping ->
                val seq = "#" + (ping.seq ?: "?")
                appendLine(
                    listOfNotNull(
                        seq,
                        ping.host,
                        ping.time?.let { "time=".plus(it) },
                        ping.ttl?.let { "ttl=$it" },
                        ping.size?.let { "size=$it" }
                    ).joinToString(" | ")
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = address,
            onValueChange = { viewModel.setHost(it) },
            label = { Text(stringResource(R.string.ping_target)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
        // Tapping a chip sets the same host value the text field edits.
        RecentAddressChips(
            recent = state.recentAddresses,
            onSelect = { viewModel.setHost(it) },
            onClear = { viewModel.clearRecentAddresses() }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each field has weight(1f), so the fields in a row share its width equally. At a font
        // scale of exactly 1.5, each field already gets a row of its own.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            // one field per row when the user has a large font scale
            maxItemsInEachRow = if (LocalDensity.current.fontScale >= 1.5f) 1 else 2
        ) {
            OutlinedTextField(
                value = pingCount,
                onValueChange = { viewModel.setPingCount(it) },
                label = { Text(stringResource(R.string.ping_count)) },
                modifier = Modifier.weight(1f),
                isError = pingCount.isNotEmpty() && !countValid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            OutlinedTextField(
                value = pingSize,
                onValueChange = { viewModel.setPingSize(it) },
                label = { Text(stringResource(R.string.packet_size)) },
                modifier = Modifier.weight(1f),
                isError = pingSize.isNotEmpty() && !sizeValid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        DiagnosticRunButton(
            running = isRunning,
            canRun = canRun,
            idleLabel = stringResource(R.string.networktools_run_ping),
            onStart = { viewModel.startPing() },
            onStop = { viewModel.cancelRunning(addInterruptedLog = true) }
        )
        if (pingResults.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            ResultActionsRow(onCopy = { ctx.copyResultsToClipboard(output) }, onShare = { ctx.shareResults(output) })
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The output card's empty-state texts differ from the bandwidth tab, but it reads the same
        // shared terminal lines.
        TerminalOutputCard(
            title = stringResource(R.string.networktools_tab_ping),
            running = isRunning,
            lines = state.terminalLines,
            emptyTitle = stringResource(R.string.network_tools_1),
            emptyHint = stringResource(R.string.network_tools_2),
            icon = AppIcons.router()
        )
        Spacer(modifier = Modifier.height(96.dp))
    }
}

/**
 * Horizontally scrolling row of recent targets with a clear button. An empty list returns before
 * composing anything, so neither the label nor the clear button appears. Chips appear in the
 * list's order.
 */
@Composable
fun RecentAddressChips(
    recent: List<String>,
    onSelect: (String) -> Unit,
    onClear: () -> Unit
) {
    if (recent.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.network_tools_recent), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(end = 2.dp))
        recent.forEach { ip ->
            SuggestionChip(
                onClick = { onSelect(ip) },
                label = { Text(ip) }
            )
        }
        // The clear button is limited to 28dp so it fits in the chip row's height.
        IconButton(onClick = onClear, modifier = Modifier.size(28.dp), content = { Icon(AppIcons.clearIcon(), contentDescription = stringResource(R.string.network_tools_clear_recent)) })
    }
}

/**
 * Two equal-width buttons. The caller supplies the actions, so each tab decides which text is
 * copied or shared.
 */
@Composable
fun ResultActionsRow(onCopy: () -> Unit, onShare: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        OutlinedButton(onClick = onCopy, modifier = Modifier.weight(1f), content = { Text(stringResource(R.string.action_copy)) })
        OutlinedButton(onClick = onShare, modifier = Modifier.weight(1f), content = { Text(stringResource(R.string.action_share)) })
    }
}

/**
 * Dark console-style card for streamed output. It shows the empty-state texts only when there are
 * no lines and nothing is running. During a run with no lines yet, it shows an empty list instead.
 * The list is capped at 240dp, which gives the nested LazyColumn the bounded height it needs
 * inside the tabs' vertically scrolling columns.
 */
@Composable
fun TerminalOutputCard(
    title: String,
    running: Boolean,
    lines: List<TerminalLine>,
    emptyTitle: String,
    emptyHint: String,
    icon: ImageVector
) {
    val listState = rememberLazyListState()
    // Keyed on the line count, so each new line scrolls to the bottom. A replacement list of the
    // same size does not scroll. The isNotEmpty check keeps the index from becoming -1.
    LaunchedEffect(lines.size) {
        if (lines.isNotEmpty()) listState.scrollToItem(lines.size - 1)
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF050608))
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(icon, contentDescription = null,
                    tint = Color(0xFFBFBFBF),
                    modifier = Modifier.size(18.dp))
                Text(title, style = MaterialTheme.typography.labelLarge,
                    color = Color(0xFFBFBFBF))
            }
            Spacer(modifier = Modifier.height(8.dp))
            if (lines.isEmpty() && !running) {
                Text(emptyTitle, style = MaterialTheme.typography.bodyMedium,
                    color = Color(0xFFBFBFBF))
                Spacer(modifier = Modifier.height(4.dp))
                Text(emptyHint, style = MaterialTheme.typography.bodySmall,
                    color = Color(0xFF808080))
            } else {
                LazyColumn(
                    state = listState,
                    modifier = Modifier.heightIn(max = 240.dp)
                ) {
                    // Items have no keys, so rows are tracked by position.
                    items(lines) { line ->
                        Text(
                            text = line.text,
                            style = MaterialTheme.typography.bodySmall,
                            fontFamily = FontFamily.Monospace,
                            color = Color(0xFFBFBFBF)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Traceroute form. The timeout must be 1..30 seconds, and the target address and recent chips are
 * shared with the ping tab. The structure matches the other diagnostic tabs: local validation,
 * then a run/stop button, then copy/share once hops exist, then the shared output card.
 */
@Composable
fun TracerouteTab(
    state: UiState,
    viewModel: NetworkToolsViewModel2
) {
    val ctx = LocalContext.current

    val timeout = state.tracerouteTimeout
    val address = state.targetAddress
    val hops = state.tracerouteResults
    val timeoutValid = timeout.toIntOrNull()?.let { it in 1..30 } == true
    val isRunning = state.isLoading && state.selectedTool == TaskFilterMode.TRACEROUTE
    val canRun = address.isNotBlank() && timeoutValid && !isRunning

    // One line per hop, with null timing fields dropped. For example, hop 2 at address "a" with
    // avg "4ms" and no last or loss gives "hop 2 | a | avg=4ms".
    val output = remember(address, timeout, hops) {
        buildString {
            appendLine("Traceroute $address")
            appendLine("Timeout: ${timeout}s")
            appendLine()
            hops.forEach { hop ->
                appendLine(
                    listOfNotNull(
                        "hop " + hop.hop,
                        hop.address,
                        hop.last?.let { "last=".plus(it) },
                        hop.avg?.let { "avg=".plus(it) },
                        hop.loss?.let { "loss=".plus(it) }
                    ).joinToString(" | ")
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = address,
            onValueChange = { viewModel.setHost(it) },
            label = { Text(stringResource(R.string.ping_target)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
        RecentAddressChips(
            recent = state.recentAddresses,
            onSelect = { viewModel.setHost(it) },
            onClear = { viewModel.clearRecentAddresses() }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The error color and the "1 - 30" hint appear only for non-empty invalid text, as with
        // the bandwidth duration.
        OutlinedTextField(
            value = timeout,
            onValueChange = { viewModel.setTracerouteTimeout(it) },
            label = { Text("Timeout (s)") },
            modifier = Modifier.fillMaxWidth(),
            supportingText = if (timeout.isNotEmpty() && !timeoutValid) ({ Text("1 - 30") }) else null,
            isError = timeout.isNotEmpty() && !timeoutValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Spacer(modifier = Modifier.height(12.dp))
        DiagnosticRunButton(
            running = isRunning,
            canRun = canRun,
            idleLabel = stringResource(R.string.networktools_run_traceroute),
            onStart = { viewModel.startTraceroute() },
            onStop = { viewModel.cancelRunning(addInterruptedLog = true) }
        )
        if (hops.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            ResultActionsRow(onCopy = { ctx.copyResultsToClipboard(output) }, onShare = { ctx.shareResults(output) })
        }
        Spacer(modifier = Modifier.height(12.dp))
        TerminalOutputCard(
            title = stringResource(R.string.networktools_tab_traceroute),
            running = isRunning,
            lines = state.terminalLines,
            emptyTitle = stringResource(R.string.network_tools_4),
            emptyHint = stringResource(R.string.network_tools_2),
            icon = AppIcons.tracerouteIcon()
        )
        Spacer(modifier = Modifier.height(96.dp))
    }
}

/**
 * Case-insensitive substring checks, tested in order, where the first match wins. For example, a
 * platform containing both "linux" and "mikrotik" gets the router icon, because mikrotik is
 * checked first. Anything else gets the generic devices icon.
 */
fun deviceIcon(platform: String): ImageVector {
    return when {
        platform.contains("mikrotik", ignoreCase = true) -> AppIcons.router()
        platform.contains("cisco", ignoreCase = true) -> AppIcons.neighborsIcon()
        platform.contains("linux", ignoreCase = true) -> AppIcons.linuxIcon()
        else -> AppIcons.devicesIcon()
    }
}

/**
 * Replaces the primary clip with the text, then confirms with a short toast.
 */
fun Context.copyResultsToClipboard(text: String) {
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("network-tools-results", text))
    Toast.makeText(this, getString(R.string.copied_toast), Toast.LENGTH_SHORT).show()
}

/**
 * Uses decimal steps of 1000, not 1024, and starts at Kbps, so a value below 1000 bps still shows
 * as Kbps. For example, null or 0 gives "0 bps", 500 gives "0.5 Kbps", 1_500_000 gives "1.5 Mbps"
 * and 2_500_000_000 gives "2.50 Gbps". String.format uses the default locale, so the decimal
 * separator can be a comma.
 */
fun formatBitrate(bps: Long?): String {
    bps ?: return "0 bps"
    if (bps == 0L) {
        return "0 bps"
    }
    val kbps = bps / 1_000.0
    if (kbps < 1_000.0) return "%.1f Kbps".format(kbps)
    val mbps = kbps / 1_000.0
    if (mbps < 1_000.0) return "%.1f Mbps".format(mbps)
    val gbps = mbps / 1_000.0
    return "%.2f Gbps".format(gbps)
}

/**
 * Sends the text as a plain-text ACTION_SEND wrapped in a chooser, so the user always picks the
 * target app.
 */
fun Context.shareResults(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, getString(R.string.network_tools_share_chooser_title)))
}

/**
 * Title bar for the screen. The back action goes through SharedUiComponents.safePop instead of
 * calling the NavController directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkToolsTopBar(showBack: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text(stringResource(R.string.nav_network_tools)) },
        navigationIcon = {
            // Only a screen reached from another one has somewhere to go back to.
            if (showBack) {
                IconButton(onClick = { SharedUiComponents.safePop(navController) }) {
                    Icon(AppIcons.backIcon(), contentDescription = stringResource(R.string.content_desc_back))
                }
            }
        }
    )
}
