/*
 * Builds the Compose UI of the firewall screen: searchable lists of connections and of filter,
 * mangle and NAT rules, a rule card, a rule editor dialog with per-action validation, and readable
 * labels for chains and actions. FirewallScreen collects the view model's uiState and passes it
 * down. A search query narrows each list, and editingRule opens RuleEditorDialog, whose edits go
 * back through updateForm and saveRule. Destructive steps (a single delete, a bulk delete,
 * enabling or disabling a rule, saving an edit) first open a confirmation AlertDialog and call the
 * view model only from its confirm button.
 */
@file:JvmName("FirewallScreenKt")

package firewall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.ui.common.SharedUiComponents.emptyStateCard as EmptyState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import app.ui.common.SharedUiComponents

/**
 * Shows conntrack entries whose source, destination, protocol, TCP state or reply addresses
 * contain the search text, ignoring case. A blank query keeps every entry, and a null field never
 * matches. For example, the query "TCP" becomes "tcp" and matches an entry whose protocol is
 * "tcp".
 */
@Composable
fun ConnectionsList(uiState: FirewallUiState) {
    val search = uiState.searchQuery.lowercase()
    val filtered = uiState.connections.filter { conn ->
        if (search.isBlank()) return@filter true
        listOf(conn.srcAddress, conn.dstAddress, conn.protocol, conn.tcpState,
               conn.replySrcAddress, conn.replyDstAddress).any { it?.lowercase()?.contains(search) == true }
    }
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(12.dp)
    ) {
        items(filtered) { item -> ConnectionRow(item) }
    }
    // Drawn after the list in the same parent, and only once loading has finished, so a fetch in
    // progress shows an empty list instead of the empty-state card.
    if (filtered.isEmpty() && !uiState.isLoading) {
        EmptyState(icon = AppIcons.emptyListIcon(), title = stringResource(R.string.firewall_11), message = stringResource(R.string.firewall_12))
    }
}

// ─── قائمة القواعد العامة ────────────────────────────────────────────────────

@Composable
fun FilterRulesList(uiState: FirewallUiState, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    // Matching works as in ConnectionsList but checks chain, action, source, destination and
    // comment. A rule with a null comment can still match on its other fields.
    val search = uiState.searchQuery.lowercase()
    val filtered = uiState.filterRules.filter { rule ->
        if (search.isBlank()) return@filter true
        listOf(rule.chain, rule.action, rule.srcAddress, rule.dstAddress, rule.comment)
            .any { it?.lowercase()?.contains(search) == true }
    }

    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(filtered) { rule ->
            FilterRuleRow(rule = rule, viewModel = viewModel, onEditDropdown = onEditDropdown)
        }
    }

    // The title and message here stay the same whether or not a query is active, while the mangle
    // and NAT lists pick different texts when the query is not blank.
    if (filtered.isEmpty() && !uiState.isLoading) {
        EmptyState(
            icon = AppIcons.emptyListIcon(),
            title = stringResource(R.string.firewall_5),
            message = stringResource(R.string.firewall_6)
        )
    }
}

// When not editable, the field is read-only and only the menu changes the value.
@Composable
fun FirewallDropdownField(
    label: String,
    value: String,
    options: List<String>,
    onValueChange: (String) -> Unit,
    enabled: Boolean = false
) {
    // Kept across recompositions without a key, so the menu stays open or closed when the parent
    // passes a new value.
    var expanded by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth()) {
        // With the default enabled = false, typing goes to a no-op lambda and the field is
        // read-only, so callers get a menu-only picker unless they opt in. The trailing button
        // flips the menu open or closed.
        OutlinedTextField(
            value = value, onValueChange = if (enabled) onValueChange else { _: String -> }, label = { Text(label) },
            modifier = Modifier.fillMaxWidth(), readOnly = !enabled, singleLine = true,
            trailingIcon = { IconButton(onClick = { expanded = !expanded }) { Text(stringResource(R.string.firewall_0)) } })
        // Dismissing the menu closes it without reporting a value. Choosing an item closes it
        // first and then passes the option text to onValueChange unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { opt ->
                DropdownMenuItem(text = { Text(opt) }, onClick = { expanded = false; onValueChange(opt) })
            }
        }
    }
}

