/*
 * Renders the customer accounting screen and its dialogs with Jetpack Compose.
 * CustomerManagementScreen collects every flow from CustomerViewModel, hands the values to the
 * scaffold's top bar, floating button and body, and composes each dialog whenever its flag or
 * field in uiState is set. Each dialog keeps its edit fields in remember blocks keyed on its
 * input, so a new input resets them. Each dialog returns plain strings through a save callback
 * that customerSaveHandler and its sibling handlers build from the scope and snackbar host. The
 * list and detail panes are LazyColumns filled by item-builder extensions, and the helpers at the
 * end format ledger rows and labels and check IPv4 text.
 */
@file:JvmName("CustomerManagementKt")

package app.ui.customers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.AppViewModelFactory
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.AccountingSettings
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import com.galnemex.mikrotik.data.db.LedgerEntryType
import app.network2.ConnectionMode
import app.network2.MacDeviceUser
import app.network2.MacLoginServer
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import app.icons.AppIcons

/**
 * One LazyColumn with 16dp padding holds the whole detail view, and accountDetailItems supplies
 * all of its rows. The arguments are passed by position in an order unlike this signature (entries
 * comes before balances, the device values come before onEdit), so any change here must follow
 * accountDetailItems' parameter order.
 */
@Composable
fun AccountDetailPane(
    profile: CustomerProfile,
    balances: List<*>,
    entries: List<*>,
    onEdit: () -> Unit,
    onArchive: () -> Unit,
    onAddCharge: () -> Unit,
    onAddPayment: () -> Unit,
    onChangeCurrency: () -> Unit,
    onShareStatement: () -> Unit,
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
    modifier: Modifier
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        accountDetailItems(
            profile, entries, balances, onAddCharge, onAddPayment, deviceInfo, deviceStatus, deviceLoading,
            deviceError, deviceActionRunning, onRefreshDevice, onRenewDevice, onToggleDevice, onEnableMac,
            onDisconnectDevice, onEdit, onArchive, onChangeCurrency, onShareStatement
        )
    }
}

@Composable
fun AccountListPane(
    accounts: List<*>,
    balances: List<*>,
    uiState: CustomerUiState,
    selectedCustomerId: Long?,
    onAccountSelected: (Long) -> Unit,
    onQueryChange: (String) -> Unit,
    onFilterSelected: (LedgerFilter) -> Unit,
    onCurrencySelected: (DeviceMode) -> Unit,
    modifier: Modifier
) {
    // The 96dp bottom padding is larger than the other sides so the last row can scroll clear of
    // anything drawn over the bottom of the list.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 96.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Arguments go by position in accountListItems' own order, which is not this function's
        // parameter order.
        accountListItems(
            uiState, balances, accounts, onFilterSelected, onAccountSelected, onQueryChange, selectedCustomerId,
            onCurrencySelected
        )
    }
}

@Composable
fun CurrencyDialog(settings: AccountingSettings, onDismiss: () -> Unit, onSave: (String, Int?) -> Unit) {
    // Both fields are keyed on settings, so a new settings value throws away unsaved edits and
    // reloads the stored label and scale.
    val currencyLabel = remember(settings) { mutableStateOf(settings.currencyLabel) }
    val currencyScaleText = remember(settings) { mutableStateOf(settings.currencyScale.toString()) }
    // Parsed again on every recomposition: "2" gives 2, while "" or "2a" gives null, and that null
    // reaches the confirm button as the Int? argument.
    val currencyScale = currencyScaleText.value.toIntOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CurrencyDialogConfirmButton(onSave, currencyLabel, currencyScale) },
        dismissButton = { DialogCancelButton(onDismiss) },
        title = { Text(stringResource(R.string.accounting_currency_title)) },
        text = { CurrencyDialogContent(currencyLabel, currencyScaleText) }
    )
}

@Composable
fun CurrencySummaryStrip(balances: List<*>) {
    // Scrolls sideways, with one item per balance from currencySummaryItems.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        currencySummaryItems(balances)
    }
}

