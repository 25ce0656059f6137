/*
 * Saves a customer from six positional inputs. A blank name only shows a failure snackbar.
 * Otherwise a ProvisionDeviceCoroutine is launched in the view model's scope with the fields, the
 * customer currently being edited and a ResultSnackbarCallback.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveCustomerAction(
    private val viewModel: CustomerViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (String, String, String, String, String, DisplaySettings) -> Unit {

    override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: String, p6: DisplaySettings) {
        // The callback is built before validation, so it exists even on the blank-name path, where
        // it goes unused.
        val done = ResultSnackbarCallback(
            context,
            scope,
            snackbarHostState,
            1,
        )
        // The inputs are positional: callers must pass name, phone, address, accountId, notes and
        // prefs in that order. Note that accountId is forwarded after notes below.
        val name = p1
        val phone = p2
        val address = p3
        val accountId = p4
        val notes = p5
        val prefs = p6
        // A name of "   " counts as blank, so only the failure snackbar is shown and nothing is
        // launched.
        when {
            // A customer name is required before anything is saved.
            name.isBlank() -> launchSnackbar(
                scope = scope,
                snackbarHostState = snackbarHostState,
                result = Result.failure(
                    IllegalArgumentException("اسم العميل مطلوب"),
                ),
                successText = context.getString(R.string.accounting_saved),
            )
            else -> viewModel.viewModelScope.launch(
                block = ProvisionDeviceCoroutine(
                    viewModel,
                    done,
                    viewModel.uiState.value.editingCustomer,
                    prefs,
                    name,
                    phone,
                    address,
                    notes,
                    accountId,
                    null,
                ),
            )
        }
    }
}