/**
 * Edits a comma-separated list of values, either by typing freely or by toggling options in a menu
 * that stays open after each click.
 */
@Composable
fun FirewallMultiSelectField(
    label: String,
    value: String,
    options: List<String>,
    onValueChange: (String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // Parsed again only when value changes. For example, " tcp, ,udp,tcp" gives {"tcp", "udp"}:
    // blank items are dropped, spaces are trimmed and duplicates collapse.
    val selected = remember(value) { value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet() }

    Box(Modifier.fillMaxWidth()) {
        // Unlike FirewallDropdownField, typing always goes to onValueChange as the raw string,
        // without trimming or splitting.
        OutlinedTextField(
            value = value, 
            onValueChange = onValueChange, 
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth(), 
            singleLine = true,
            trailingIcon = { IconButton(onClick = { expanded = !expanded }) { Text(stringResource(R.string.firewall_0)) } }
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // A click adds or removes the option and reports the whole set joined with commas. For
            // example, with {"tcp"} selected, clicking "udp" gives "tcp,udp" and then clicking
            // "tcp" gives "udp". The menu is not closed, so several options can be toggled in one
            // pass.
            options.forEach { opt ->
                DropdownMenuItem(
                    text = { 
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A selected option shows the marker text in the primary colour. An
                            // unselected one gets a 24 dp spacer instead, so the option names stay
                            // aligned.
                            if (selected.contains(opt)) {
                                Text(stringResource(R.string.firewall_22), color = MaterialTheme.colorScheme.primary)
                            } else {
                                Spacer(modifier = Modifier.width(24.dp))
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(opt)
                        }
                    }, 
                    onClick = { onValueChange((if (opt in selected) selected - opt else selected + opt).joinToString(",")) }
                )
            }
        }
    }
}

/**
 * Uses the same five search fields as the filter list, but reads uiState.mangleRules and renders
 * MangleRuleRow.
 */
@Composable
fun MangleRulesList(uiState: FirewallUiState, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val search = uiState.searchQuery.lowercase()
    val filtered = uiState.mangleRules.filter { rule ->
        if (search.isBlank()) return@filter true
        listOf(rule.chain, rule.action, rule.srcAddress, rule.dstAddress, rule.comment)
            .any { it?.lowercase()?.contains(search) == true }
    }

    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(filtered) { rule ->
            MangleRuleRow(rule = rule, viewModel = viewModel, onEditDropdown = onEditDropdown)
        }
    }

    // Checking searchQuery.isNotBlank() gives the same result as the filter's blank test, because
    // lowercasing does not change blankness. A non-blank query shows the "no results" texts
    // instead of the "no rules" ones.
    if (filtered.isEmpty() && !uiState.isLoading) {
        EmptyState(
            icon = AppIcons.emptyListIcon(),
            title = if (uiState.searchQuery.isNotBlank()) stringResource(R.string.access_points_36) else stringResource(R.string.firewall_9),
            message = if (uiState.searchQuery.isNotBlank()) stringResource(R.string.firewall_8) else stringResource(R.string.firewall_6)
        )
    }
}

// ─── قائمة قواعد NAT ────────────────────────────────────────────────────────

@Composable
fun NatRulesList(uiState: FirewallUiState, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    // Uses the same search and empty-state logic as MangleRulesList, but reads uiState.natRules.
    val search = uiState.searchQuery.lowercase()
    val filtered = uiState.natRules.filter { rule ->
        if (search.isBlank()) return@filter true
        listOf(rule.chain, rule.action, rule.srcAddress, rule.dstAddress, rule.comment)
            .any { it?.lowercase()?.contains(search) == true }
    }

    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(filtered) { rule ->
            NatRuleRow(rule = rule, viewModel = viewModel, onEditDropdown = onEditDropdown)
        }
    }

    if (filtered.isEmpty() && !uiState.isLoading) {
        EmptyState(
            icon = AppIcons.emptyListIcon(),
            title = if (uiState.searchQuery.isNotBlank()) stringResource(R.string.access_points_36) else stringResource(R.string.firewall_7),
            message = if (uiState.searchQuery.isNotBlank()) stringResource(R.string.firewall_8) else stringResource(R.string.firewall_6)
        )
    }
}

