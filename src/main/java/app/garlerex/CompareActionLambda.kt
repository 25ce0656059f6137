/*
 * Turns a numeric kind into one click action for the dashboard. It reads the needed id from the
 * shared UI state each time it runs, not when it is built, so it always acts on the current
 * selection. Kind 0 and any kind outside 0–4 start coroutines in the view model scope once a
 * confirmation id is set. Kinds 1–4 pass the A or B comparison id to selectRouter or backupRouter.
 * Every branch does nothing while its id is null.
 */
package app.garlerex

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.support.SuspendTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Click actions of the multi-router dashboard: reboot confirmation, compare slot actions and delete confirmation. */
internal class CompareActionLambda(
    private val kind: Int,
    private val state: State<*>,
    private val viewModel: GarleRexViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The State is cast to UiState, so a State holding any other type throws
                // ClassCastException here.
                val state = state.value as UiState
                val rebootId = state.rebootConfirmId
                if (rebootId != null) {
                    val current = viewModel.uiState.value as UiState
                    // The router lookup reads the view model's own uiState rather than the
                    // captured State.
                    val router = current.routers.firstOrNull { it.router.id == rebootId }
                    if (router != null) {
                        // The confirmation id is cleared before the action is launched. If no
                        // router matches, the id stays set and nothing is launched.
                        viewModel._uiState.update { it.copy(rebootConfirmId = null) }
                        viewModel.viewModelScope.launch(block = RouterActionLambda(router, viewModel, 0))
                    }
                }
            }
            1 -> {
                val state = state.value as UiState
                val id = state.compareIdA
                if (id != null) {
                    viewModel.selectRouter(id)
                }
            }
            2 -> {
                val state = state.value as UiState
                val id = state.compareIdB
                if (id != null) {
                    viewModel.selectRouter(id)
                }
            }
            3 -> {
                val state = state.value as UiState
                val id = state.compareIdA
                if (id != null) {
                    viewModel.backupRouter(id)
                }
            }
            4 -> {
                val state = state.value as UiState
                val id = state.compareIdB
                if (id != null) {
                    viewModel.backupRouter(id)
                }
            }
            else -> {
                // This branch covers every kind other than 0–4, including negative values.
                val deleteId = (state.value as UiState).deleteConfirmId
                if (deleteId != null) {
                    viewModel.viewModelScope.launch { SuspendTask(23, viewModel, deleteId).run(this) }
                }
            }
        }
    }
}