@Composable
fun CustomerAccountCard(account: CustomerAccountRow, selected: Boolean, onClick: () -> Unit) {
    // A selected card uses the secondary container color and any other card the low surface
    // container, and that is the only visual cue for the selection.
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.secondaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    Card(
        onClick = onClick,
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        CustomerAccountCardContent(account)
    }
}

@Composable
fun CustomerEditorDialog(
    profile: CustomerProfile?,
    deviceMode: Boolean,
    saveError: String?,
    saving: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String, String, String, String) -> Unit
) {
    // Starts from deviceMode and is reset when the profile or mode changes. The device form is not
    // joined yet (its router account calls wait for HotspotRepository), so only the plain editor shows.
    val showDeviceForm = remember(profile, deviceMode) { mutableStateOf(deviceMode) }
    // These fields are keyed only on profile, unlike showDeviceForm above. A null profile, meaning
    // a new customer, starts every field empty, and picking another profile reloads them all.
    val name = remember(profile) { mutableStateOf(profile?.name ?: "") }
    val phone = remember(profile) { mutableStateOf(profile?.phone ?: "") }
    val address = remember(profile) { mutableStateOf(profile?.address ?: "") }
    val accountId = remember(profile) { mutableStateOf(profile?.accountId ?: "") }
    val notes = remember(profile) { mutableStateOf(profile?.notes ?: "") }
    // A tap outside the dialog or a back press is ignored while saving is true, so the dialog
    // cannot close during a save in progress.
    AlertDialog(
        onDismissRequest = { if (!saving) onDismiss() },
        confirmButton = { CustomerEditorConfirmButton(onSave, name, phone, address, accountId, notes, saving) },
        dismissButton = { CustomerEditorDismissButton(onDismiss, saving) },
        title = { CustomerEditorTitle(profile) },
        text = {
            CustomerEditorDialogContent(name, !saving, profile, phone, address, accountId, notes, saveError, showDeviceForm)
        }
    )
}

@Composable
fun CustomerHeader(profile: CustomerProfile, onEdit: () -> Unit, onArchive: () -> Unit) {
    // Keyed on nothing, so the menu's open state survives a change of profile at the same call
    // site.
    val menuExpanded = remember { mutableStateOf(false) }
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // CustomerHeaderContent returns a function, and that function is then applied to the
        // card's column scope (this) to draw the content.
        CustomerHeaderContent(profile, menuExpanded, onEdit, onArchive)(this)
    }
}

