/*
 * Renders the PPP account screen: a top bar, two tabs and several dialogs, all driven by the
 * UiState flow of AddSecretViewModel. BroadbandScreen collects that state and keeps local UI
 * flags: tab, search visibility, menu, expanded row, pending delete and bulk confirm. It filters
 * secrets by the search query and passes state and view-model method references down to SecretsTab
 * and AddSecretTab, which render and report user actions back. Changes go through the view model,
 * and the screen recomposes from its new state. toCsv turns the filtered list into text that the
 * export action stores in the back stack entry's savedStateHandle under "csv".
 */
package ui.broadband

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import kotlinx.coroutines.launch
import app.network2.PppSecret
import app.ui.common.LocalNotificationText
import app.ui.common.SharedUiComponents.emptyStateCard

/**
 * Options shown in AddSecretTab's service list, in this display order; a tap passes the string
 * unchanged to onService.
 */
val protocols = listOf("pppoe", "pptp", "l2tp", "sstp", "ovpn", "any")

/**
 * Builds CSV text with a fixed header and then one row per secret, in list order. An empty list
 * yields only the header and its newline, and missing fields become empty cells.
 */
fun toCsv(secrets: List<PppSecret>, activeNames: Set<String>): String {
    val sb = StringBuilder("name,service,profile,local_address,remote_address,enabled,active,id\n")
    secrets.forEach { s ->
        val enabled = (s.disabled != true).toString()
        // Activity is membership of the name in activeNames; the set holds no nulls, so a null
        // name always exports as "false".
        val active = activeNames.contains(s.name).toString()
        val row = listOf(
            s.name ?: "",
            s.service ?: "",
            s.profile ?: "",
            s.localAddress ?: "",
            s.remoteAddress ?: "",
            enabled,
            active,
            s.id ?: ""
        )
        // A cell is quoted only when it holds a comma or a double quote, and inner quotes are
        // doubled: a"b becomes "a""b" and x,y becomes "x,y".
        sb.append(row.joinToString(",") { if (it.contains(",") || it.contains("\"")) "\"${it.replace("\"", "\"\"")}\"" else it })
        sb.append('\n')
    }
    return sb.toString()
}

/**
 * Form for a new account. Each field shows the value held in uiState and reports every keystroke
 * through its callback, so the view model owns the text. onAdd takes no arguments and acts on
 * whatever the callbacks have already pushed.
 */
@Composable
fun AddSecretTab(
    modifier: Modifier,
    uiState: UiState,
    onName: (String) -> Unit,
    onPassword: (String) -> Unit,
    onService: (String) -> Unit,
    onProfile: (String) -> Unit,
    onLocalAddress: (String) -> Unit,
    onRemoteAddress: (String) -> Unit,
    onAdd: () -> Unit
) {
    // Each part of the form is its own lazy item, spaced 10dp apart, with 16dp horizontal and 12dp
    // vertical padding.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp, 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item {
            OutlinedTextField(
                value = uiState.addName,
                onValueChange = onName,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.broadband_name_hint)) },
                shape = RoundedCornerShape(10.dp)
            )
        }
        item {
            // singleLine keeps the password to one line, so Enter cannot add a newline to it.
            OutlinedTextField(
                value = uiState.addPassword,
                onValueChange = onPassword,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.broadband_password_hint)) },
                shape = RoundedCornerShape(10.dp),
                singleLine = true
            )
        }
        item {
            Card(
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column {
                    // Each protocol is a clickable row that hands its string to onService; the
                    // rows do not read the current service from uiState.
                    protocols.forEach { p ->
                        ListItem(
                            headlineContent = { Text(p) },
                            modifier = Modifier.clickable { onService(p) }
                        )
                    }
                }
            }
        }
        // The button is always enabled; it simply invokes onAdd.
        item { TextButton(onAdd) { Text(stringResource(R.string.broadband_add_button)) } }
    }
}