// ─── مُحرر القواعد (Dialog كبير وكامل) ──────────────────────────────────────

@Composable
fun RuleEditorDialog(
    form: RuleForm,
    saving: Boolean,
    onFormChange: (RuleForm) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit
) {
    // The title depends only on form.isEdit: one string for editing an existing rule and another
    // for adding a new one.
    val title = stringResource(if (form.isEdit) R.string.firewall_16 else R.string.firewall_15)
    // Both states are keyed on form.id, so switching to a different rule resets the pending save
    // confirmation and collapses the advanced section.
    var showSaveConfirm by remember(form.id) { mutableStateOf(false) }
    val advancedExpanded = remember(form.id) { mutableStateOf(false) }

    // إجراءات NAT التي تحتاج إلى عنوان أو منفذ تحويل
    val natTargetActions = setOf("dst-nat", "src-nat", "netmap", "redirect", "masquerade")

    // The rule type, not the tab the user currently has open, chooses the option lists and the
    // NAT-only checks below.
    val currentRuleType = form.ruleType

    // رسالة التحقق من الحقول المطلوبة بحسب الإجراء
    val validation: String? = when {
        // The checks run in order and the first failing one supplies the message. A null result
        // means the form is valid and enables the save button. For example, action "jump" with a
        // blank jumpTarget blocks saving until a target chain is entered. These action checks
        // apply whatever the rule type is.
        form.action == "jump" && form.jumpTarget.isBlank() ->
            "حدد السلسلة التي ستنتقل إليها القاعدة."
        form.action == "change-mss" && form.newMss.isBlank() ->
            "أدخل حجم MSS الجديد."
        form.action == "mark-connection" && form.newConnectionMark.isBlank() ->
            "أدخل علامة الاتصال الجديدة."
        form.action == "mark-packet" && form.newPacketMark.isBlank() ->
            "أدخل علامة الحزمة الجديدة."
        form.action == "mark-routing" && form.newRoutingMark.isBlank() ->
            "أدخل علامة التوجيه الجديدة."
        form.action == "change-dscp" && form.newDscp.isBlank() ->
            "أدخل قيمة DSCP الجديدة."
        form.action == "change-ttl" && form.newTtl.isBlank() ->
            "أدخل قيمة TTL الجديدة."
        // NAT dst-nat يحتاج عنوان تحويل أو منفذ
        currentRuleType == FirewallTab.NAT && form.action == "dst-nat" &&
                form.toAddresses.isBlank() && form.toPorts.isBlank() ->
            "أدخل عنوان التحويل أو منفذه."
        // dst-nat passes when either toAddresses or toPorts is filled, while src-nat and netmap
        // need toAddresses. Redirect and masquerade are not checked, so they pass with both fields
        // empty.
        currentRuleType == FirewallTab.NAT && form.action in setOf("src-nat", "netmap") &&
                form.toAddresses.isBlank() ->
            "أدخل عنوان التحويل."
        else -> null
    }

    // FILTER, NAT and MANGLE each get their own chain list. Any other rule type falls back to the
    // filter chains.
    val chainOptions = when (currentRuleType) {
        FirewallTab.FILTER -> listOf("input", "forward", "output")
        FirewallTab.NAT -> listOf("srcnat", "dstnat")
        FirewallTab.MANGLE -> listOf("prerouting", "input", "forward", "output", "postrouting")
        else -> listOf("input", "forward", "output")
    }
    // The fallback list matches the FILTER list without "tarpit". MANGLE offers the marking and
    // change actions that the validation above checks.
    val actionOptions = when (currentRuleType) {
        FirewallTab.FILTER -> listOf("accept", "drop", "reject", "passthrough", "log", "return", "jump", "tarpit")
        FirewallTab.NAT -> listOf("masquerade", "dst-nat", "src-nat", "netmap", "redirect", "passthrough",
            "log", "return", "jump")
        FirewallTab.MANGLE -> listOf("accept", "change-dscp", "change-mss", "change-ttl", "clear-df",
            "fasttrack-connection", "jump", "log", "mark-connection", "mark-packet", "mark-routing",
            "passthrough", "return", "strip-ipv4-options")
        else -> listOf("accept", "drop", "reject", "passthrough", "log", "return", "jump")
    }
    // The protocol list is passed as the interfaces argument, the NAT target actions as natChains
    // and the connection states as ruleOptions.
    val protocolOptions = listOf("", "tcp", "udp", "icmp", "udplite", "gre", "ipip", "ospf", "pim",
        "sctp", "dccp", "ipsec-esp", "ipsec-ah", "ipv6")
    val connectionStateOptions = listOf("new", "established", "related", "invalid", "untracked")

    // Save is disabled while saving or while validation holds a message. A new rule calls onSave
    // at once, but an edit first opens the confirmation dialog below.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            RuleEditorContent2(
                rule = form,
                chains = chainOptions,
                onUpdate = onFormChange,
                actions = actionOptions,
                interfaces = protocolOptions,
                natChains = natTargetActions,
                errorMessage = validation,
                expanded = advancedExpanded,
                ruleOptions = connectionStateOptions
            )
        },
        confirmButton = { 
            Button(
                onClick = { if (form.isEdit) showSaveConfirm = true else onSave() },
                enabled = !saving && validation == null
            ) { Text(stringResource(R.string.firewall_17)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.firewall_18)) } })

    // تأكيد حفظ التعديلات على قاعدة موجودة
    if (showSaveConfirm) {
        // Drawn on top of the editor, which stays composed. Confirming closes this dialog and then
        // saves. Cancelling only closes it, so the editor keeps its unsaved changes.
        AlertDialog(
            onDismissRequest = { showSaveConfirm = false },
            title = { Text(stringResource(R.string.firewall_confirm_edit_title)) },
            text = { Text(stringResource(R.string.firewall_confirm_edit_message)) },
            confirmButton = {
                Button(onClick = { showSaveConfirm = false; onSave() }) { Text(stringResource(R.string.firewall_17)) }
            },
            dismissButton = {
                TextButton(onClick = { showSaveConfirm = false }) { Text(stringResource(R.string.firewall_18)) }
            }
        )
    }
}