@Composable
fun CustomerManagementScreen(
    navController: NavController,
    factory: AppViewModelFactory,
    paddingValues: PaddingValues,
    ledgerPrefill: String?,
    addDevice: Boolean,
    hostPrefill: String?
) {
    val viewModel: CustomerViewModel = viewModel(factory = factory)
    val uiState by viewModel.uiState.collectAsState()
    val accounts by viewModel.accounts.collectAsState()
    val revenueSummaries by viewModel.revenueSummaries.collectAsState()
    val selectedCustomer by viewModel.selectedCustomer.collectAsState()
    val ledgerEntries by viewModel.ledgerEntries.collectAsState()
    val balances by viewModel.balances.collectAsState()
    val settings by viewModel.settings.collectAsState()
    // Width alone decides the layout: 720dp or more counts as wide and a 600dp phone does not. The
    // flag goes to the top bar, the button and the body.
    val wideScreen = LocalConfiguration.current.screenWidthDp >= 720
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Runs on first composition and again only when one of the three launch arguments changes, so
    // a recomposition with the same values does not apply them twice.
    LaunchedEffect(ledgerPrefill, addDevice, hostPrefill) {
        viewModel.handleLaunchArguments(ledgerPrefill, addDevice, hostPrefill)
    }

    Scaffold(
        modifier = Modifier.padding(paddingValues),
        topBar = { CustomerManagementTopBar(wideScreen, selectedCustomer, viewModel, navController) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { CustomerManagementFab(wideScreen, uiState, viewModel, selectedCustomer) },
        content = { innerPadding ->
            CustomerManagementBody(
                innerPadding, wideScreen, viewModel, selectedCustomer, uiState, accounts, revenueSummaries,
                ledgerEntries, balances, context, coroutineScope, snackbarHostState
            )
        }
    )

    // Each dialog below has its own independent check, so more than one can be composed at once if
    // several flags are set together.
    if (uiState.showCustomerDialog) {
        CustomerEditorDialog(
            uiState.editingCustomer,
            uiState.addDeviceMode,
            uiState.customerSaveError,
            uiState.isSavingCustomer,
            viewModel::hideCustomerDialog,
            customerSaveHandler(viewModel, context, coroutineScope, snackbarHostState)
        )
    }

    // Renewing a device customer (DeviceRenewDialog) is not joined yet: its router calls wait for
    // HotspotRepository.

    // The prompt only shows for an auto-login device customer, even when the state asks for it.
    // Enabling MAC login on the router is not joined yet (it waits for HotspotRepository), so the
    // prompt explains the setting and only closes.
    if (uiState.showMacEnablePrompt && selectedCustomer?.isAutoLoginDevice == true) {
        AlertDialog(
            onDismissRequest = viewModel::dismissMacEnablePrompt,
            confirmButton = { DialogCancelButton(viewModel::dismissMacEnablePrompt) },
            title = { Text(stringResource(R.string.device_customer_mac_prompt_title)) },
            text = { Text(stringResource(R.string.device_customer_mac_login_explanation)) }
        )
    }

    if (uiState.showEntryDialog) {
        LedgerEntryDialog(
            uiState.entryDirection,
            uiState.pendingPrefill,
            settings,
            viewModel::hideEntryDialog,
            ledgerEntrySaveHandler(viewModel, context, coroutineScope, snackbarHostState)
        )
    }

    if (uiState.showCurrencyDialog) {
        CurrencyDialog(
            settings,
            viewModel::hideCurrencyDialog,
            currencySaveHandler(viewModel, context, coroutineScope, snackbarHostState)
        )
    }

    // Copying the field into a local value allows the non-null smart cast, which the delegated
    // uiState property cannot get.
    val archiveCandidate = uiState.customerToArchive
    if (archiveCandidate != null) {
        AlertDialog(
            onDismissRequest = viewModel::cancelArchive,
            confirmButton = { ArchiveConfirmButton(viewModel, coroutineScope, context, snackbarHostState) },
            dismissButton = { DialogCancelButton(viewModel::cancelArchive) },
            title = { Text(stringResource(R.string.accounting_archive_title)) },
            text = { ArchiveDialogText(archiveCandidate) }
        )
    }
}

/**
 * Not composable, so click handlers can call it directly. It returns at once, and the message
 * shows inside a coroutine that is cancelled along with scope.
 */
fun launchSnackbar(scope: CoroutineScope, snackbarHostState: SnackbarHostState, source: Any?, message: String) {
    scope.launch {
        showSnackbarMessage(snackbarHostState, source, message)
    }
}

@Composable
fun DeviceRenewDialog(
    profile: CustomerProfile,
    deviceInfo: MacDeviceUser?,
    availableProfiles: List<*>,
    saving: Boolean,
    onDismiss: () -> Unit,
    onRenew: (String, Long, String, String, String) -> Unit
) {
    // Every field is keyed on profile alone, so if deviceInfo arrives or changes while the profile
    // stays the same, the fields keep the values they were first built from.
    val profileName = remember(profile) { mutableStateOf(deviceInfo?.profile ?: "") }
    val dataUnit = remember(profile) {
        // A missing device or a zero limit counts as 0 here and so falls into gigabytes. 524288000
        // bytes is below 1073741824 and opens in MB, while 2147483648 opens in GB.
        val limitBytes = deviceInfo?.limitBytesTotal ?: 0L
        // Limits under one GiB are edited in megabytes.
        mutableStateOf(if (limitBytes in 1L until 1073741824L) DataUnit.MB else DataUnit.GB)
    }
    val dataLimit = remember(profile) {
        // Formatted with the unit chosen just above, so the text and the unit selector match when
        // the dialog opens.
        mutableStateOf(formatDataLimit(deviceInfo?.limitBytesTotal ?: 0L, dataUnit.value))
    }
    val comment = remember(profile) { mutableStateOf(deviceInfo?.comment ?: "") }
    // Price and note never come from deviceInfo and always start blank.
    val price = remember(profile) { mutableStateOf("") }
    val note = remember(profile) { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DeviceRenewConfirmButton(onRenew, profileName, dataLimit, comment, price, note, dataUnit, saving, profile)
        },
        dismissButton = { DialogCancelButton(onDismiss) },
        title = { Text(stringResource(R.string.device_customer_renew_title)) },
        text = {
            DeviceRenewDialogContent(
                availableProfiles.map { it.toString() }, profile, dataLimit, dataUnit, saving, comment, price, note, profileName
            )()
        }
    )
}

