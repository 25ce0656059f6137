/*
 * Runs one UI action chosen by the actionKind fixed at construction. Each kind casts p1 to the
 * type it expects, so a mismatched argument throws. Kinds 1 to 3 change the view model's state
 * flow directly. Kind 0, kind 4 and every other kind launch a task in the view model's scope.
 */
package app.ui.extrasettings

import androidx.lifecycle.viewModelScope
import app.dashboard.ConfigBlock
import app.dashboard.SuspendActionTask
import app.network2.SystemUser
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsActions(
    private val viewModel: ExtraSettingsViewModel,
    private val actionKind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (actionKind) {
            0 -> { val path = p1 as String; viewModelScope.launch(block = ConfigBlock(viewModel, path, 10)) }
            // Flips the token in a copy of revealedPasswords. For example, {a} with "a" becomes
            // {}, and {a} with "b" becomes {a, b}.
            1 -> { val token = p1 as String; val cur = uiState.value.revealedPasswords.toMutableSet(); if (token in cur) cur.remove(token) else cur.add(token); uiState.update { it.copy(revealedPasswords = cur) } }
            2 -> { val user = p1 as SystemUser; uiState.update { it.copy(selectedSystemUser = user, showSystemUserDialog = false) } }
            3 -> { val id = (p1 as SystemUser).userId!!; uiState.update { it.copy(deleteSystemUserId = id) } }
            4 -> { val enabled = p1 as Boolean; viewModelScope.launch(block = ViewModelActionLambda(viewModel, enabled, 1)) }
            else -> { val topic = p1 as String; val cur = uiState.value.monitoringTopics.toMutableSet(); if (topic in cur) cur.remove(topic) else cur.add(topic); viewModelScope.launch(block = SuspendActionTask(viewModel, cur, 11)) }
        }
    }

    /**
     * These getters read the view model's internal flow and scope on each call, so every action
     * works on the current state.
     */
    private val uiState
        get() = viewModel._uiState
    private val viewModelScope
        get() = viewModel.viewModelScope
}