/**
 * Hosts the whole screen. The parent's innerPadding and the Scaffold's own padding are both
 * applied to the body. isDark picks the top bar color: surface when dark, primaryContainer
 * otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BroadbandScreen(
    navController: NavController,
    viewModel: AddSecretViewModel,
    innerPadding: PaddingValues,
    isDark: Boolean
) {
    val context = LocalContext.current
    // The State object itself is kept so it can be handed to ButtonLambda, while the delegated
    // uiState below is read directly here.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val messageService = LocalNotificationText.current

    // 0 is the accounts list and 1 is the add form. It uses plain remember, so the tab goes back
    // to 0 when the screen is recreated.
    var selectedTab by remember { mutableIntStateOf(0) }
    var showSearch by remember { mutableStateOf(false) }
    var showExtraDialog by remember { mutableStateOf(false) }
    // Unlike the other flags this uses rememberSaveable, so the expanded row survives recreation;
    // an empty string means no name is expanded.
    var expandedName by rememberSaveable { mutableStateOf("") }
    // Non-null while the single-delete dialog is open, holding the secret that OK will delete.
    var detailSecret by remember { mutableStateOf<PppSecret?>(null) }
    var showBulkConfirm by remember { mutableStateOf(false) }

    // Recomputed only when the list or the query changes. The query is trimmed and lowercased, and
    // a secret matches if any of its name, service, profile, local or remote address contains it.
    // Null fields never match. Example: " PPP " becomes "ppp" and matches service "pppoe".
    val filteredSecrets = remember(uiState.secrets, uiState.searchQuery) {
        val query = uiState.searchQuery.trim().lowercase()
        if (query.isEmpty()) uiState.secrets
        else uiState.secrets.filter { s ->
            listOf(
                s.name,
                s.service,
                s.profile,
                s.localAddress,
                s.remoteAddress
            ).any { it?.lowercase()?.contains(query) == true }
        }
    }

    // Keyed on Unit, so load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Shows each new message from the view model once
    LaunchedEffect(uiState.toastMessage) {
        val message = uiState.toastMessage ?: return@LaunchedEffect
        messageService.post(message)
        // The effect restarts whenever toastMessage changes, including to null, in which case it
        // returns early without posting.
        viewModel.clearMessage()
    }

    // Confirmation for deleting a single account
    detailSecret?.let { secret ->
        AlertDialog(
            onDismissRequest = { detailSecret = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteSecret(secret)
                    detailSecret = null
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { detailSecret = null }) { Text(stringResource(R.string.cancel)) }
            },
            title = {
                Text(stringResource(R.string.broadband_details_title))
            },
            text = {
                Text(secret.name ?: "")
            }
        )
    }

    // The edit dialog stays up as long as the view model holds the secret being edited; confirm
    // is disabled while the change is saved.
    if (uiState.editingSecret != null) {
        // Tapping outside cancels the edit, the same as the Cancel button.
        AlertDialog(
            onDismissRequest = { viewModel.cancelEdit() },
            // Save, disabled (a spinner for its label) while the change is saved.
            confirmButton = ButtonLambda(viewModel, uiStateHolder, 1) as @Composable () -> Unit,
            dismissButton = {
                TextButton(onClick = { viewModel.cancelEdit() }) { Text(stringResource(R.string.cancel)) }
            },
            title = {
                Text(stringResource(R.string.action_edit))
            },
            text = {
                BroadbandFormContent(viewModel, uiState)
            }
        )
    }

    // OK hands the current selectedIds to bulkDelete in one call; the body shows how many ids are
    // selected.
    if (showBulkConfirm) {
        AlertDialog(
            onDismissRequest = { showBulkConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.bulkDelete(uiState.selectedIds)
                    showBulkConfirm = false
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showBulkConfirm = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = {
                Text(stringResource(R.string.broadband_remove_selected))
            },
            text = {
                Text(uiState.selectedIds.size.toString())
            }
        )
    }

    // The coroutine scope created in topBar belongs to the top bar's composition and is used only
    // by the undo callback.
    Scaffold(
        topBar = {
            val scope = rememberCoroutineScope()
            TopAppBar(
                title = { Text(stringResource(R.string.broadband_tab_secrets)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, stringResource(R.string.back))
                    }
                },
                actions = {
                    IconButton(onClick = { showSearch = !showSearch }) {
                        Icon(Icons.Default.Search, contentDescription = null)
                    }
                    Box {
                        // The Box anchors the menu to this button. showExtraDialog opens the menu,
                        // and any item click or outside tap sets it false again.
                        IconButton(onClick = { showExtraDialog = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = showExtraDialog,
                            onDismissRequest = { showExtraDialog = false }
                        ) {
                            // Restarts only secrets whose name is in activeNames, taken from the
                            // full list rather than the search-filtered one. The item is disabled
                            // when nothing is active or a bulk delete is running.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.broadband_restart_active)) },
                                onClick = {
                                    viewModel.restartActiveSessions(uiState.secrets.filter { uiState.activeNames.contains(it.name) })
                                    showExtraDialog = false
                                },
                                enabled = uiState.activeNames.isNotEmpty() && !uiState.isBulkDeleting
                            )
                            // Exports the filtered list, so an active search narrows the CSV. The
                            // text is stored in this entry's savedStateHandle under "csv", and
                            // nothing navigates from here.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.broadband_export_csv)) },
                                onClick = {
                                    navController.currentBackStackEntry?.savedStateHandle?.set("csv", toCsv(filteredSecrets, uiState.activeNames))
                                    showExtraDialog = false
                                },
                                enabled = filteredSecrets.isNotEmpty()
                            )
                            HorizontalDivider()
                            // The callback given to undoBulkDelete ignores its argument, reloads
                            // the list and posts a restored message from the top bar's scope. The
                            // item is enabled only while canUndo is true.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.broadband_undo)) },
                                onClick = {
                                    viewModel.undoBulkDelete { _ ->
                                        viewModel.load()
                                        scope.launch { messageService.post(context.getString(R.string.broadband_restored)) }
                                    }
                                    showExtraDialog = false
                                },
                                enabled = uiState.canUndo
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (isDark) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.primaryContainer
                )
            )
        },
        floatingActionButton = {
            if (selectedTab == 0) {
                // Shown only on the list tab, it opens the bulk-delete confirmation, which acts on
                // the current selection.
                FloatingActionButton(onClick = { showBulkConfirm = true }) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        },
        content = { padding ->
            Column(modifier = Modifier.padding(innerPadding).padding(padding)) {
                // A tab click only sets selectedTab; the when below swaps the body, and the FAB
                // reads the same value.
                TabRow(selectedTabIndex = selectedTab) {
                    Tab(
                        selected = selectedTab == 0,
                        onClick = { selectedTab = 0 },
                        text = { Text(stringResource(R.string.broadband_tab_secrets)) }
                    )
                    Tab(
                        selected = selectedTab == 1,
                        onClick = { selectedTab = 1 },
                        text = { Text(stringResource(R.string.broadband_add_account)) }
                    )
                }
                // The field edits the view model's query directly. Hiding the field does not clear
                // the query, so the filter stays in effect.
                if (showSearch) {
                    OutlinedTextField(
                        value = uiState.searchQuery,
                        onValueChange = viewModel::setQuery,
                        // A clear button while the search holds text.
                        trailingIcon = ButtonLambda(viewModel, uiStateHolder, 0) as @Composable () -> Unit,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )
                }
                // Both tabs take weight(1f), so the body fills the height that the tab row and
                // search field leave.
                when (selectedTab) {
                    0 -> SecretsTab(
                        modifier = Modifier.weight(1f),
                        uiState = uiState,
                        filteredSecrets = filteredSecrets,
                        expandedName = expandedName,
                        onToggleSelect = viewModel::toggleSelect,
                        onToggleEnabled = viewModel::toggleEnabled,
                        onEdit = viewModel::edit,
                        onDelete = { detailSecret = it },
                        onExpand = { expandedName = if (expandedName == it) "" else it },
                        onSelectAll = viewModel::selectAll,
                        onClearSelection = viewModel::clearSelection,
                        onBulkEnable = viewModel::enableSelected,
                        onBulkDisable = viewModel::disableSelected,
                        onBulkDisconnect = viewModel::disconnectSelected
                    )
                    1 -> AddSecretTab(
                        modifier = Modifier.weight(1f),
                        uiState = uiState,
                        onName = viewModel::setName,
                        onPassword = viewModel::setPassword,
                        onService = viewModel::setService,
                        onProfile = viewModel::setProfile,
                        onLocalAddress = viewModel::setLocalAddress,
                        onRemoteAddress = viewModel::setRemoteAddress,
                        onAdd = viewModel::addSecret
                    )
                }
            }
        }
    )
}

/**
 * Lists the filtered secrets as cards, plus a bar of bulk actions while any name is selected or
 * work is running. Selection is keyed by name: selectedIds is checked against names and toggling
 * passes the name. A card tap toggles selection while any selection exists; otherwise it expands
 * or collapses that card's details.
 */
