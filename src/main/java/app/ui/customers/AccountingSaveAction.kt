/*
 * Saves an accounting entry for the customer currently selected in the view model, given amount,
 * notes and period strings. With no selection, it only shows a failure snackbar on the caller's
 * scope. Otherwise it launches AccountingSaveCoroutine in the view model's scope. The currency
 * comes from the pending prefill or from the saved accounting settings. Results are reported
 * through a SnackbarMessageHandler built for each call.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.network2.CurrencySpec
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.AccountingSettings
import ui.accesspoints.CoroutineUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

class AccountingSaveAction(
    val viewModel: CustomerViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val snackbarState: SnackbarHostState,
) : Function3<String, String, String, Unit> {

    override operator fun invoke(amount: String, notes: String, period: String) {
        // A new handler is built on every save and is given to the coroutine to report the
        // outcome.
        val showResult = SnackbarMessageHandler(context, scope, snackbarState, 0)
        val state = viewModel.uiState.value
        val customerId = state.selectedCustomerId
        // Without a selected customer nothing is launched on the view model, and the method
        // returns after queuing the snackbar.
        if (customerId == null) {
            launchSnackbar(
                scope,
                snackbarState,
                CoroutineUtils.createFailure(
                    IllegalArgumentException("\u0627\u062e\u062a\u0631 \u0639\u0645\u064a\u0644\u0627\u064b \u0623\u0648\u0644\u0627\u064b"),
                ),
                context.getString(R.string.accounting_saved),
            )
            return
        }
        val pendingPrefill = viewModel.uiState.value.pendingPrefill
        // Launching on viewModelScope rather than the caller's scope ties the save to the view
        // model's lifetime instead of the screen's.
        viewModel.viewModelScope.launch(block = AccountingSaveCoroutine(
            amount, pendingPrefill, viewModel, customerId, run {
                // The cast throws if the settings value is not AccountingSettings.
                val settings = viewModel.settings.value as AccountingSettings
                val prefillLabel = pendingPrefill?.currencyLabel
                // The prefill wins only when both label and scale are non-null; otherwise both
                // come from settings. A label of "  abc  " becomes "abc", and longer labels keep
                // 16 characters. A scale of 9 becomes 6 and -2 becomes 0.
                val prefillScale = pendingPrefill?.currencyScale
                // A prefilled currency takes precedence over the saved accounting settings.
                if (prefillLabel != null && prefillScale != null) CurrencySpec(
                    label = prefillLabel.trim().toString().take(16),
                    scale = prefillScale.coerceIn(0, 6),
                ) else CurrencySpec(
                    label = settings.currencyLabel.trim().toString().take(16),
                    scale = settings.currencyScale.coerceIn(0, 6),
                )
            },
            notes, period,
            showResult,
            null,
        ))
    }
}
