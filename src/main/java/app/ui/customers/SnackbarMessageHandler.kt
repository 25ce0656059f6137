/*
 * Turns an action's Result into a snackbar. It picks a string resource from kind, resolves it with
 * the context and hands it with the result to launchSnackbar in the given scope.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the outcome of an action: on success the saved text for a ledger save ([kind] 0) or the
 * connected text for a device action, the failure's message otherwise.
 */
class SnackbarMessageHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int,
) : (Result<Unit>) -> Unit {
    /**
     * Sets kind to 1, which selects the device-connected text.
     */
    constructor(context: Context, scope: CoroutineScope, snackbarHostState: SnackbarHostState) : this(context, scope, snackbarHostState, 1)

    override fun invoke(result: Result<Unit>) {
        // Every kind except 0 selects device_customer_connected, so kind 5 behaves like 1.
        val text = if (kind == 0) R.string.accounting_saved else R.string.device_customer_connected
        // The success text is resolved even when the result failed, and launchSnackbar receives
        // both the text and the result.
        launchSnackbar(scope, snackbarHostState, result, context.getString(text))
    }
}
