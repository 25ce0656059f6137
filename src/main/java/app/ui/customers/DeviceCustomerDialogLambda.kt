/*
 * Wraps the customer and device dialog body in a rounded Material surface sized for a dialog.
 * Every constructor value is forwarded unchanged to LifecycleHolder, and the holder built from
 * them is invoked inside the Surface content. The class keeps no state of its own. The
 * MutableState fields are shared references, so any reads or writes through them act on the
 * caller's state objects.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.network2.ConnectionMode
import app.network2.MacDeviceUser

/**
 * Plain carrier of the dialog's inputs; it holds nothing beyond what the caller passes in.
 */
class DeviceCustomerDialogLambda(
    val customerName: String,
    val address: String,
    val dismissDialog: () -> Unit,
    val isNew: Boolean,
    val isLoading: Boolean,
    val customer: CustomerProfile?,
    val searchQuery: String,
    val selectedDeviceState: MutableState<*>,
    val deviceIdState: MutableState<*>,
    val quotas: List<*>,
    val deviceQuotaState: MutableState<*>,
    val isEnabled: Boolean,
    val linkedCustomer: CustomerProfile?,
    val showDevices: Boolean,
    val device: ConnectionMode?,
    val selectedDevices: List<*>,
    val draft: MutableState<*>,
    val isEditable: Boolean,
    val accounts: List<*>,
    val statusState: MutableState<*>,
    val pendingDevices: List<*>,
    val amountState: MutableState<*>,
    val paidState: MutableState<*>,
    val dueState: MutableState<*>,
    val isSaved: Boolean,
    val errorState: MutableState<*>,
    val isDirty: MutableState<*>,
    val notesState: MutableState<*>,
    val phoneState: MutableState<*>,
    val onConfirm: () -> Unit,
    val limitState: MutableState<*>,
    val onRemove: Function1<*, *>,
    val invoices: List<*>,
    val onPay: Function1<*, *>,
    val paymentState: MutableState<*>,
    val balanceState: MutableState<*>,
    val creditState: MutableState<*>,
    val isRefreshing: Boolean,
    val dialogState: MutableState<*>,
    val quotaConfig: DeviceCustomerPrefill?,
    val repository: MacDeviceUser?,
    val isReadOnly: Boolean,
    val onSubmit: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Card capped at 560dp wide and 94% of the height, lifted above the keyboard
        val modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().fillMaxHeight(0.94f).padding(horizontal = 12.dp).imePadding()
        // 24dp corner radius; Surface also clips its content to this shape.
        val shape = RoundedCornerShape(24.dp)
        // Padding comes after the size steps, so the visible card is inset inside the sized box.
        // On a 400dp-wide window the box is 400dp and the card 376dp. On wide windows the box
        // stops at 560dp and the card is 536dp. On an 800dp-tall window the height is 752dp.
        Surface(modifier = modifier, shape = shape) {
            // Arguments are positional and must follow LifecycleHolder's parameter order exactly.
            // Many neighbours share the type MutableState<*>, so swapping two still compiles but
            // wires the wrong state.
            LifecycleHolder(customerName, address, dismissDialog, isNew, isLoading, customer, searchQuery, selectedDeviceState, deviceIdState, quotas, deviceQuotaState, isEnabled, linkedCustomer, showDevices, device, selectedDevices, draft, isEditable, accounts, statusState, pendingDevices, amountState, paidState, dueState, isSaved, errorState, isDirty, notesState, phoneState, onConfirm, limitState, onRemove, invoices, onPay, paymentState, balanceState, creditState, isRefreshing, dialogState, quotaConfig, repository, isReadOnly, onSubmit)()
        }
        return
    }
}
