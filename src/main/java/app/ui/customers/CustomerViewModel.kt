/*
 * Keeps the customer screen's state in one MutableStateFlow of CustomerUiState, which every action
 * changes through update and copy. Alongside it sit eager, Room-backed flows of settings, active
 * customers, all ledger entries and currency summaries. The derived flows combine these with
 * uiState, so a change of query, filter or selection recomputes the account list, selected
 * customer, ledger and balances in memory. Saves and archives run in viewModelScope and rethrow
 * cancellation. They then update uiState and report a Result through the caller's callback.
 * formatMinor, outside the class, formats amounts with the scale clamped to 0..6.
 */
package app.ui.customers

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.ConnectionMode
import app.network2.CurrencySpec
import app.network2.CustomerRepository
import app.network2.HotspotRepository
import app.network2.InputUtils
import app.settings2.RouterStore
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.AccountingSettings
import com.galnemex.mikrotik.data.db.CurrencyLedgerSummary
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import com.galnemex.mikrotik.data.db.LedgerEntryType
import com.galnemex.mikrotik.data.db.LedgerSourceBackend
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Customers, their ledger (charges and payments per currency) and the accounting currency, for the
 * customer_management route. The Room flows drive the lists; uiState holds the selection, filters
 * and dialogs.
 */
class CustomerViewModel(
    val repository: CustomerRepository,
    val devices: HotspotRepository,
    val routerStore: RouterStore,
    val context: Context,
) : ViewModel() {

    /**
     * The state starts with no selection, no open dialog and empty device data. The only chosen
     * defaults are the CUSTOMERS kind, the ALL filter, DEBIT direction and the LOCAL_HOTSPOT
     * backend. update retries on a concurrent change, so separate actions never overwrite each
     * other's fields.
     */
    val uiState = MutableStateFlow(
        CustomerUiState(
            query = "",
            filter = LedgerFilter.ALL,
            kindFilter = DeviceMode.CUSTOMERS,
            selectedCustomerId = null,
            showCustomerDialog = false,
            editingCustomer = null,
            addDeviceMode = false,
            devicePrefill = null,
            isSavingCustomer = false,
            customerSaveError = null,
            deviceProfiles = emptyList<String>(),
            deviceBackends = emptyList<ConnectionMode>(),
            deviceBackend = ConnectionMode.LOCAL_HOTSPOT,
            umCustomers = emptyList<String>(),
            deviceServers = emptyList<Any>(),
            currentRouterLabel = "",
            deviceOptionsLoading = false,
            deviceOptionsError = null,
            deviceStatus = null,
            deviceServerStatus = null,
            deviceStatusLoading = false,
            deviceStatusError = null,
            deviceActionBusy = false,
            showMacEnablePrompt = false,
            showEntryDialog = false,
            entryDirection = LedgerDirection.DEBIT,
            showCurrencyDialog = false,
            customerToArchive = null,
            customerDeleteTarget = null,
            customerDeleteLoading = false,
            customerDeleteReady = false,
            customerDeleteError = null,
            customerCleanupPlan = null,
            customerDeleteIncludesRelated = false,
            pendingPrefill = null,
        )
    )

    /**
     * Started eagerly, so value is readable at once. It holds AccountingSettings(updatedAt = 0L)
     * until the repository first emits.
     */
    val settings: StateFlow<AccountingSettings> =
        repository.settingsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, AccountingSettings(updatedAt = 0L))

    /**
     * Eager sharing keeps this list current for the ViewModel's whole lifetime, even when no
     * screen is collecting.
     */
    private val customers: StateFlow<List<CustomerProfile>> =
        repository.observeActiveCustomers().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Every customer's entries are held in this one list. The per-customer ledger and the account
     * rows are filtered from it in memory.
     */
    private val entries: StateFlow<List<CustomerLedgerEntry>> =
        repository.dao.observeAllLedgerEntries().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The customer list after search, kind and balance filters. */
    val accounts: StateFlow<List<CustomerAccountRow>> =
        combine(customers, entries, uiState) { profiles, all, state -> filterAccounts(profiles, all, state) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Totals over every customer, one row per currency. */
    val revenueSummaries: StateFlow<List<CurrencyLedgerSummary>> =
        repository.dao.observeLedgerSummaries().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Looks the selected id up in the current customer list. It turns null once that id is no
     * longer in the list, even though selectedCustomerId still holds it.
     */
    val selectedCustomer: StateFlow<CustomerProfile?> =
        combine(customers, uiState) { profiles, state -> profiles.firstOrNull { it.id == state.selectedCustomerId } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The selected customer's ledger, newest first. */
    val ledgerEntries: StateFlow<List<CustomerLedgerEntry>> =
        combine(entries, uiState) { all, state -> all.filter { it.customerId == state.selectedCustomerId } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The selected customer's balance per currency. */
    val balances: StateFlow<List<CurrencyAccountBalance>> =
        ledgerEntries.map { summarizeByCurrency(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Kept as a member so balances can call it. It applies the same rule as ledgerBalances.
     */
    fun summarizeByCurrency(entries: List<CustomerLedgerEntry>): List<CurrencyAccountBalance> = ledgerBalances(entries)

    /**
     * Reads query, kind and balance filter from one state snapshot, so all three filters always
     * match each other.
     */
    fun filterAccounts(profiles: List<CustomerProfile>, entries: List<CustomerLedgerEntry>, state: CustomerUiState): List<CustomerAccountRow> =
        filterCustomerAccounts(profiles, entries, state.query, state.kindFilter, state.filter)

    /**
     * The raw query is stored. Trimming happens in filterCustomerAccounts.
     */
    fun setQuery(query: String) = uiState.update { it.copy(query = query) }

    fun setFilter(filter: LedgerFilter) = uiState.update { it.copy(filter = filter) }

    /**
     * Switching kind also clears the selection, so a customer of the other kind is never left
     * open.
     */
    fun setKindFilter(kind: DeviceMode) = uiState.update { it.copy(kindFilter = kind, selectedCustomerId = null) }

    /** Selecting a customer while a card prefill waits opens its charge for that customer. */
    fun selectCustomer(customerId: Long) = uiState.update {
        // With a pending prefill, selecting any customer opens the entry dialog as a DEBIT.
        // Without one, the dialog flag and direction stay as they were. The prefill itself remains
        // until hideEntryDialog.
        it.copy(
            selectedCustomerId = customerId,
            showEntryDialog = it.showEntryDialog || it.pendingPrefill != null,
            entryDirection = if (it.pendingPrefill != null) LedgerDirection.DEBIT else it.entryDirection,
        )
    }

    /**
     * Only the id is cleared. Filters and any open dialogs stay as they are.
     */
    fun clearSelection() = uiState.update { it.copy(selectedCustomerId = null) }

    /**
     * Route arguments: an encoded ledger prefill opens a charge for a card operation; addDevice
     * opens the device form, prefilled from an encoded hotspot host when one is given.
     */
    fun handleLaunchArguments(ledgerPrefill: String?, addDevice: Boolean, hostPrefill: String?) {
        // If decode returns null, as for an absent or unreadable argument, nothing changes.
        LedgerPrefill.decode(ledgerPrefill)?.let { prefill ->
            uiState.update { it.copy(pendingPrefill = prefill, entryDirection = LedgerDirection.DEBIT) }
        }
        // The host prefill is decoded only when addDevice is true.
        if (addDevice) showDevices(DeviceCustomerPrefillEncoder.decode(hostPrefill))
    }

    /** Opens the device customer form on the devices tab. */
    fun showDevices(prefill: DeviceCustomerPrefill?) = uiState.update {
        // Also switches the list to the devices tab, so the new device appears where the form was
        // opened.
        it.copy(
            kindFilter = DeviceMode.DEVICES,
            showCustomerDialog = true,
            editingCustomer = null,
            addDeviceMode = true,
            devicePrefill = prefill,
            customerSaveError = null,
        )
    }

    fun showCreateDialog() = uiState.update {
        // Clears any device prefill, so a new regular customer form starts empty.
        it.copy(showCustomerDialog = true, editingCustomer = null, addDeviceMode = false, devicePrefill = null, customerSaveError = null)
    }

    fun editCustomer(profile: CustomerProfile) = uiState.update {
        // Unlike the other openers, this leaves devicePrefill as it is.
        it.copy(showCustomerDialog = true, editingCustomer = profile, addDeviceMode = false, customerSaveError = null)
    }

    fun hideCustomerDialog() = uiState.update {
        // Refuses to close while a save runs, so the save's result always lands on an open dialog.
        if (it.isSavingCustomer) it else it.copy(showCustomerDialog = false, editingCustomer = null, addDeviceMode = false, devicePrefill = null, customerSaveError = null)
    }

    /**
     * Saves the regular customer being edited (or a new one) and selects it. A blank name is
     * refused; a second save while one runs is ignored.
     */
    fun saveCustomer(name: String, phone: String, address: String, accountId: String, notes: String, onResult: (Result<Unit>) -> Unit) {
        // The state is read once. Its editingCustomer decides between add and update, even if the
        // dialog state changes while the save runs.
        val state = uiState.value
        // A second tap during a save returns without calling onResult.
        if (state.isSavingCustomer) return
        if (name.isBlank()) {
            // A blank name sets the error and returns before onResult, so no snackbar fires.
            uiState.update { it.copy(customerSaveError = "\u0627\u0633\u0645 \u0627\u0644\u0639\u0645\u064a\u0644 \u0645\u0637\u0644\u0648\u0628") }
            return
        }
        // The flag is set before launching, so a second tap already sees isSavingCustomer.
        uiState.update { it.copy(isSavingCustomer = true, customerSaveError = null) }
        viewModelScope.launch {
            val editing = state.editingCustomer
            val result = runCatching {
                if (editing == null) {
                    // The value addCustomer returns becomes the result, and is used below as the
                    // id to select.
                    repository.addCustomer(
                        CustomerProfile(name = name, phone = phone.trim(), address = address.trim(), accountId = accountId.trim(), notes = notes.trim())
                    )
                } else {
                    repository.updateCustomer(
                        editing.copy(name = name, phone = phone.trim(), address = address.trim(), accountId = accountId.trim(), notes = notes.trim(), updatedAt = System.currentTimeMillis())
                    )
                    // The update path returns the existing id, so both paths yield an id to
                    // select.
                    editing.id
                }
            }
            // Cancellation is rethrown so runCatching does not report a cancelled save as an
            // ordinary failure.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // On failure the dialog stays open with the message and the editing target. On success
            // it closes and the saved customer becomes selected.
            uiState.update {
                it.copy(
                    isSavingCustomer = false,
                    customerSaveError = result.exceptionOrNull()?.message,
                    showCustomerDialog = result.isFailure,
                    editingCustomer = if (result.isFailure) it.editingCustomer else null,
                    selectedCustomerId = result.getOrNull() ?: it.selectedCustomerId,
                )
            }
            // The id is dropped here, so callers only learn success or failure.
            onResult(result.map { })
        }
    }

    /** Opens the charge (DEBIT) or payment (CREDIT) dialog for the selected customer. */
    fun showEntryDialog(direction: LedgerDirection) = uiState.update { it.copy(showEntryDialog = true, entryDirection = direction) }

    /**
     * Changes only the direction. The dialog's visibility is untouched.
     */
    fun setLedgerDirection(direction: LedgerDirection) = uiState.update { it.copy(entryDirection = direction) }

    /**
     * Closing the entry dialog also drops any pending card prefill, so the assign hint disappears.
     */
    fun hideEntryDialog() = uiState.update { it.copy(showEntryDialog = false, pendingPrefill = null) }

    fun showCurrencyDialog() = uiState.update { it.copy(showCurrencyDialog = true) }

    fun hideCurrencyDialog() = uiState.update { it.copy(showCurrencyDialog = false) }

    /**
     * Only a null scale is rejected here. The 0..6 range is checked by the dialog's OK button.
     */
    fun saveCurrency(label: String, scale: Int?, onResult: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            val result = runCatching {
                requireNotNull(scale) { "Currency scale must be between 0 and 6" }
                repository.updateAccountingSettings(label, scale)
            }
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // The dialog closes only on success. A failure keeps it open while the snackbar shows
            // the error.
            if (result.isSuccess) hideCurrencyDialog()
            onResult(result)
        }
    }

    fun requestArchive(profile: CustomerProfile) = uiState.update { it.copy(customerToArchive = profile) }

    fun cancelArchive() = uiState.update { it.copy(customerToArchive = null) }

    /** Archives the customer waiting for confirmation; its ledger stays in the database. */
    fun archiveCustomer(onResult: (Result<Unit>) -> Unit) {
        // With nothing waiting to be archived, no coroutine starts and onResult is never called.
        val profile = uiState.value.customerToArchive ?: return
        viewModelScope.launch {
            // The current time is passed as the archive timestamp.
            val result = runCatching { repository.dao.archiveCustomer(profile.id, System.currentTimeMillis()) }
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            if (result.isSuccess) {
                uiState.update {
                    // The selection is cleared only if the archived customer was the one selected.
                    it.copy(customerToArchive = null, selectedCustomerId = it.selectedCustomerId?.takeIf { id -> id != profile.id })
                }
            }
            // onResult also runs on failure. customerToArchive is then kept, so the confirmation
            // can be tried again.
            onResult(result)
        }
    }

    fun requestMacEnablePrompt() = uiState.update { it.copy(showMacEnablePrompt = true) }

    fun dismissMacEnablePrompt() = uiState.update { it.copy(showMacEnablePrompt = false) }

    fun selectDeviceBackend(backend: ConnectionMode) = uiState.update { it.copy(deviceBackend = backend) }

    /** The selected customer's statement: name, balance per currency, then every entry. */
    fun buildStatement(): String? {
        // Returns null when no customer is selected.
        val customer = selectedCustomer.value ?: return null
        // Dates are formatted with the device's default locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val lines = mutableListOf(customer.name)
        if (customer.phone.isNotBlank()) lines += customer.phone
        // Balances are passed with their sign here, unlike the detail card, which prints absolute
        // values beside a label.
        balances.value.forEach { lines += formatMinor(it.balanceMinor, it.currencyLabel, it.currencyScale) }
        ledgerEntries.value.forEach { entry ->
            val sign = if (entry.direction == LedgerDirection.DEBIT) "+" else "-"
            // Debits get "+" and credits "-". An unpriced entry shows the missing-price text
            // instead of an amount.
            val amount = entry.amountMinor?.let { sign + formatMinor(it, entry.currencyLabel, entry.currencyScale) }
                ?: context.getString(R.string.accounting_price_missing)
            // Blank fields are dropped so a line never has empty parts between its separators.
            lines += listOf(dateFormat.format(Date(entry.occurredAt)), amount, entry.subscriberUsername, entry.notes)
                .filter { it.isNotBlank() }.joinToString(" | ")
        }
        return lines.joinToString("\n")
    }

    /**
     * Clears the customer save error and both device errors at once. The dialogs stay as they are.
     */
    fun clearError() = uiState.update { it.copy(customerSaveError = null, deviceStatusError = null, deviceOptionsError = null) }
}

/** An amount in minor units with its currency, e.g. 12345 at scale 2 is "123.45 USD". */
fun formatMinor(amountMinor: Long, currencyLabel: String, currencyScale: Int): String =
    InputUtils.formatAmount(amountMinor, CurrencySpec(currencyLabel, currencyScale.coerceIn(0, 6)))