@Composable
fun SecretsTab(
    modifier: Modifier,
    uiState: UiState,
    filteredSecrets: List<PppSecret>,
    expandedName: String,
    onToggleSelect: (String) -> Unit,
    onToggleEnabled: (PppSecret) -> Unit,
    onEdit: (PppSecret) -> Unit,
    onDelete: (PppSecret) -> Unit,
    onExpand: (String) -> Unit,
    onSelectAll: (List<PppSecret>) -> Unit,
    onClearSelection: () -> Unit,
    onBulkEnable: () -> Unit,
    onBulkDisable: () -> Unit,
    onBulkDisconnect: () -> Unit
) {
    val context = LocalContext.current
    val messageService = LocalNotificationText.current
    val hasSelection = uiState.selectedIds.isNotEmpty()
    // Busy covers both loading and bulk deleting; either one disables every bulk button.
    val isBusy = uiState.isLoading || uiState.isBulkDeleting

    // With no matches an empty-state card is drawn and the function returns early. The selection
    // bar is then not drawn either, whatever the busy flags say.
    if (filteredSecrets.isEmpty()) {
        emptyStateCard(
            icon = AppIcons.personOff(),
            title = stringResource(R.string.broadband_empty_accounts)
        )
        return
    }

    Column(modifier = modifier) {
        // Selection bar with bulk actions
        AnimatedVisibility(
            visible = hasSelection || isBusy,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // The count is the size of the whole selection, including names the search currently
            // hides.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(uiState.selectedIds.size.toString(), modifier = Modifier.weight(1f))
                // Select all passes only the filtered list, so secrets hidden by the search are
                // left out of it.
                IconButton(onClick = { onSelectAll(filteredSecrets) }, enabled = !isBusy) { Icon(Icons.Default.Done, null) }
                IconButton(onClick = onClearSelection, enabled = !isBusy) { Icon(Icons.Default.Clear, null) }
                IconButton(onClick = onBulkEnable, enabled = !isBusy) { Icon(Icons.Default.PlayArrow, null) }
                IconButton(onClick = onBulkDisable, enabled = !isBusy) { Icon(Icons.Default.Lock, null) }
                IconButton(onClick = onBulkDisconnect, enabled = !isBusy) { Icon(Icons.Default.Close, null) }
            }
        }
        // weight(1f) gives the list the height left under the bar.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(12.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(filteredSecrets) { secret ->
                val name = secret.name ?: ""
                // Each item gets its own coroutine scope, used only by the detail message button.
                val scope = rememberCoroutineScope()
                Card(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // While any name is selected, a tap toggles this card's selection;
                        // otherwise it hands the name to onExpand.
                        if (hasSelection) onToggleSelect(name) else onExpand(name)
                    },
                    shape = RoundedCornerShape(10.dp)
                ) {
                    ListItem(
                        headlineContent = { Text(name) },
                        supportingContent = { Text(secret.profile ?: "") },
                        leadingContent = if (hasSelection) {
                            {
                                // The checked state is membership of this name in selectedIds.
                                // Outside selection mode leadingContent is null, so no slot is
                                // drawn.
                                Checkbox(
                                    checked = uiState.selectedIds.contains(name),
                                    onCheckedChange = { onToggleSelect(name) }
                                )
                            }
                        } else null,
                        trailingContent = {
                            Row {
                                IconButton(onClick = { onToggleEnabled(secret) }) {
                                    // The icon shows what a tap would do: play for a disabled
                                    // account, lock for an enabled account or one whose disabled
                                    // is null.
                                    Icon(if (secret.disabled == true) Icons.Default.PlayArrow else Icons.Default.Lock, null)
                                }
                                IconButton(onClick = { onEdit(secret) }) { Icon(Icons.Default.Edit, null) }
                                IconButton(onClick = { onDelete(secret) }) { Icon(Icons.Default.Delete, null) }
                            }
                        }
                    )
                    // Only the card whose name equals expandedName shows details; onExpand
                    // switches expandedName between that name and empty.
                    if (expandedName == name) {
                        // Missing fields show as "-": service pppoe with no addresses reads "pppoe
                        // · - · -".
                        Text(
                            text = listOf(secret.service, secret.localAddress, secret.remoteAddress).joinToString(" · ") { it ?: "-" },
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                        // Posts the session detail string formatted with this card's name,
                        // launched in the item's scope.
                        IconButton(onClick = {
                            scope.launch { messageService.post(context.getString(R.string.broadband_session_detail, name)) }
                        }) { Icon(Icons.Default.Info, null) }
                    }
                }
            }
        }
    }
}

