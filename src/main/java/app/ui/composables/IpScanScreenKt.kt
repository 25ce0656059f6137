/*
 * Renders the results of an IP scan held by ScanViewModel as a searchable, exportable list, and
 * turns a long-press on a row into clipboard copies of its fields. IpScanScreen collects the view
 * model's uiState and ranges flows, filters the ranges by the current query and FilterOption, and
 * hands each kept result to IpScanRow with a 1-based number. Edits to interface, range, query,
 * filter and sort go back to the view model, which owns the scan state; the screen itself keeps
 * only which menus and dialogs are open. The scan is stopped when the screen leaves composition.
 * copyToClipboard and toCsv serve both the row menu and the Export menu.
 */
@file:JvmName("IpScanScreenKt")

package app.ui.composables

import android.content.ClipData
import kotlinx.coroutines.flow.update
import androidx.compose.material3.Button
import ui.accesspoints.ClipboardUtils
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.network2.IpScanResult

/**
 * Shows one scan result as a card whose long-press opens a copy menu; the plain click handler is
 * empty, so a tap does nothing. The number shown is the one passed in, not read from the result.
 */
@Composable
fun IpScanRow(result: IpScanResult, index: Int) {
    val context = LocalContext.current
    // Menu visibility is kept per row by remember, so each card's menu opens and closes on its own
    // and resets when the row leaves composition.
    var showMenu by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = { showMenu = true }, onClick = {}),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed width keeps the address column aligned from row to row, since the index
            // column does not grow with its text.
            Text(text ="${index}", style = MaterialTheme.typography.labelSmall, modifier = Modifier.width(26.dp))

            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text =result.address, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
                    // The protocol tag is a fixed label; nothing in IpScanResult is read for it.
                    Text(text ="ICMP", style = MaterialTheme.typography.labelSmall)
                }

                // Optional fields are copied into locals so the null check smart-casts them; each
                // line is drawn only when its value is non-null, so a blank but non-null value
                // still gets an empty or prefix-only line.
                val mac = result.macAddress
                if (mac != null) {
                    Text(mac, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 2.dp))
                }

                val dns = result.dns
                if (dns != null) {
                    Text("dns: $dns", style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 2.dp))
                }

                val netbios = result.netbios
                if (netbios != null) {
                    Text("netbios: $netbios", style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 2.dp))
                }

                val time = result.time
                if (time != null) {
                    Text(text ="scan ${time}ms", style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(top = 2.dp))
                }
            }
        }
    }

    // The menu is declared after the card in the same composable, so it anchors to this row.
    DropdownMenu(
        expanded = showMenu,
        onDismissRequest = { showMenu = false }
    ) {
        DropdownMenuItem(
            text ={ Text("Copy IP") },
            onClick = {
                copyToClipboard(context, result.address)
                showMenu = false
            }
        )

        // Unlike the display lines above, the copy entries need a non-blank value, so a blank MAC,
        // DNS or NetBIOS name gets no entry; orEmpty here only satisfies the nullable type.
        if (!result.macAddress.isNullOrBlank()) {
            DropdownMenuItem(
                text ={ Text("Copy MAC") },
                onClick = {
                    copyToClipboard(context, result.macAddress.orEmpty())
                    showMenu = false
                }
            )
        }

        if (!result.dns.isNullOrBlank()) {
            DropdownMenuItem(
                text ={ Text("Copy DNS") },
                onClick = {
                    copyToClipboard(context, result.dns.orEmpty())
                    showMenu = false
                }
            )
        }

        if (!result.netbios.isNullOrBlank()) {
            DropdownMenuItem(
                text ={ Text("Copy NetBIOS") },
                onClick = {
                    copyToClipboard(context, result.netbios.orEmpty())
                    showMenu = false
                }
            )
        }
    }
}

