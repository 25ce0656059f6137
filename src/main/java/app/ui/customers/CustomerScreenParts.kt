/*
 * Builds the Compose parts of the customer screen: top bar, add button, list/detail body,
 * lazy-list item groups, dialog buttons and titles, and save callbacks. State flows one way. The
 * screen passes uiState and the flow values down, every click calls back into CustomerViewModel,
 * and the state change that follows redraws these parts. The lazy item builders take List<*> and
 * cast each element. So account lists must hold CustomerAccountRow, timelines CustomerLedgerEntry,
 * detail balances CurrencyAccountBalance, and summaries CurrencyLedgerSummary, or the cast throws.
 * Data limits are converted between bytes and MB or GB using binary multiples.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.CurrencySpec
import app.network2.MacDeviceUser
import app.network2.MacLoginServer
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CurrencyLedgerSummary
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces CustomerManagementScreen (CustomerManagementKt.kt) is assembled from.

@Composable
internal fun DialogCancelButton(onClick: () -> Unit) {
    // A shared cancel button whose click action is supplied by the dialog that uses it.
    TextButton(onClick = onClick) { Text(stringResource(R.string.cancel)) }
}

/** The free text of a ledger entry: its notes, then the period it covers. */
fun ledgerDescription(entry: CustomerLedgerEntry): String =
    listOf(entry.notes, entry.periodCovered).map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" \u2022 ")

/** Shows a save result: the success text, or the failure's message. */
suspend fun showSnackbarMessage(snackbarHostState: SnackbarHostState, source: Any?, message: String) {
    // A failed Result shows its exception message. A successful Result, a source that is not a
    // Result, or a failure without a message all fall back to the given text.
    val text = (source as? Result<*>)?.exceptionOrNull()?.message ?: message
    // showSnackbar suspends until the snackbar is dismissed, so callers run this inside a launched
    // coroutine, as currencySaveHandler does.
    snackbarHostState.showSnackbar(text)
}

