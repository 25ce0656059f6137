/*
 * Sends a click on a saved router to a background coroutine chosen by kind, then closes the dialog
 * by nulling showDialogState without waiting for the task to finish.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dashboard.BackgroundTask
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.launch

class RouterClickHandler(
    val viewModel: RouterLoginViewModel,
    val routerId: String,
    val showDialogState: MutableState<RouterUsageType?>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // With kind 0, a router marked as a cloud shortcut goes to BackgroundTask. An
                // unknown id or an ordinary router goes to RouterActionTask with mode 0.
                val savedRouter = viewModel.uiState.value.savedRouters.find { it.id == routerId }
                if (savedRouter != null && savedRouter.isCloudShortcut) {
                    viewModel.viewModelScope.launch(block = BackgroundTask(viewModel, routerId, null))
                } else {
                    viewModel.viewModelScope.launch(block = RouterActionTask(viewModel, routerId, null, 0))
                }
                showDialogState.value = null
            }

            else -> {
                viewModel.viewModelScope.launch(block = RouterActionTask(viewModel, routerId, null, 1))
                showDialogState.value = null
            }
        }
    }
}