/**
 * Hosts the scan controls and the filtered result list; canWrite decides only whether a Back
 * button is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IpScanScreen(
    navController: NavController,
    viewModel: ScanViewModel,
    paddingValues: PaddingValues,
    canWrite: Boolean
) {
    // Keyed on Unit, the effect runs once per entry into composition, and its dispose stops a
    // running scan when the screen is left, so the scan does not keep going with nothing showing
    // it.
    DisposableEffect(Unit) {
        onDispose { viewModel.stopScan() }
    }
    val context = LocalContext.current
    // Both flows are read as Compose state, so any change in scan state or in the result list
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val ranges by viewModel.ranges.collectAsState()

    var sortMenuOpen by remember { mutableStateOf(false) }
    var filterMenuOpen by remember { mutableStateOf(false) }
    var exportMenuOpen by remember { mutableStateOf(false) }
    var helpDialogOpen by remember { mutableStateOf(false) }
    var visibilityOpen by remember { mutableStateOf(false) }
    // Local error text takes precedence over the view model's error in the dialog below; each way
    // of closing that dialog clears both.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Filter results when ranges or search/filter changes
    val filteredResults = remember(ranges, uiState.searchQuery, uiState.filterOption) {
        val query = uiState.searchQuery.trim().lowercase()
        ranges.filter { result ->
            val address = result.address.lowercase()
            val mac = result.macAddress?.lowercase().orEmpty()
            var matchesSearch = when (uiState.filterOption) {
                FilterOption.ALL -> address.contains(query) || mac.contains(query)
                FilterOption.IP_ONLY -> address.contains(query)
                FilterOption.MAC_ONLY -> mac.contains(query)
            }
            // A blank query keeps every result, or only those that have the filtered field
            if (query.isBlank()) {
                // Example: with MAC_ONLY and an empty query, a result with no MAC is dropped while
                // one with any MAC is kept.
                matchesSearch = when (uiState.filterOption) {
                    FilterOption.ALL -> true
                    FilterOption.IP_ONLY -> !address.isBlank()
                    FilterOption.MAC_ONLY -> !mac.isBlank()
                }
            }
            matchesSearch
        }
    }

    (errorMessage ?: uiState.error)?.let { message ->
        AlertDialog(
            onDismissRequest = { viewModel.clearError(); errorMessage = null },
            shape = RoundedCornerShape(20.dp),
            confirmButton = {
                TextButton(onClick = {
                    viewModel.clearError()
                    errorMessage = null
                    viewModel.startScan(uiState.interfaceName, uiState.addressRange)
                }) {
                    // OK clears the error and then retries the scan with the interface and range
                    // currently in the fields, while Close and dismissal only clear it.
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.clearError(); errorMessage = null }) {
                    Text("Close")
                }
            },
            title ={ Text("Error") },
            text ={ Text(message) }
        )
    }


    // The title counts filtered results, so it changes with the search and filter as well as with
    // the scan.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("IP Scan (${filteredResults.size})") },
                navigationIcon = {
                    if (canWrite) TextButton(onClick = { navController.popBackStack() }) { Text("Back") }
                },
                actions = {
                    TextButton(onClick = { visibilityOpen = !visibilityOpen }) {
                        // The toggle shows or hides the search and filter panel under the scan
                        // button; hiding it leaves the query and filter in force, so the list
                        // stays filtered.
                        Text(if (visibilityOpen) "Hide" else "Filter")
                    }
                    TextButton(onClick = { exportMenuOpen = true }) { Text("Export") }
                    DropdownMenu(expanded = exportMenuOpen, onDismissRequest = { exportMenuOpen = false }) {
                        // Both export entries build the CSV from filteredResults, so only rows
                        // that pass the current search and filter are exported, in their on-screen
                        // order.
                        DropdownMenuItem(
                            text = { Text("Copy CSV") },
                            onClick = {
                                copyToClipboard(context, toCsv(filteredResults))
                                exportMenuOpen = false
                            }
                        )
                        // The same CSV text is passed to ClipboardUtils.shareText with a title
                        // instead of going to the clipboard.
                        DropdownMenuItem(
                            text = { Text("Share CSV") },
                            onClick = {
                                ClipboardUtils.shareText(context, "IP Scan CSV", toCsv(filteredResults))
                                exportMenuOpen = false
                            }
                        )
                    }
                    run {
                        TextButton(onClick = { helpDialogOpen = true }) { Text("Help") }
                    }
                }
            )
            if (helpDialogOpen) {
                AlertDialog(
                    onDismissRequest = { helpDialogOpen = false },
                    confirmButton = {
                        TextButton(onClick = { helpDialogOpen = false }) { Text("OK") }
                    },
                    title = { Text("Help") },
                    text = { Text("Long-press a row to copy its values.") }
                )
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(paddingValues)
                    .padding(horizontal = 12.dp)
            ) {
                // Interface and range of the scan; the interface field offers the router's
                // interfaces, and the button starts or stops the scan.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Interface edits update mutableUiState directly with an atomic copy rather
                    // than through a setter, so only interfaceName changes and the other fields
                    // keep their values.
                    OutlinedTextField(
                        value = uiState.interfaceName,
                        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(interfaceName = value) } },
                        label = { Text("Interface") },
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                    OutlinedTextField(
                        value = uiState.addressRange,
                        onValueChange = { viewModel.setAddressRange(it) },
                        label = { Text("Range") },
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                }
                // One button per known interface; tapping it fills the interface field the same
                // way typing does.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    uiState.interfaces.forEach { name ->
                        TextButton(onClick = { viewModel.mutableUiState.update { it.copy(interfaceName = name) } }) { Text(name) }
                    }
                }
                // A second State from the same flow is handed to ScanButtonContent, so the button
                // content reads scan state through it rather than through the uiState value above.
                val scanButtonState = viewModel.uiState.collectAsState()
                // The click chooses by isScanning at the moment of the tap: stop a running scan,
                // or start one with the current field values.
                Button(
                    onClick = {
                        if (uiState.isScanning) viewModel.stopScan()
                        else viewModel.startScan(uiState.interfaceName, uiState.addressRange)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = ScanButtonContent(scanButtonState)
                )
                if (visibilityOpen) {
                    OutlinedTextField(
                        value = uiState.searchQuery,
                        onValueChange = { viewModel.setSearchQuery(it) },
                        label = { Text("Search") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextButton(onClick = { filterMenuOpen = true }) {
                            Text("Filter: ${uiState.filterOption.name}")
                        }
                        DropdownMenu(expanded = filterMenuOpen, onDismissRequest = { filterMenuOpen = false }) {
                            // Every FilterOption entry is listed, so a new enum value appears in
                            // the menu without changes here.
                            FilterOption.entries.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option.name) },
                                    onClick = {
                                        viewModel.setFilterOption(option)
                                        filterMenuOpen = false
                                    }
                                )
                            }
                        }
                        // The sort menu offers only BY_IP, which is passed to setSortOption.
                        TextButton(onClick = { sortMenuOpen = true }) { Text("Sort") }
                        DropdownMenu(expanded = sortMenuOpen, onDismissRequest = { sortMenuOpen = false }) {
                            DropdownMenuItem(
                                text = { Text("Sort by IP") },
                                onClick = {
                                    viewModel.setSortOption(SortOption.BY_IP)
                                    sortMenuOpen = false
                                }
                            )
                        }
                    }
                }
                // Rows are numbered from 1 by position in the filtered list, so a result's number
                // changes when the filter removes rows above it.
                LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    itemsIndexed(filteredResults) { index, result ->
                        IpScanRow(result, index + 1)
                    }
                }
            }
        }
    )
}

/**
 * Puts text on the system clipboard as a plain-text clip labelled "ipscan".
 */
fun copyToClipboard(context: Context, text: String) {
    // Blank text returns before the clipboard is touched, so a blank value never replaces whatever
    // clip is already there.
    if (text.isBlank()) return
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("ipscan", text))
}

/**
 * Builds CSV text with a header row and then one line per result, with columns in the order
 * address, MAC, time, DNS, NetBIOS; missing values become empty fields, and an empty list yields
 * only the header line.
 */
fun toCsv(results: List<IpScanResult>): String {
    return buildString {
        appendLine("address,mac_address,time,dns,netbios")
        // Each field is quoted only if it holds a comma or a double quote, with inner quotes
        // doubled: a NetBIOS name a,"b" is written as "a,""b""", while a plain address goes out
        // unchanged.
        results.forEach { r ->
            appendLine(listOf(
                r.address,
                r.macAddress.orEmpty(),
                r.time.orEmpty(),
                r.dns.orEmpty(),
                r.netbios.orEmpty()
            ).joinToString(",") { field ->
                // Quote fields that contain separators or quotes
                if (field.contains(',') || field.contains('"')) {
                    "\"" + field.replace("\"", "\"\"") + "\""
                } else {
                    field
                }
            })
        }
    }
}
