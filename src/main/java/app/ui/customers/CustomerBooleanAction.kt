/*
 * Turns a Boolean from the UI into a call to the view model's loadDeviceDetails for the currently
 * selected customer. The flag is passed as enableMac, and a ResultSnackbarCallback reports the
 * outcome on the given scope and snackbar host.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.galnemex.mikrotik.data.db.CustomerProfile
import kotlinx.coroutines.CoroutineScope

internal class CustomerBooleanAction(
    private val viewModel: CustomerViewModel,
    private val selectedCustomer: State<CustomerProfile?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int,
) : (Boolean) -> Unit {

    /**
     * Precondition: a customer must be selected, because selectedCustomer.value is read with !!
     * and a null value throws NullPointerException before the view model is called.
     */
    override fun invoke(p1: Boolean) {
        val enableMac = p1
        // kind only selects which result callback variant reports the outcome.
        when (kind) {
            // The selection is read from State at call time, not at construction, so it reflects
            // the latest selected customer.
            0 -> viewModel.loadDeviceDetails(
                customer = selectedCustomer.value!!,
                done = ResultSnackbarCallback(
                    context,
                    scope,
                    snackbarHostState,
                    5,
                ),
                enableMac = enableMac,
            )
            else -> viewModel.loadDeviceDetails(
                customer = selectedCustomer.value!!,
                done = ResultSnackbarCallback(
                    context,
                    scope,
                    snackbarHostState,
                    6,
                ),
                enableMac = enableMac,
            )
        }
    }
}
