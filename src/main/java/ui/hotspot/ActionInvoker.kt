/*
 * Wraps a bound view-model call as a no-argument function that UI code can pass where a callback
 * is expected. The kind fixed at construction selects which call runs each time it is invoked.
 */
package ui.hotspot

import androidx.lifecycle.viewModelScope
import app.dashboard.SuspendActionTask
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch
import ui.networktools.NetworkToolsViewModel

// Bound action reference; kind selects which receiver call runs.
internal class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : () -> Any?, AdaptedFunctionReference(arity, receiver, owner, name, signature, flags) {

    override fun invoke() {
        // Kinds 0 and 1 cast the receiver to HostsViewModel2, and every other kind casts it to
        // NetworkToolsViewModel, so a receiver of the other type throws ClassCastException.
        when (kind) {
            0 -> {
                val recv = receiver as HostsViewModel2
                recv.refreshAsync()
            }
            1 -> {
                val recv = receiver as HostsViewModel2
                // Launched in viewModelScope, so the work is cancelled when the view model is
                // cleared.
                recv.viewModelScope.launch(block = SuspendActionTask(recv, null, 19))
            }
            else -> {
                val recv = receiver as NetworkToolsViewModel
                recv.stopPing(true)
            }
        }
    }
}