/**
 * Picks a colour from the action, with disabled taking priority. For example, "DROP" gives error,
 * or outline if the rule is disabled. "dst-nat" and "src-nat" contain "nat" and get tertiary,
 * "masquerade" gets tertiary too, and "jump" falls through to secondary.
 */
@Composable
fun FirewallRuleCard(
    chain: String,
    action: String,
    srcAddress: String,
    dstAddress: String,
    srcPort: String,
    dstPort: String,
    comment: String?,
    disabled: Boolean,
    sizeBytes: Long?,
    packetCount: Long?,
    inInterface: String? = null,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onToggle: () -> Unit,
    onDuplicate: () -> Unit
) {
    // Passed as a MutableState so the card content can open and close its own overflow menu.
    val menuExpanded = remember { mutableStateOf(false) }
    // Keyed on disabled, so once a toggle changes the rule's disabled flag the state is created
    // again and the confirm dialog starts closed. It is also handed down as toggleRequested.
    val showDialogState = remember(disabled) { mutableStateOf(false) }
    var showDialog by showDialogState
    val actionColor = when {
        disabled -> MaterialTheme.colorScheme.outline
        action.equals("drop", ignoreCase = true) || action.equals("reject", ignoreCase = true) -> MaterialTheme.colorScheme.error
        action.equals("accept", ignoreCase = true) -> MaterialTheme.colorScheme.primary
        action.contains("nat", ignoreCase = true) || action.equals("masquerade", ignoreCase = true) -> MaterialTheme.colorScheme.tertiary
        else -> MaterialTheme.colorScheme.secondary
    }

    // The background is the action colour at low alpha: 0.05 for disabled rules and 0.09 for
    // active ones.
    Card(
        modifier = Modifier.fillMaxWidth(), 
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = actionColor.copy(alpha = if (disabled) 0.05f else 0.09f)
        )
    ) {
        // inInterface is passed as the protocol argument. The content's toggle only opens the
        // confirm dialog, and the real onToggle runs only from that dialog's confirm button.
        FirewallRuleCardContent(
            sourcePort = srcPort, destinationPort = dstPort,
            sourceAddress = srcAddress, destinationAddress = dstAddress,
            protocol = inInterface, comment = comment, tint = actionColor,
            action = action, chain = chain,
            menuExpanded = menuExpanded,
            onDelete = onDelete, onEdit = onEdit,
            bytes = sizeBytes, packets = packetCount, disabled = disabled,
            onToggle = { showDialog = true }, toggleRequested = showDialogState)
    }

    // تأكيد تفعيل القاعدة أو تعطيلها
    if(showDialog){
        // The title and the button text both follow disabled, so the same dialog reads as either
        // an enable or a disable action. The body shows the readable action and chain labels.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text(stringResource(if (disabled) R.string.common_21 else R.string.common_17)) },
            text = { Text("${actionLabel(action)} • ${chainLabel(chain)}") },
            confirmButton = {
                Button(onClick = { showDialog = false; onToggle() }) {
                    Text(stringResource(if (disabled) R.string.common_21 else R.string.common_17))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) { Text(stringResource(R.string.firewall_18)) }
            }
        )
    }
}

