/*
 * Holds the whole customer screen state in one immutable value. It covers the search query and
 * filters, the selected customer, dialog and prompt flags, device option and status data with
 * their loading and error fields, the ledger entry dialog, and customer archive or delete
 * progress. SaveCustomerAction reads editingCustomer from the current value of this state when
 * saving.
 */
package app.ui.customers

import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerDirection
import app.network2.ConnectionMode
import app.network2.DeviceCleanupPlan
import app.network2.MacDeviceUser
import app.network2.MacLoginServer
import app.subscriber.SubscriberSummary

/**
 * Being a data class, equals compares every field, so an instance with identical values is equal
 * to another. Changing one field means producing a new instance, for example with copy.
 */
data class CustomerUiState(
    val query: String,
    val filter: LedgerFilter,
    val kindFilter: DeviceMode,
    val selectedCustomerId: Long?,
    val showCustomerDialog: Boolean,
    val editingCustomer: CustomerProfile?,
    val addDeviceMode: Boolean,
    val devicePrefill: DeviceCustomerPrefill?,
    val isSavingCustomer: Boolean,
    val customerSaveError: String?,
    val deviceProfiles: List<*>,
    val deviceBackends: List<*>,
    val deviceBackend: ConnectionMode,
    val umCustomers: List<*>,
    val deviceServers: List<*>,
    val currentRouterLabel: String,
    val deviceOptionsLoading: Boolean,
    val deviceOptionsError: String?,
    val deviceStatus: MacDeviceUser?,
    val deviceServerStatus: MacLoginServer?,
    val deviceStatusLoading: Boolean,
    val deviceStatusError: String?,
    val deviceActionBusy: Boolean,
    val showMacEnablePrompt: Boolean,
    val showEntryDialog: Boolean,
    val entryDirection: LedgerDirection,
    val showCurrencyDialog: Boolean,
    val customerToArchive: CustomerProfile?,
    val customerDeleteTarget: SubscriberSummary?,
    val customerDeleteLoading: Boolean,
    val customerDeleteReady: Boolean,
    val customerDeleteError: String?,
    val customerCleanupPlan: DeviceCleanupPlan?,
    val customerDeleteIncludesRelated: Boolean,
    val pendingPrefill: LedgerPrefill?
)
