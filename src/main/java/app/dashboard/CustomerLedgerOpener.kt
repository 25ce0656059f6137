/*
 * Wraps a ledger prefill into a plain (LedgerPrefill) -> Unit callback: each call hands the held
 * navigation controller and four Compose states, unchanged, to openCustomerLedger with the
 * received prefill.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui.customers.LedgerPrefill

class CustomerLedgerOpener(
    private val navController: NavController,
    private val selectedCustomer: MutableState<CustomerUi?>,
    private val ledgerVisible: MutableState<Boolean>,
    private val prefillState: MutableState<LedgerPrefill?>,
    private val loadingState: MutableState<Boolean>,
) : (LedgerPrefill) -> Unit {
    override fun invoke(prefill: LedgerPrefill) {
        openCustomerLedger(
            navController,
            selectedCustomer,
            ledgerVisible,
            prefillState,
            loadingState,
            prefill,
        )
    }
}
