package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope

/** Shows the outcome of a device action: the connected text on success, the failure's message otherwise. */
class SnackbarMessageHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        launchSnackbar(scope, snackbarHostState, result, context.getString(R.string.device_customer_connected))
    }
}
