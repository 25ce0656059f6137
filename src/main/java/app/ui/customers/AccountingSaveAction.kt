package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.dashboard.AccountingSaveCoroutine
import app.network2.CurrencySpec
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.AccountingSettings
import ui.accesspoints.CoroutineUtils

/**
 * Click handler for the accounting save form, receiving amount, notes and period as raw strings in
 * that order.
 */
class AccountingSaveAction(
    val viewModel: CustomerViewModel,
    val context: Context,
    val scope: v8.z_2,
    val snackbarState: SnackbarHostState,
) : Function3<String, String, String, Unit> {

    override operator fun invoke(amount: String, notes: String, period: String) {
        val showResult = SnackbarMessageHandler(context, scope, snackbarState, 0)
        val state = viewModel.uiState.value
        val customerId = state.selectedCustomerId
        // Saving needs a selected customer; without one the action reports a failure through the
        // snackbar and returns before any coroutine is launched.
        if (customerId == null) {
            launchSnackbar(
                scope,
                snackbarState,
                CoroutineUtils.failure(
                    IllegalArgumentException("\u0627\u062e\u062a\u0631 \u0639\u0645\u064a\u0644\u0627\u064b \u0623\u0648\u0644\u0627\u064b"),
                ),
                context.getString(R.string.accounting_saved),
            )
            return
        }
        // The prefill is read once here and the same value is handed to the coroutine, so the
        // currency choice below and the save itself see one snapshot.
        val pendingPrefill = viewModel.uiState.value.pendingPrefill
        v8.b0.B(androidx.lifecycle.u0_2.g(viewModel), null, AccountingSaveCoroutine(
            amount, pendingPrefill, viewModel, customerId, run {
                val settings = viewModel.accountingRepository.accountingSettings.value as AccountingSettings
                val prefillLabel = pendingPrefill?.currencyLabel
                val prefillScale = pendingPrefill?.currencyScale
                // A prefilled currency takes precedence over the saved accounting settings.
                if (prefillLabel != null && prefillScale != null) CurrencySpec(
                    label = s8.r_2.a1(16, s8.r_2.d1(prefillLabel).toString()),
                    scale = w7.g0_2.k(prefillScale, 0, 6),
                ) else CurrencySpec(
                    label = s8.r_2.a1(16, s8.r_2.d1(settings.currencyLabel).toString()),
                    scale = w7.g0_2.k(settings.currencyScale, 0, 6),
                )
            },
            notes, period,
            showResult,
            null,
        ), 3)
    }
}