/**
 * TopAppBar is marked experimental in Material3, so using it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerManagementTopBar(
    wideScreen: Boolean,
    selectedCustomer: CustomerProfile?,
    viewModel: CustomerViewModel,
    navController: NavController,
) {
    // The open customer's name is the title only on a narrow screen, where the detail pane fills
    // the screen. Otherwise the accounting title is shown.
    TopAppBar(
        title = { Text(selectedCustomer?.takeIf { !wideScreen }?.name ?: stringResource(R.string.accounting_title)) },
        navigationIcon = {
            // On a narrow screen an open customer goes back to the list first.
            IconButton(onClick = { if (!wideScreen && selectedCustomer != null) viewModel.clearSelection() else navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            TextButton(onClick = viewModel::showCurrencyDialog) { Text(stringResource(R.string.accounting_currency_title)) }
        },
    )
}

@Composable
fun CustomerManagementFab(wideScreen: Boolean, uiState: CustomerUiState, viewModel: CustomerViewModel, selectedCustomer: CustomerProfile?) {
    // The list is hidden behind an open customer on narrow screens, and so is the add button.
    if (wideScreen || selectedCustomer == null) {
        // While a customer save runs, expanded is false and the button shrinks to its icon. It
        // still accepts clicks.
        ExtendedFloatingActionButton(
            onClick = viewModel::showCreateDialog,
            icon = { Icon(AppIcons.person(), contentDescription = null) },
            text = { Text(stringResource(R.string.accounting_add_customer)) },
            expanded = !uiState.isSavingCustomer,
        )
    }
}

/** Wide screens show list and detail side by side; narrow screens show one of them. */
@Composable
fun CustomerManagementBody(
    innerPadding: PaddingValues,
    wideScreen: Boolean,
    viewModel: CustomerViewModel,
    selectedCustomer: CustomerProfile?,
    uiState: CustomerUiState,
    accounts: List<CustomerAccountRow>,
    revenueSummaries: List<CurrencyLedgerSummary>,
    ledgerEntries: List<CustomerLedgerEntry>,
    balances: List<CurrencyAccountBalance>,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
) {
    // Built each time the body recomposes, then handed to the detail pane as its copy-statement
    // callback.
    val copyStatement = CopyStatementAction(viewModel, scope, context, snackbarHostState, 0)
    // The list and detail are wrapped as lambdas that take a Modifier. That lets the same content
    // be weighted on wide screens or fill the whole area on narrow ones.
    val list = @Composable { modifier: Modifier ->
        AccountListPane(
            accounts, revenueSummaries, uiState, selectedCustomer?.id, viewModel::selectCustomer, viewModel::setQuery,
            viewModel::setFilter, viewModel::setKindFilter, modifier
        )
    }
    // Charge and payment both open the same entry dialog and differ only in direction. The device
    // status fields are passed straight from uiState.
    val detail = @Composable { profile: CustomerProfile, modifier: Modifier ->
        AccountDetailPane(
            profile, balances, ledgerEntries, { viewModel.editCustomer(profile) }, { viewModel.requestArchive(profile) },
            { viewModel.showEntryDialog(LedgerDirection.DEBIT) }, { viewModel.showEntryDialog(LedgerDirection.CREDIT) },
            viewModel::showCurrencyDialog, copyStatement, uiState.deviceStatus, uiState.deviceServerStatus,
            uiState.deviceStatusLoading, uiState.deviceStatusError, uiState.deviceActionBusy, {}, {}, {},
            viewModel::requestMacEnablePrompt, {}, modifier
        )
    }
    // On a wide screen the list takes 0.43 and the detail 0.57 of the row width, and the two
    // weights sum to 1.
    if (wideScreen) {
        Row(Modifier.padding(innerPadding).fillMaxSize()) {
            list(Modifier.weight(0.43f).fillMaxHeight())
            // A 1 dp divider drawn in the outline colour between the two panes.
            Box(Modifier.width(1.dp).fillMaxHeight().background(MaterialTheme.colorScheme.outlineVariant))
            if (selectedCustomer == null) {
                // With no customer selected, the detail side shows an empty placeholder pane
                // instead of collapsing, so the list keeps its 43% width.
                EmptyDetail(Modifier.weight(0.57f).fillMaxHeight())
            } else {
                detail(selectedCustomer, Modifier.weight(0.57f).fillMaxHeight())
            }
        }
    } else if (selectedCustomer == null) {
        // On a narrow screen the list shows alone until a customer is chosen, then the detail
        // shows alone. Each takes the whole padded area.
        list(Modifier.padding(innerPadding).fillMaxSize())
    } else {
        detail(selectedCustomer, Modifier.padding(innerPadding).fillMaxSize())
    }
}

/**
 * Emits the list pane's items in a fixed order: assign hint, currency strip, search, kind chips,
 * balance chips, then one card per account. Each element of accounts is cast to
 * CustomerAccountRow, both in the key and in the item.
 */