@Composable
fun DeviceStatusPanel(
    profile: CustomerProfile,
    deviceInfo: MacDeviceUser?,
    deviceStatus: MacLoginServer?,
    deviceLoading: Boolean,
    deviceError: String?,
    deviceActionRunning: Boolean,
    onRefreshDevice: () -> Unit,
    onRenewDevice: () -> Unit,
    onToggleDevice: (Boolean) -> Unit,
    onEnableMac: () -> Unit,
    onDisconnectDevice: () -> Unit
) {
    // The inner DeviceStatusPanel call matches another overload by its argument types (a callback
    // comes second, not deviceInfo). The function it returns is applied to the card's column
    // scope.
    Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)) {
        DeviceStatusPanel(
            profile, onDisconnectDevice, onEnableMac, onRefreshDevice, onRenewDevice, onToggleDevice,
            deviceError, deviceInfo, deviceStatus, deviceActionRunning, deviceLoading
        )(this)
    }
}

@Composable
fun EmptyDetail(modifier: Modifier) {
    // The caller's modifier sets the area, and the icon and prompt sit centered inside it.
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Icon(
                AppIcons.person(),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                stringResource(R.string.accounting_select_customer),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@Composable
fun EmptyList(hasSearchQuery: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // A search query that finds nothing shows the search-off icon and the no-results text.
        // With no query, the user icon, the empty title and an extra hint show.
        val icon = if (hasSearchQuery) AppIcons.searchOff() else AppIcons.Users()
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(54.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            stringResource(if (hasSearchQuery) R.string.accounting_no_results else R.string.accounting_empty_title),
            style = MaterialTheme.typography.titleMedium
        )
        if (!hasSearchQuery) {
            Text(
                stringResource(R.string.accounting_empty_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun LedgerEntryDialog(
    direction: LedgerDirection,
    entry: LedgerPrefill?,
    settings: AccountingSettings,
    onDismiss: () -> Unit,
    onSave: (String, String, String) -> Unit
) {
    // The scale stored in a prefill wins over the current settings, so an entry keeps the
    // precision it was recorded with even after the currency scale changes.
    val currencyScale = entry?.currencyScale ?: settings.currencyScale
    val amount = remember(entry) {
        // Minor units become decimal text: 12345 with scale 2 gives "123.45", and with scale 0 it
        // gives "12345". toPlainString keeps exponent notation out of the field. No prefill or a
        // null amount leaves the field empty.
        mutableStateOf(entry?.amountMinor?.let { BigDecimal.valueOf(it, currencyScale).toPlainString() } ?: "")
    }
    // Description and reference start empty even when a prefill is present.
    val description = remember(entry) { mutableStateOf("") }
    val reference = remember(entry) { mutableStateOf("") }
    // Any prefill counts as editing, even one without an amount.
    val isEditing = entry != null
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { LedgerEntryConfirmButton(onSave, amount, description, reference, isEditing) },
        dismissButton = { DialogCancelButton(onDismiss) },
        title = { LedgerEntryDialogTitle(entry, direction) },
        text = { LedgerEntryDialogContent(entry, amount, description, reference, isEditing, settings) }
    )
}

@Composable
fun LedgerTimelineRow(entry: CustomerLedgerEntry) {
    // The label is trimmed and cut to 16 characters, and the scale is clamped to 0 to 6, before
    // the checks run.
    val currencyLabel = entry.currencyLabel.trim().take(16)
    val currencyScale = entry.currencyScale.coerceIn(0, 6)
    // A label that is blank after trimming throws IllegalArgumentException during composition,
    // which stops the whole list from drawing.
    require(currencyLabel.isNotBlank()) { "Currency label is required" }
    require(currencyScale in 0..6) { "Currency scale must be between 0 and 6" }
    val isDebit = entry.direction == LedgerDirection.DEBIT
    // Debits use the theme's error color and every other direction uses one fixed color. The same
    // color draws both the dot and the amount.
    val accentColor = if (isDebit) MaterialTheme.colorScheme.error else Color(0xFF168352)
    // Built once per row with the locale in effect at first composition, and not rebuilt if the
    // locale changes later.
    val dateFormat = remember { SimpleDateFormat("dd/MM/yyyy \u2022 HH:mm", Locale.getDefault()) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Box(
            Modifier.padding(top = 7.dp)
                .size(10.dp)
                .background(accentColor, CircleShape)
        )
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f).padding(bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(entryTypeLabel(entry.entryType), fontWeight = FontWeight.SemiBold)
                // Grouping with fixed fraction digits: 150000 minor units at scale 2 with label
                // USD shows "1,500.00 USD" in an English locale. A null amount falls back to the
                // price-missing text.
                val amountText = entry.amountMinor?.let { amountMinor ->
                    val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
                    numberFormat.minimumFractionDigits = currencyScale
                    numberFormat.maximumFractionDigits = currencyScale
                    numberFormat.isGroupingUsed = true
                    numberFormat.format(BigDecimal.valueOf(amountMinor, currencyScale)) + " " + currencyLabel
                }
                Text(
                    amountText ?: stringResource(R.string.accounting_price_missing),
                    color = accentColor,
                    fontWeight = FontWeight.Bold
                )
            }
            // Null and blank parts are dropped before joining, so an entry with only a profile
            // name shows that name with no bullet separators.
            val details = listOfNotNull(entry.subscriberUsername, entry.profileName, entry.routerLabel)
                .filter { it.isNotBlank() }
                .joinToString(" \u2022 ")
            if (details.isNotBlank()) {
                Text(details, style = MaterialTheme.typography.bodySmall)
            }
            if (ledgerDescription(entry).isNotBlank()) {
                Text(
                    ledgerDescription(entry),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Text(
                dateFormat.format(Date(entry.occurredAt)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            HorizontalDivider(
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
            )
        }
    }
}

/**
 * Positive balances pick the owes text, negative ones the credit text, and zero the settled text.
 * For example, 2500 gives owes and -2500 gives credit.
 */
@Composable
fun balanceLabel(balance: Long): String = stringResource(
    when {
        balance > 0L -> R.string.accounting_balance_owes
        balance < 0L -> R.string.accounting_balance_credit
        else -> R.string.accounting_balance_settled
    }
)

/**
 * Used as an expression, this when must cover every LedgerEntryType, so adding a constant to the
 * enum stops compilation here until it has a label.
 */
@Composable
fun entryTypeLabel(type: LedgerEntryType): String = stringResource(
    when (type) {
        LedgerEntryType.MANUAL_CHARGE -> R.string.accounting_manual_charge
        LedgerEntryType.PAYMENT -> R.string.accounting_payment
        LedgerEntryType.CARD_CREATE -> R.string.accounting_card_created
        LedgerEntryType.CARD_RENEW -> R.string.accounting_card_renewed
        LedgerEntryType.DEVICE_CREATE -> R.string.device_customer_created
        LedgerEntryType.DEVICE_RENEW -> R.string.device_customer_renew_entry
        LedgerEntryType.ADJUSTMENT -> R.string.accounting_adjustment
        LedgerEntryType.LEGACY_PAYMENT -> R.string.accounting_legacy_payment
        LedgerEntryType.REVERSAL -> R.string.accounting_reversal
    }
)

@Composable
fun ConnectionMode.label(): String = when (this) {
    ConnectionMode.LOCAL_HOTSPOT -> stringResource(R.string.device_customer_backend_hotspot)
    else -> stringResource(R.string.device_customer_backend_um)
}

fun isValidIpv4Address(value: String): Boolean {
    val parts = value.trim().split('.')
    if (parts.size != 4) {
        return false
    }
    return parts.all { part ->
        part.isNotBlank() &&
            part.length <= 3 &&
            part.all { it.isDigit() } &&
            part.toIntOrNull()?.let { it in 0..255 } == true
    }
}
