/*
 * Verifies the invoice, reloads the latest request, and bumps retryKey when the selected invoice
 * is not VERIFIED.
 */
package app.subscription2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.common.JourneyInvoiceState

class JourneyActionHandler(
    private val viewModel: SubscriptionViewModel,
    private val selectedInvoiceState: MutableState<JourneyInvoiceState>,
    private val retryKey: MutableIntState,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.verifyInvoice()
        viewModel.loadLatestRequest(refresh = true)
        // loadLatestRequest only launches its read, so this check does not see its result.
        if (selectedInvoiceState.value != JourneyInvoiceState.VERIFIED) {
            retryKey.intValue += 1
        }
    }
}