fun LazyListScope.accountListItems(
    uiState: CustomerUiState,
    balances: List<*>,
    accounts: List<*>,
    onFilterSelected: (LedgerFilter) -> Unit,
    onAccountSelected: (Long) -> Unit,
    onQueryChange: (String) -> Unit,
    selectedCustomerId: Long?,
    onKindSelected: (DeviceMode) -> Unit,
) {
    // The hint shows only while a card operation waits to be assigned. Selecting a customer then
    // opens its charge, as CustomerViewModel.selectCustomer does.
    if (uiState.pendingPrefill != null) {
        item { Text(stringResource(R.string.accounting_assign_to_customer), color = MaterialTheme.colorScheme.primary) }
    }
    // When there are no currency totals, the summary strip is left out entirely.
    if (balances.isNotEmpty()) {
        item { CurrencySummaryStrip(balances) }
    }
    item { AccountSearchItem(uiState, onQueryChange) }
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // kindFilter always holds exactly one DeviceMode, so exactly one of the two kind chips
            // is selected at any time.
            FilterChip(
                selected = uiState.kindFilter == DeviceMode.CUSTOMERS,
                onClick = { onKindSelected(DeviceMode.CUSTOMERS) },
                label = { Text(stringResource(R.string.accounting_title)) },
            )
            FilterChip(
                selected = uiState.kindFilter == DeviceMode.DEVICES,
                onClick = { onKindSelected(DeviceMode.DEVICES) },
                label = { Text(stringResource(R.string.device_customer_auto_mode)) },
            )
        }
    }
    item {
        // Tapping the chosen balance filter again goes back to all customers.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // ALL has no chip and is reached by tapping the selected chip again. For example, with
            // DEBTORS chosen, tapping its chip sends ALL, while tapping the credit chip sends
            // CREDITORS.
            listOf(
                LedgerFilter.DEBTORS to R.string.accounting_balance_owes,
                LedgerFilter.CREDITORS to R.string.accounting_balance_credit,
                LedgerFilter.SETTLED to R.string.accounting_balance_settled,
            ).forEach { (filter, label) ->
                FilterChip(
                    selected = uiState.filter == filter,
                    onClick = { onFilterSelected(if (uiState.filter == filter) LedgerFilter.ALL else filter) },
                    label = { Text(stringResource(label)) },
                )
            }
        }
    }
    // The empty-list flag is true when a search or a balance filter is active. The kind filter
    // alone does not set it.
    if (accounts.isEmpty()) {
        item { EmptyList(uiState.query.isNotBlank() || uiState.filter != LedgerFilter.ALL) }
    }
    // Keys are customer ids, so each card keeps its state when the list reorders. Lazy list keys
    // must be unique, so duplicate ids in accounts would throw.
    items(accounts.size, key = { (accounts[it] as CustomerAccountRow).customer.id }) { index ->
        val row = accounts[index] as CustomerAccountRow
        // A card is highlighted when its id matches the selected customer. Tapping it reports only
        // the id.
        CustomerAccountCard(row, row.customer.id == selectedCustomerId) { onAccountSelected(row.customer.id) }
    }
}

/**
 * Emits the detail pane's items in order: header, device panel, balance card, charge/payment
 * actions, statement and currency buttons, then the timeline. entries must hold
 * CustomerLedgerEntry and balances CurrencyAccountBalance.
 */