/**
 * Text field with a dropdown of options. When selectable is true, the field is read-only and gets
 * a clickable that opens the menu, so the value changes only by picking an option. Otherwise each
 * typed edit goes to onSelected and the menu offers quick picks. The arrow icon toggles the menu
 * in both modes.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SelectableTextField(
    value: String,
    onSelected: (String) -> Unit,
    label: String,
    options: List<String>,
    selectable: Boolean
) {
    // The open state is local to each instance and is not saved across recreation.
    var expanded by remember { mutableStateOf(false) }
    val fieldModifier = if (selectable) Modifier.fillMaxWidth().clickable { expanded = true } else Modifier.fillMaxWidth()
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        OutlinedTextField(
            value = value,
            onValueChange = { if (!selectable) onSelected(it) },
            modifier = fieldModifier,
            readOnly = selectable,
            label = { Text(label) },
            trailingIcon = {
                IconButton(onClick = { expanded = !expanded }) {
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Picking an option reports it and closes the menu. Every option equal to the current
            // value gets a check mark, so duplicate options are all checked.
            options.forEach { opt ->
                DropdownMenuItem(
                    text = { Text(opt) },
                    onClick = { onSelected(opt); expanded = false },
                    trailingIcon = if (opt == value) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null
                )
            }
        }
    }
}