/**
 * Hosts the scaffold, the snackbar and every screen-level dialog. All rule changes reach the view
 * model through these dialogs' callbacks.
 */
@Composable
fun FirewallScreen(
    navController: NavController,
    viewModel: FirewallViewModel,
    contentPadding: PaddingValues,
    isAnyModalOpen: Boolean
) {
    // The State holder is kept as an object because FirewallScreenContent takes it directly. The
    // delegated uiState is used for reads inside this function.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the rule id and tab of a delete request from the content. Confirming or dismissing
    // sets it back to null, which removes the dialog.
    var pendingDelete by remember { mutableStateOf<Pair<String, FirewallTab>?>(null) }
    // Shared two ways: the top bar gets the plain value plus a setter, and the content gets the
    // State object itself.
    val showSearchBarState = remember { mutableStateOf(false) }
    var showSearchBar by showSearchBarState

    // تحميل بيانات صفحة الجدار الناري عند فتحها
    LaunchedEffect(Unit) { viewModel.loadAll() }
    // Keyed on the message text. showSnackbar suspends until the snackbar goes away, and only then
    // is clearMessage called. If a new message arrives while one is shown, the effect is cancelled
    // and restarted with the new text.
    LaunchedEffect(uiState.toastMessage) {
        uiState.toastMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    // Both dismissing and confirming call onSessionExpired with the nav controller, so this dialog
    // cannot be closed without taking that path.
    if (uiState.sessionExpired) {
        AlertDialog(
            onDismissRequest = { viewModel.onSessionExpired(navController) },
            confirmButton = {
                TextButton(onClick = { viewModel.onSessionExpired(navController) }) { Text(stringResource(R.string.firewall_17)) }
            },
            title = { Text(stringResource(R.string.session_expired_title)) },
            text = { Text(stringResource(R.string.session_expired_message)) },
            shape = RoundedCornerShape(20.dp)
        )
    }

    // content receives the value returned by calling FirewallScreenContent, which gets the view
    // model, the padding, the shared state holders and the delete-request callback.
    Scaffold(
        topBar = {
            FirewallTopBar(
                isAnyModalOpen = isAnyModalOpen, navController = navController, viewModel = viewModel,
                showSearchBar = showSearchBar, onShowSearchBarChange = { showSearchBar = it })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            // No add button on the connections tab; taps are debounced so a double tap opens one form.
            if (uiState.selectedTab != FirewallTab.CONNECTIONS) {
                // The click handler is built by FirewallActionLambda and wrapped by
                // rememberDebouncedClick.
                FloatingActionButton(onClick = SharedUiComponents.rememberDebouncedClick(FirewallActionLambda(viewModel, 3))) {
                    Icon(AppIcons.addIcon(), stringResource(R.string.firewall_15))
                }
            }
        },
        content = FirewallScreenContent(
                viewModel, contentPadding, uiStateHolder, showSearchBarState,
                onDeleteRequest = { pendingDelete = it })
    )

    // ─── نافذة التعديل المنبثقة ───────────────────────────────────────────
    uiState.editingRule?.let { form ->
        RuleEditorDialog(
            form = form,
            saving = uiState.isSaving,
            onFormChange = { viewModel.updateForm(it) },
            onSave = { viewModel.saveRule() },
            onDismiss = { viewModel.cancelEdit() })
    }

    // تأكيد حذف قاعدة واحدة
    pendingDelete?.let { (ruleId, ruleType) ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = { Text(stringResource(R.string.firewall_delete_title)) },
            text = { Text(stringResource(R.string.firewall_delete_message)) },
            confirmButton = {
                Button(onClick = { viewModel.deleteRule(ruleId, ruleType); pendingDelete = null }) {
                    Text(stringResource(R.string.firewall_17))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) { Text(stringResource(R.string.firewall_18)) }
            })
    }

    // Driven by the view model's bulkDeletePending flag. The title is formatted with the number of
    // selected rule ids, and both dismissing and the cancel button call cancelBulkDeleteRules.
    if (uiState.bulkDeletePending) {
        AlertDialog(
            onDismissRequest = viewModel::cancelBulkDeleteRules,
            title = { Text(stringResource(R.string.firewall_3, uiState.selectedRuleIds.size)) },
            text = { Text(stringResource(R.string.firewall_bulk_delete_message)) },
            confirmButton = {
                Button(onClick = { viewModel.confirmBulkDeleteRules() }) { Text(stringResource(R.string.firewall_17)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.cancelBulkDeleteRules() }) { Text(stringResource(R.string.firewall_18)) }
            })
    }
}

