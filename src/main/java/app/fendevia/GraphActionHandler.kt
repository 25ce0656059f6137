/*
 * Runs one of three graph-screen actions through a single two-argument function object. Each
 * branch casts the four constructor slots and both call arguments to the types it needs, so a
 * caller must pass them in the order that branch reads them, or the cast fails at call time.
 * Nothing is shared between branches; the selection branch writes into an int state owned by the
 * caller.
 */
package app.fendevia

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.viewModelScope
import ui.accesspoints.ManagementState
import ui.accesspoints.UiState
import app.accesspoints.AccessPointsViewModel
import app.customers.CustomerViewModel
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0: drag selection on the graph, 1: opens an access point in the browser,
// otherwise updates a customer router status and reports it in a snackbar.
internal class GraphActionHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Dividing the pointer's x by the scope's width turns it into a fraction of the
            // graph's width, for example x 150 on a 600-pixel area gives 0.25, which
            // nearestSampleIndex maps to a sample index. With an empty list the stored index is
            // left as it was.
            0 -> {
                val size = second as PointerInputScope
                if ((first as List<Int>).isNotEmpty()) {
                    (fourth as MutableIntState).intValue =
                        nearestSampleIndex(
                            first,
                            (p1 as PointerInputChange).position.x / size.size.width,
                            third as Long?,
                        )
                }
            }
            1 -> {
                val scheme = p1 as String
                val phoneIp = p2 as String
                val management = first as ManagementState
                val uiState = fourth as State<UiState>
                val device = management.device
                val status = management.status
                // A null status fails the availability check, because null is not in the list, so
                // the browser then gets empty credentials and an empty phone IP.
                val allowOnlineActions =
                    status?.incompleteDiagnostic != true && status?.conflict != true &&
                        status?.availability in listOf(AccessPointStatus.READY, AccessPointStatus.TLS)
                // The pair from resolveCredentials holds the username first and the password
                // second.
                val username =
                    if (allowOnlineActions) resolveCredentials(device, uiState.value.username, uiState.value.password).first else ""
                val password =
                    if (allowOnlineActions) resolveCredentials(device, uiState.value.username, uiState.value.password).second else ""
                // A blank scheme falls back to the default scheme in the UI state. Monitoring in
                // the access point view model is cancelled once the start call returns.
                WebViewBrowserActivity.start(
                    second as Context, device.ipAddress,
                    username,
                    password,
                    device.displayName, uiState.value.browserOption,
                    if (scheme.isBlank()) uiState.value.defaultScheme.value else scheme,
                    if (allowOnlineActions) phoneIp else "",
                )
                (third as AccessPointsViewModel).cancelMonitor()
            }
            else -> {
                val viewModel = first as CustomerViewModel
                val label = p1 as String
                val value = p2 as Int
                // The handler built from the context, coroutine scope and snackbar host state is
                // passed to setPublicRouterStatus as its result callback.
                val onResult = SnackbarMessageHandler(second as Context, third as CoroutineScope, fourth as SnackbarHostState, 2)
                // The update runs in the view model's scope rather than the caller's scope.
                viewModel.viewModelScope.launch {
                    viewModel.setPublicRouterStatus(label, value, onResult)
                }
            }
        }
    }
}
