/*
 * Saves a customer from the customer form and, when a device draft is involved, creates or changes
 * the matching login account on the router before storing the profile. One runCatching block
 * chooses among four branches: editing an existing auto-login device, registering a new device,
 * inserting a plain customer, or updating a plain customer. The isSavingCustomer flag in _uiState
 * blocks a second save while one is running, and it is cleared after the attempt, with any failure
 * message stored as customerSaveError. On success the customer list is reloaded and device saves
 * switch to the devices tab and open the saved record, and then onResult receives the outcome
 * without the id.
 */
package app.ui.customers

import app.mikrotik.operation.OperationScope
import app.network2.ConnectionMode
import app.network2.parseAmount
import app.subscriber.MigrationStatus
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerEntryType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ui.accesspoints.deviceConnectionMode
import ui.accesspoints.normalizeMac
import ui.accesspoints.pendingMigrationOf

suspend fun CustomerViewModel.ProvisionDeviceCoroutine(
    onResult: (Result<Unit>) -> Unit,
    customer: CustomerProfile?,
    accessDevice: DeviceCustomerDraft?,
    customerName: String,
    customerPhone: String,
    customerEmail: String,
    customerAddress: String,
    customerNotes: String,
) {
    // When a save is already running this returns without calling onResult, so a repeated tap
    // starts only one save and the second caller gets no callback.
    if (_uiState.value.isSavingCustomer) return
    // Clearing the old error here removes a stale message as soon as a new attempt starts.
    _uiState.update { it.copy(isSavingCustomer = true, customerSaveError = null) }

    val result = runCatching {
        // This branch runs only for an existing customer flagged as an auto-login device, and
        // accessDevice must then be non-null or requireNotNull throws, which ends as a save error.
        val savedId = if (customer != null && customer.isAutoLoginDevice) {
            // Editing an existing auto-login device: the MAC address is fixed.
            val device = requireNotNull(accessDevice)
            // Only the draft MAC is normalized, and the stored deviceMac is compared as it is.
            check(normalizeMac(device.mac) == customer.deviceMac) { "لا يمكن تغيير عنوان MAC" }
            // Any exception here ends the save before any account call in this branch.
            if (device.bindIp) {
                hotspotRepository.prepareIpBinding(customer.deviceMac, device.hotspotServer, device.bindingType)
            }
            // Only local hotspot accounts get a computed validity, and every other mode passes 0.
            val validity = if (device.mode == ConnectionMode.LOCAL_HOTSPOT) {
                w7.g0_2.E(device.validity, device.validityUnit)
            } else {
                0L
            }
            // The stored mode is compared with the draft mode, and when they differ the new
            // account is created before the old one is retired.
            if (device.mode != deviceConnectionMode(customer)) {
                // Access mode changed: create the login account under the new mode,
                // then retire the previous one through the migration journal.
                val (snapshot, previousAccount) = migrationJournal.capture { readDeviceAccount(customer) }
                val record = if (previousAccount == null) {
                    null
                } else {
                    // The scope follows the old mode, and any mode other than LOCAL_HOTSPOT or
                    // USER_MANAGER_V6 maps to UM7.
                    val scope = when (deviceConnectionMode(customer)) {
                        ConnectionMode.LOCAL_HOTSPOT -> OperationScope.HOTSPOT
                        ConnectionMode.USER_MANAGER_V6 -> OperationScope.UM6
                        else -> OperationScope.UM7
                    }
                    migrationJournal.begin(scope, snapshot, previousAccount.id)
                }
                if (previousAccount != null) {
                    // The journal record must still describe this device: the MAC must match, and
                    // for User Manager v6 the stored UM customer must match too. Otherwise the
                    // save fails before the new account is created.
                    check(
                        sameMac(record?.deviceMac, customer.deviceMac) &&
                            (deviceConnectionMode(customer) != ConnectionMode.USER_MANAGER_V6 ||
                                record?.item?.umCustomer == customer.deviceUmCustomer),
                    ) { "تغير حساب الدخول السابق؛ أعد تحميل الجهاز" }
                }
                // The boolean argument is true only when the old mode was local hotspot.
                hotspotRepository.recreateDeviceAccount(
                    customer.routerKey,
                    customer.deviceMac,
                    device.mode,
                    device.password,
                    deviceConnectionMode(customer) == ConnectionMode.LOCAL_HOTSPOT,
                    device.umCustomer,
                    device.hotspotServer,
                    customerName.trim(),
                    validity,
                    device.rateLimit.trim(),
                )
                hotspotRepository.renameDeviceAccount(
                    customer.routerKey,
                    customer.deviceMac,
                    device.mode,
                    customerName.trim(),
                    device.umCustomer,
                )
                // Reading the new account back confirms it exists, and a null result fails the
                // save while the old account, not yet retired, remains.
                requireNotNull(
                    hotspotRepository.findDeviceAccount(
                        customer.deviceMac,
                        customer.routerKey,
                        device.mode,
                        device.hotspotServer,
                        device.umCustomer,
                    ),
                ) { "لم يتأكد إنشاء حساب الدخول الجديد؛ بقي الحساب السابق محفوظًا" }
                // A disabled old account leaves the new account disabled as well.
                if (previousAccount != null && previousAccount.disabled) {
                    hotspotRepository.setDeviceAccountDisabled(
                        customer.routerKey,
                        customer.deviceMac,
                        device.mode,
                        device.hotspotServer,
                        device.umCustomer,
                        true,
                    )
                }
                if (record != null) {
                    // Resume a previously unconfirmed migration of the same account, if any.
                    val pending = pendingMigration?.takeIf { it.first.item == record.item }
                    val target = pending?.first ?: record
                    val outcome = migrationJournal.finish(target, pending?.second)
                    // pendingMigration is cleared only on CONFIRMED and is otherwise kept so a
                    // later save can resume it. The check below then fails the save even though
                    // the new account already exists.
                    pendingMigration = if (outcome.status == MigrationStatus.CONFIRMED) {
                        null
                    } else {
                        pendingMigrationOf(target, outcome)
                    }
                    check(outcome.status == MigrationStatus.CONFIRMED) {
                        "تم إنشاء الحساب الجديد ولم يتأكد حذف السابق؛ أعد التحقق لإكمال النقل"
                    }
                }
            } else {
                // When the mode is unchanged the account is updated in place, and both the stored
                // and the draft UM customer are passed.
                hotspotRepository.updateDeviceAccount(
                    customer.deviceMac,
                    device.password,
                    device.hotspotServer,
                    validity,
                    device.rateLimit.trim(),
                    customerName.trim(),
                    customer.routerKey,
                    deviceConnectionMode(customer),
                    customer.deviceUmCustomer,
                    device.umCustomer,
                )
            }
            // bindingId is the id returned by createIpBinding, or an empty string when no binding
            // is requested.
            val bindingId = if (device.bindIp) {
                hotspotRepository.createIpBinding(
                    customer.routerKey,
                    customer.deviceMac,
                    device.hotspotServer,
                    device.bindingType,
                    customerName.trim(),
                )
            } else {
                // Without an IP binding, the edited static IP is applied on the edited hotspot
                // server, and the binding id is cleared to an empty string.
                if (!device.staticIp.isBlank()) {
                    hotspotRepository.assignStaticIp(
                        customer.deviceMac,
                        device.hotspotServer,
                        device.staticIp.trim(),
                        customer.routerKey,
                    )
                }
                ""
            }
            // notes keeps its stored value, because customerNotes is not used in this branch.
            customerRepository.update(
                customer.copy(
                    name = customerName.trim(),
                    phone = customerPhone.trim(),
                    email = customerEmail.trim(),
                    address = customerAddress.trim(),
                    deviceStaticIp = device.staticIp.trim(),
                    hotspotServer = device.hotspotServer,
                    deviceMode = device.mode.name,
                    deviceUmCustomer = device.umCustomer,
                    deviceBindingId = bindingId,
                ),
            )
            customer.id
        } else if (accessDevice != null) {
            // Registering a new device on the connected router.
            val price = accessDevice.price
            // A device can be registered only while a router is connected, and its key becomes the
            // customer's routerKey.
            val routerKey = requireNotNull(routerConnection.currentRouterKey()) { "اتصل بالراوتر أولاً" }
            // A blank router key in the host selection counts as no selection, so the check
            // passes.
            val selectedRouterKey = _uiState.value.hostSelection?.routerKey?.takeUnless { it.isBlank() }
            check(selectedRouterKey == null || selectedRouterKey == routerKey) {
                "تغير الراوتر منذ اختيار المضيف؛ أعد فتح الإضافة من المضيف"
            }
            val mac = normalizeMac(accessDevice.mac)
            // If parseAmount throws on the price, the save fails before any router call, and its
            // return value is not kept.
            if (!price.isBlank()) {
                parseAmount(accountingSettings.value.currencyScale, price)
            }
            // Duplicates are searched only among customers of the same router, so one MAC can be
            // registered once on each router.
            val routerCustomers = customerRepository.observeAll().first().filter { it.routerKey == routerKey }
            val duplicate = findByMac(mac, routerCustomers)
            if (duplicate != null) {
                throw IllegalArgumentException("هذا الجهاز مسجل مسبقًا باسم «" + duplicate.name + "»")
            }
            val validity = if (accessDevice.mode == ConnectionMode.LOCAL_HOTSPOT) {
                w7.g0_2.E(accessDevice.validity, accessDevice.validityUnit)
            } else {
                0L
            }
            if (accessDevice.bindIp) {
                hotspotRepository.prepareIpBinding(mac, accessDevice.hotspotServer, accessDevice.bindingType)
            }
            // The first element of the returned pair is the account whose username goes into the
            // ledger entry.
            val account = hotspotRepository.provisionDeviceAccount(
                mac,
                accessDevice.password,
                accessDevice.hotspotServer,
                validity,
                accessDevice.rateLimit.trim(),
                customerName.trim(),
                routerKey,
                accessDevice.mode,
                accessDevice.umCustomer,
            ).first
            hotspotRepository.renameDeviceAccount(
                routerKey,
                mac,
                accessDevice.mode,
                customerName.trim(),
                accessDevice.umCustomer,
            )
            val bindingId = if (accessDevice.bindIp) {
                hotspotRepository.createIpBinding(
                    routerKey,
                    mac,
                    accessDevice.hotspotServer,
                    accessDevice.bindingType,
                    customerName.trim(),
                )
            } else {
                ""
            }
            // An existing plain customer keeps its id and other fields and gains the device
            // fields, while a new profile starts from the name alone.
            val base = customer ?: CustomerProfile(name = customerName.trim())
            // The name is used only when the active router has this key, and a blank name falls
            // back to the key when the profile is built.
            val routerName = routerConnection.activeRouter.value
                ?.takeIf { it.key == routerKey }
                ?.name
                ?.trim()
                ?: ""
            // notes is set to the normalized MAC, so any earlier notes and customerNotes are
            // replaced.
            val profile = base.copy(
                name = customerName.trim(),
                phone = customerPhone.trim(),
                email = customerEmail.trim(),
                notes = mac,
                address = customerAddress.trim(),
                isAutoLoginDevice = true,
                deviceMac = mac,
                deviceStaticIp = accessDevice.staticIp.trim(),
                routerKey = routerKey,
                hotspotServer = accessDevice.hotspotServer,
                deviceMode = accessDevice.mode.name,
                deviceUmCustomer = accessDevice.umCustomer,
                deviceBindingId = bindingId,
                routerName = if (routerName.isBlank()) routerKey else routerName,
            )
            // An existing customer is updated and keeps its id, and otherwise the id returned by
            // insert is used.
            val customerId = if (customer != null) {
                customerRepository.update(profile)
                customer.id
            } else {
                customerRepository.insert(profile)
            }
            // The entry is written only after the profile is stored. For example, validity 30,
            // unit DAYS and rate limit 2M/2M give the detail string "30 DAYS / 2M/2M", and a blank
            // label falls back to the address.
            recordLedgerEntry(
                customerId,
                LedgerEntryType.DEVICE_CREATE,
                account.username,
                accessDevice.price,
                accessDevice.label.ifBlank { customerAddress },
                accessDevice.validity.toString() + " " + accessDevice.validityUnit.name + " / " + accessDevice.rateLimit,
                mac,
            )
            customerId
        } else if (customer == null) {
            // A plain new customer with no device, and the id returned by insert becomes the
            // result.
            customerRepository.insert(
                CustomerProfile(
                    name = customerName.trim(),
                    phone = customerPhone.trim(),
                    email = customerEmail.trim(),
                    notes = customerNotes.trim(),
                    address = customerAddress.trim(),
                ),
            )
        } else {
            // A plain existing customer whose contact fields and notes are replaced with the
            // trimmed form values.
            customerRepository.update(
                customer.copy(
                    name = customerName.trim(),
                    phone = customerPhone.trim(),
                    email = customerEmail.trim(),
                    notes = customerNotes.trim(),
                    address = customerAddress.trim(),
                ),
            )
            customer.id
        }
        savedId
    }
    // Cancellation is thrown again so the coroutine stops instead of showing it as a save error.
    result.onFailure { if (it is CancellationException) throw it }
    // On success exceptionOrNull is null, which clears the error message.
    _uiState.update { it.copy(isSavingCustomer = false, customerSaveError = result.exceptionOrNull()?.message) }
    result.onSuccess { savedId ->
        reloadCustomers()
        // && binds tighter than ||, so a device draft alone is enough, and otherwise the customer
        // must be an auto-login device.
        if (accessDevice != null || customer != null && customer.isAutoLoginDevice) {
            _uiState.update { it.copy(selectedTab = CustomerTab.DEVICES) }
            openCustomer(savedId)
        }
    }
    // map drops the saved id, so callers learn only whether the save succeeded.
    onResult(result.map { })
}