// ─── Helper Labels ────────────────────────────────────────────────────────────

fun chainLabel(chain: String) = when (chain.lowercase()) {
    "input"       -> "إلى الراوتر"
    "forward"     -> "عبر الراوتر"
    "output"      -> "من الراوتر"
    "prerouting"  -> "قبل التوجيه"
    "postrouting" -> "بعد التوجيه"
    "dstnat"      -> "اتصالات الدخول"
    "srcnat"      -> "اتصالات الخروج"
    else          -> chain
}

/**
 * Like chainLabel, matches on the lowercased value and returns a fixed display label. Any
 * unmatched value, including case variants of unknown names, comes back exactly as given.
 */
fun actionLabel(action: String) = when (action.lowercase()) {
    "drop"                    -> "حظر الاتصال دون رد"
    "accept"                  -> "سماح بمرور الاتصال"
    "reject"                  -> "رفض الاتصال مع رد"
    "jump"                    -> "الانتقال إلى سلسلة أخرى"
    "return"                  -> "العودة إلى السلسلة السابقة"
    "mark-connection"         -> "تمييز الاتصال"
    "mark-packet"             -> "تمييز الحزمة"
    "mark-routing"            -> "تحديد مسار الاتصال"
    "change-mss"              -> "تعديل حجم حزمة TCP" 
    "change-ttl"              -> "تغيير عمر الحزمة"
    "change-dscp"             -> "تغيير أولوية الخدمة"
    "passthrough"             -> "متابعة فحص القواعد"
    "log"                     -> "تسجيل الاتصال في السجل"
    "add-src-to-address-list" -> "إضافة عنوان المصدر إلى قائمة"
    "add-dst-to-address-list" -> "إضافة عنوان الوجهة إلى قائمة"
    "strip-ipv4-options"      -> "إزالة خيارات IPv4"
    "sniff-tzsp"              -> "إرسال نسخة للفحص"
    "fasttrack-connection"    -> "تسريع معالجة الاتصال"
    "clear-df"                -> "السماح بتجزئة الحزمة"
    "set-priority"            -> "تحديد أولوية الحزمة"
    "tarpit"                  -> "إبقاء اتصال TCP مفتوحًا"
    "masquerade"              -> "مشاركة الإنترنت للأجهزة"
    "dst-nat"                 -> "توجيه الاتصال إلى جهاز داخلي"
    "src-nat"                 -> "تغيير عنوان المصدر"
    "netmap"                  -> "ربط العناوين واحدًا لواحد"
    "redirect"                -> "تحويل الاتصال إلى الراوتر" 
    "route"                   -> "توجيه عبر بوابة محددة"
    else                      -> action
}