fun LazyListScope.accountDetailItems(
    profile: CustomerProfile,
    entries: List<*>,
    balances: List<*>,
    onAddCharge: () -> Unit,
    onAddPayment: () -> Unit,
    deviceInfo: MacDeviceUser?,
    deviceStatus: MacLoginServer?,
    deviceLoading: Boolean,
    deviceError: String?,
    deviceActionRunning: Boolean,
    onRefreshDevice: () -> Unit,
    onRenewDevice: () -> Unit,
    onToggleDevice: (Boolean) -> Unit,
    onEnableMac: () -> Unit,
    onDisconnectDevice: () -> Unit,
    onEdit: () -> Unit,
    onArchive: () -> Unit,
    onChangeCurrency: () -> Unit,
    onShareStatement: () -> Unit,
) {
    item { CustomerHeader(profile, onEdit, onArchive) }
    // The device status panel appears only for auto-login device profiles. Regular customers skip
    // it.
    if (profile.isAutoLoginDevice) {
        item {
            DeviceStatusPanel(
                profile, deviceInfo, deviceStatus, deviceLoading, deviceError, deviceActionRunning, onRefreshDevice,
                onRenewDevice, onToggleDevice, onEnableMac, onDisconnectDevice
            )
        }
    }
    item {
        Card(
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // An empty balance list means no priced entry and shows the settled text. A
                // currency whose balance sums to zero still gets its own line.
                if (balances.isEmpty()) {
                    Text(stringResource(R.string.accounting_balance_settled), fontWeight = FontWeight.Bold)
                }
                balances.forEach { any ->
                    val balance = any as CurrencyAccountBalance
                    // The sign is carried by balanceLabel and the amount is printed as an absolute
                    // value. For example, -2500 at scale 2 in USD shows balanceLabel(-2500)
                    // followed by formatMinor(2500, "USD", 2).
                    Text(
                        "${balanceLabel(balance.balanceMinor)}: ${formatMinor(kotlin.math.abs(balance.balanceMinor), balance.currencyLabel, balance.currencyScale)}",
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
    // AccountActionsItem returns the item's content lambda, which is passed here directly.
    item(content = AccountActionsItem(onAddCharge, onAddPayment))
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // CopyStatementButtonLabel's Label is called inside that object's scope through
            // with().
            OutlinedButton(onClick = onShareStatement) { with(CopyStatementButtonLabel) { Label() } }
            TextButton(onClick = onChangeCurrency) { Text(stringResource(R.string.accounting_currency_title)) }
        }
    }
    item { TimelineHeaderItem() }
    // An empty timeline gets a single explanatory item instead of rows.
    if (entries.isEmpty()) {
        item { AccountingTimelineEmptyText() }
    } else {
        // Timeline rows are keyed by entry id, and each element is cast to CustomerLedgerEntry.
        items(entries.size, key = { (entries[it] as CustomerLedgerEntry).id }) { index ->
            LedgerTimelineRow(entries[index] as CustomerLedgerEntry)
        }
    }
}

/** Currency totals over every customer: balance, then debit and credit. */
fun LazyListScope.currencySummaryItems(balances: List<*>) {
    // One card per summary row. These items have no key, so they are tracked by position.
    items(balances.size) { index ->
        val summary = balances[index] as CurrencyLedgerSummary
        Card(
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            // The scale is clamped to 0..6 before building the CurrencySpec, so a stored 8 is
            // shown with 6 decimals and a negative scale with none.
            CurrencySummaryContent(summary, CurrencySpec(summary.currencyLabel, summary.currencyScale.coerceIn(0, 6)))
        }
    }
}

@Composable
fun CurrencyDialogConfirmButton(onSave: (String, Int?) -> Unit, currencyLabel: MutableState<String>, currencyScale: Int?) {
    // OK stays disabled until the label has text and the scale is between 0 and 6. For example,
    // "USD" with scale 2 enables it, while scale 7 or a null scale keeps it off.
    TextButton(
        onClick = { onSave(currencyLabel.value, currencyScale) },
        enabled = currencyLabel.value.isNotBlank() && currencyScale != null && currencyScale in 0..6,
    ) { Text(stringResource(R.string.ok)) }
}

@Composable
fun CustomerEditorConfirmButton(
    onSave: (String, String, String, String, String) -> Unit,
    name: MutableState<String>,
    phone: MutableState<String>,
    address: MutableState<String>,
    accountId: MutableState<String>,
    notes: MutableState<String>,
    saving: Boolean,
) {
    // Only the name is trimmed here. saveCustomer trims phone, address, account id and notes
    // itself, and checks again for a blank name.
    TextButton(
        onClick = { onSave(name.value.trim(), phone.value, address.value, accountId.value, notes.value) },
        enabled = !saving && name.value.isNotBlank(),
    ) { Text(stringResource(R.string.ok)) }
}

@Composable
fun CustomerEditorDismissButton(onDismiss: () -> Unit, saving: Boolean) {
    // Cancel is disabled during a save, matching hideCustomerDialog, which ignores close requests
    // while isSavingCustomer is set.
    TextButton(onClick = onDismiss, enabled = !saving) { Text(stringResource(R.string.cancel)) }
}

@Composable
fun CustomerEditorTitle(profile: CustomerProfile?) {
    // A null profile means the editor is adding a customer. Otherwise it is editing one.
    Text(if (profile == null) stringResource(R.string.accounting_add_customer) else stringResource(R.string.customer_edit))
}

/**
 * All three texts are passed on raw. Parsing the amount is left to onSave.
 */
@Composable
fun LedgerEntryConfirmButton(
    onSave: (String, String, String) -> Unit,
    amount: MutableState<String>,
    description: MutableState<String>,
    reference: MutableState<String>,
    isEditing: Boolean,
) {
    // A card prefill may be saved without an amount; a manual entry needs one.
    TextButton(
        onClick = { onSave(amount.value, description.value, reference.value) },
        enabled = isEditing || amount.value.isNotBlank(),
    ) { Text(stringResource(R.string.ok)) }
}

@Composable
fun LedgerEntryDialogTitle(entry: LedgerPrefill?, direction: LedgerDirection) {
    Text(
        when {
            // A card prefill titles the dialog by its operation. CARD_CREATE maps to the entry
            // type of the same name, and any other action maps to CARD_RENEW. Without a prefill,
            // the direction chooses between the charge and payment titles.
            entry != null -> entryTypeLabel(
                if (entry.action == LedgerEntryKind.CARD_CREATE) com.galnemex.mikrotik.data.db.LedgerEntryType.CARD_CREATE
                else com.galnemex.mikrotik.data.db.LedgerEntryType.CARD_RENEW
            )
            direction == LedgerDirection.DEBIT -> stringResource(R.string.accounting_owes_action)
            else -> stringResource(R.string.accounting_payment_action)
        }
    )
}

@Composable
fun ArchiveConfirmButton(viewModel: CustomerViewModel, scope: CoroutineScope, context: Context, snackbarHostState: SnackbarHostState) {
    // Archives whatever customerToArchive holds at click time. If it is null, archiveCustomer
    // returns before calling back, and no snackbar appears.
    TextButton(onClick = {
        viewModel.archiveCustomer { result ->
            launchSnackbar(scope, snackbarHostState, result, context.getString(R.string.accounting_saved))
        }
    }) { Text(stringResource(R.string.ok)) }
}

@Composable
fun ArchiveDialogText(candidate: CustomerProfile) {
    // Only the candidate's name is shown, in bold.
    Text(candidate.name, fontWeight = FontWeight.Bold)
}

/**
 * Returns a callback shaped like CustomerEditorConfirmButton's onSave. It hands the save result
 * and the saved text to launchSnackbar.
 */
fun customerSaveHandler(
    viewModel: CustomerViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
): (String, String, String, String, String) -> Unit = { name, phone, address, accountId, notes ->
    viewModel.saveCustomer(name, phone, address, accountId, notes) { result ->
        launchSnackbar(scope, snackbarHostState, result, context.getString(R.string.accounting_saved))
    }
}

/**
 * The work is done entirely by AccountingSaveAction, built with the same view model, context,
 * scope and snackbar host.
 */
fun ledgerEntrySaveHandler(
    viewModel: CustomerViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
): (String, String, String) -> Unit = AccountingSaveAction(viewModel, context, scope, snackbarHostState)

/**
 * The scale arrives as Int?. saveCurrency fails a null scale with a requireNotNull error, and
 * showSnackbarMessage then shows that error's message.
 */
fun currencySaveHandler(
    viewModel: CustomerViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
): (String, Int?) -> Unit = { label, scale ->
    viewModel.saveCurrency(label, scale) { result ->
        scope.launch { showSnackbarMessage(snackbarHostState, result, context.getString(R.string.accounting_saved)) }
    }
}

/** A byte limit shown in the chosen unit, e.g. 1610612736 bytes is "1.5" GB; 0 is empty. */
fun formatDataLimit(bytes: Long, unit: DataUnit): String {
    // A zero or negative limit means no limit and gives an empty string.
    if (bytes <= 0L) return ""
    // MB is 2^20 bytes. Any other unit is treated as GB, 2^30 bytes.
    val divisor = if (unit == DataUnit.MB) 1_048_576.0 else 1_073_741_824.0
    // Rounds half up to two decimals, then drops trailing zeros. For example, 1073741824 bytes in
    // GB gives "1", and 1288490189 bytes gives "1.2". toPlainString keeps 100 from printing as
    // 1E+2.
    return java.math.BigDecimal.valueOf(bytes / divisor).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

@Composable
fun DeviceRenewConfirmButton(
    onRenew: (String, Long, String, String, String) -> Unit,
    profileName: MutableState<String>,
    dataLimit: MutableState<String>,
    comment: MutableState<String>,
    price: MutableState<String>,
    note: MutableState<String>,
    dataUnit: MutableState<DataUnit>,
    saving: Boolean,
    profile: CustomerProfile,
) {
    // The limit is typed in the chosen unit and handed on in bytes; an unreadable limit is 0.
    val multiplier = if (dataUnit.value == DataUnit.MB) 1_048_576.0 else 1_073_741_824.0
    // A comma is accepted as the decimal mark. For example, "1,5" in GB becomes 1.5 × 1073741824 =
    // 1610612736 bytes, which formatDataLimit turns back into "1.5". toLong truncates any fraction
    // of a byte.
    val bytes = dataLimit.value.trim().replace(',', '.').toDoubleOrNull()?.let { (it * multiplier).toLong() } ?: 0L
    // Enabled only for auto-login device profiles and while no save runs. Price and note are
    // passed on as raw text.
    TextButton(
        onClick = { onRenew(profileName.value, bytes, comment.value, price.value, note.value) },
        enabled = !saving && profile.isAutoLoginDevice,
    ) { Text(stringResource(R.string.ok)) }
}

/** True when both are the same MAC in any notation; text that is no MAC never matches. */
fun macsEqual(first: String, second: String): Boolean =
    runCatching { app.network2.HotspotRepository.normalizeMac(first) == app.network2.HotspotRepository.normalizeMac(second) }
        .getOrDefault(false)

/** What a card prefill records: the operation, the card user and profile, and the router. */
@Composable
fun LedgerPrefillSummary(entry: LedgerPrefill) {
    // Shows the operation title, then a single detail line if any detail text exists.
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            entryTypeLabel(
                if (entry.action == LedgerEntryKind.CARD_CREATE) com.galnemex.mikrotik.data.db.LedgerEntryType.CARD_CREATE
                else com.galnemex.mikrotik.data.db.LedgerEntryType.CARD_RENEW
            ),
            fontWeight = FontWeight.Bold,
        )
        // Blank parts are dropped so no stray separators appear. For example, a username and
        // router without a profile gives two parts joined by one bullet.
        val details = listOf(entry.username, entry.profileName, entry.routerLabel).filter { it.isNotBlank() }.joinToString(" \u2022 ")
        if (details.isNotBlank()) Text(details, style = MaterialTheme.typography.bodySmall)
    }
}

/** The router user backend a device customer is stored under; unknown text is the local hotspot. */
fun CustomerProfile.connectionModeOf(): app.network2.ConnectionMode =
    app.network2.ConnectionMode.entries.firstOrNull { it.name == deviceBackend } ?: app.network2.ConnectionMode.LOCAL_HOTSPOT

/** A byte count for display, e.g. 1536 is "1.50 KB". */
fun Long.formatBytes(): String = app.network2.UserManagerClient.formatBytes(this)

/** A data limit typed in MB or GB, with the unit beside it; tapping the unit switches it. */
@Composable
fun deviceQuotaInput(value: String, onValue: (String) -> Unit, unit: DataUnit, onUnit: (DataUnit) -> Unit, enabled: Boolean) {
    // The field's label string takes the current unit's label as its format argument.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        androidx.compose.material3.OutlinedTextField(
            value = value,
            onValueChange = onValue,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            singleLine = true,
            label = { Text(stringResource(R.string.device_customer_quota, unit.label)) },
            keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Decimal),
        )
        // Switches between MB and GB without converting the typed number, so "500" stays 500 of
        // the new unit.
        TextButton(
            onClick = { onUnit(if (unit == DataUnit.MB) DataUnit.GB else DataUnit.MB) },
            enabled = enabled,
        ) { Text(unit.label) }
    }
}
