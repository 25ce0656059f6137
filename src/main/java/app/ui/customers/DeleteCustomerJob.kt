/*
 * Deletes a customer as one guarded sequence. It first checks the router when asked, then removes
 * the linked subscriber account. Next it runs a router cleanup for auto-login customers when
 * asked, and last it archives the customer row. Every step runs inside one runCatching, so the
 * first failure skips the rest and its message becomes the save error in the UI state. On success
 * the customer is deselected if it was the selected one, and a snackbar reports the outcome either
 * way.
 */
package app.ui.customers

import app.dashboard.RouterActionTask2
import app.mikrotik.operation.DeviceItem
import app.network2.DeviceCleanupPlan
import app.subscriber.SubscriberSummary
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class DeleteCustomerJob(
    private val customer: CustomerProfile,
    private val device: SubscriberSummary?,
    private val session: DeviceCleanupPlan?,
    private val autoLoginCheck: Boolean,
    private val clearSession: Boolean,
    private val viewModel2: CustomerViewModel,
    private val deps: ActionHolder
) {
    suspend fun run() {
        val result = runCatching {
            // If the router selected now differs from the one stored on the customer, check throws
            // and nothing is touched.
            if (autoLoginCheck && customer.isAutoLoginDevice()) {
                check(customer.routerKey == viewModel2.routerState.currentRouterKey()) {
                    "تغير الراوتر؛ أعد فتح تأكيد الحذف"
                }
            }
            device?.let { item ->
                val updated = viewModel2.subscribers.deleteSubscriber(item, viewModel2.routerConnection)
                // The confirmation check is caught separately so the connection can be stored
                // before the failure is rethrown.
                val result = runCatching {
                    check(updated.stage == DeviceItem.CONFIRMED) {
                        "لم يتأكد حذف حساب الدخول؛ أعد التحقق قبل المحاولة"
                    }
                }
                // Keeps the returned connection only when the delete was not confirmed. A
                // confirmed delete sets it to null.
                viewModel2.routerConnection = updated.takeUnless { it.stage == DeviceItem.CONFIRMED }
                // An unconfirmed delete aborts here, before the cleanup and the archive.
                result.getOrThrow()
            }
            if (clearSession && customer.isAutoLoginDevice()) {
                // Throws if cleanup was requested for an auto-login customer but no plan was
                // supplied.
                val item = requireNotNull(session)
                viewModel2.devices.executeWithConnection(item.scope.routerId, RouterActionTask2(viewModel2.devices, item, null, 13))
            }
            // The row is archived with the current time rather than removed, and this runs only
            // after every earlier step succeeded.
            viewModel2.repository.dao.archiveCustomer(customer.id, System.currentTimeMillis())
        }
        val error = result.exceptionOrNull()
        // Cancellation must propagate instead of being reported as a save error
        if (error is CancellationException) throw error
        // Always written, so a success (null error) clears any earlier message.
        viewModel2.uiState.update { state -> state.copy(customerSaveError = error?.message) }
        if (result.isSuccess) {
            // Deselects only when the selection points at this customer. Any other selection
            // stays.
            viewModel2.uiState.update { state ->
                state.copy(selectedCustomerId = state.selectedCustomerId?.takeIf { it != customer.id })
            }
        }
        showResultSnackbar(
            deps.scope,
            deps.snackbarHostState,
            result,
            deps.context.getString(R.string.customer_deleted)
        )
    }
}
