package app.login

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dashboard.BackgroundTask
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * Click handler for a saved router; kind 0 runs the primary action, any other kind runs the
 * alternate one. Both branches close the dialog by clearing showDialogState.
 */
class RouterClickHandler(
    val viewModel: RouterLoginViewModel,
    val routerId: String,
    val showDialogState: MutableState<RouterUsageType?>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val savedRouter = viewModel.uiState.value.savedRouters.find { it.id == routerId }
                // Cloud shortcuts take the BackgroundTask path; an unknown routerId or a
                // non-shortcut router falls back to RouterActionTask with mode 0.
                if (savedRouter != null && savedRouter.isCloudShortcut) {
                    v8.b0.B(viewModel.viewModelScope, null, BackgroundTask(viewModel, routerId, null), 3)
                } else {
                    v8.b0.B(viewModel.viewModelScope, null, RouterActionTask(viewModel, routerId, null, 0), 3)
                }
                // The dialog is cleared right after launching, so it closes without waiting for
                // the task to finish.
                showDialogState.value = null
            }

            else -> {
                v8.b0.B(viewModel.viewModelScope, null, RouterActionTask(viewModel, routerId, null, 1), 3)
                showDialogState.value = null
            }
        }
    }
}
